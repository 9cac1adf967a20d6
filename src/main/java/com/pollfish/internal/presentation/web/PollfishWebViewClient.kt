/*
 * Turns WebView load events into view-model reports and into calls on PollfishWebView or
 * PreLoadingWebView. For the preloading view, a main-page error only sets errorOnLoading, and
 * onPageFinished later uses that flag to choose between onLoadingError and
 * onWebViewFinishedLoading. For PollfishWebView, errors show the error page at once. redirectUrl
 * is set from outside and decides which request counts as the main page.
 */
package com.pollfish.internal.presentation.web

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pollfish.internal.core.Result
import com.pollfish.internal.core.logger.Report
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel

internal class PollfishWebViewClient(private val viewModel: PollfishViewModel) : WebViewClient() {

    var redirectUrl : String? = null
    /**
     * Set only in the PreLoadingWebView error branch and never cleared here. Once true, it makes
     * every later onPageFinished on this client report a loading error, for either view type.
     */
    private var errorOnLoading : Boolean = false

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        when (view) {
            is PollfishWebView -> errorOnLoading.let {
                if(it)
                    view.onLoadingError()
                else
                    view.onWebViewFinishedLoading()
            }

            is PreLoadingWebView -> errorOnLoading.let {
                if(it)
                    view.onLoadingError()
                else
                    view.onWebViewFinishedLoading()
            }
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        when (view) {
            is PollfishWebView -> {
                // This is a substring match: with redirectUrl "/survey", a request for
                // "/survey?id=3" still counts. When redirectUrl is null, only URLs containing the
                // fallback literal match.
                if (request != null && request.url.toString().contains(redirectUrl ?: "should_go_false")) {
                    viewModel.reportError(
                        type = Report.Type.ERROR,
                        errorType = Result.Error.WebViewReceivedError(request, error)
                    )

                    view.showErrorPage()
                }
            }

            is PreLoadingWebView -> {
                // Only an error on the page itself, exactly redirectUrl, counts; a failed side
                // resource does not fail the load.
                if (request != null && request.url.toString() == redirectUrl) {
                    viewModel.reportError(
                        type = Report.Type.ERROR,
                        errorType = Result.Error.WebViewReceivedError(request, error)
                    )

                    errorOnLoading = true
                }
            }

            else -> {}
        }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        // HTTP errors on any other view type, PreLoadingWebView included, are ignored.
        if (view !is PollfishWebView)
            return

        // Unlike onReceivedError, this needs an exact match, so a query string appended to
        // redirectUrl is not caught.
        if (request != null && request.url.toString() == redirectUrl) {
            viewModel.reportError(
                type = Report.Type.ERROR,
                errorType = Result.Error.WebViewHttpError(request, errorResponse)
            )

            view.showErrorPage()
        }
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // Every requested URL is logged at DEBUG level. Returning the super result leaves the
        // request to load normally.
        request?.url?.let {
            viewModel.reportError(
                type = Report.Type.DEBUG,
                errorType = Result.Error.Unspecified(it.toString())
            )
        }

        return super.shouldInterceptRequest(view, request)
    }
}
