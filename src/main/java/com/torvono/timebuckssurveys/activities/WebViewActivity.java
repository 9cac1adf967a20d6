/*
 * Shows the page passed under ADS_WV_CODE_KEY in a WebView with JavaScript on. Every link followed
 * inside the page loads in the same view, and the progress bar is hidden when a page finishes.
 * Closing returns RESULT_OK with the IS_NEEDED_TO_RELOAD_API flag it was launched with.
 */
package com.torvono.timebuckssurveys.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.renmetra.surveys.R;

import androidx.appcompat.app.AppCompatActivity;

import app.survey.ui.WebProgressChromeClient;

public class WebViewActivity extends AppCompatActivity implements View.OnClickListener {
    public String url;
    public ImageView cancelImageView;
    public LinearProgressIndicator progressBar;
    public boolean isNeededToReloadApi;

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.cancel_iv:
            {
                Intent intent = new Intent();
                // Echoes back the flag read at launch, so the caller decides whether to reload; it
                // is false when the caller set none.
                intent.putExtra("IS_NEEDED_TO_RELOAD_API", isNeededToReloadApi);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            }
        }
    }

    public class PageLoadWebViewClient extends WebViewClient
    {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation inside this WebView instead
            // of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This client only hides the bar and never shows it again for later pages.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // The reload flag is read only when a URL extra is present; without one, url stays null
        // and the flag stays false.
        if (getIntent().getStringExtra("ADS_WV_CODE_KEY") != null)
        {
            url = getIntent().getStringExtra("ADS_WV_CODE_KEY");
            isNeededToReloadApi = getIntent().getBooleanExtra("IS_NEEDED_TO_RELOAD_API", false);
        }

        cancelImageView = findViewById(R.id.cancel_iv);
        progressBar = findViewById(R.id.progress_bar);

        final WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new PageLoadWebViewClient());
        webView.setWebChromeClient(new WebProgressChromeClient(this));
        webView.loadUrl(url);
        cancelImageView.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
