/*
 * Bridges WebView fullscreen video to the view model and WebChromeClientInterface. Showing a
 * custom view hands the view to the interface, marks fullscreen and keeps WebView's callback.
 * Hiding reverses this and fires the kept callback, whether the WebView asks for it or MediaPlayer
 * completion does.
 */
package com.pollfish.internal.presentation.web

import android.media.MediaPlayer
import android.view.View
import android.webkit.WebChromeClient
import com.pollfish.internal.presentation.loading.PollfishLoadingViewImpl
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel

internal class PollfishWebChromeClient(private val viewModel: PollfishViewModel, private val webChromeClientInterface : WebChromeClientInterface):
    WebChromeClient(), MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private var customCallback: CustomViewCallback? = null

    override fun getVideoLoadingProgressView(): View? {
        webChromeClientInterface.onVideoLoadingStarted()
        // The interface must return a PollfishLoadingViewImpl here, or the cast throws.
        return webChromeClientInterface.getPollfishLoadingView() as PollfishLoadingViewImpl
    }

    override fun onCompletion(player: MediaPlayer?) {
        onHideCustomView()
    }

    override fun onHideCustomView() {
        viewModel.onExitVideoFullScreen()
        this.customCallback?.onCustomViewHidden()
        webChromeClientInterface.onHideFullscreenView()
    }

    override fun onPrepared(player: MediaPlayer?) {
        webChromeClientInterface.onVideoPrepared()
    }

    override fun onShowCustomView(view: View?, requestedOrientation: Int, callback: CustomViewCallback?) {
        // requestedOrientation is dropped, so both overloads behave alike.
        onShowCustomView(view, callback)
    }

    override fun onShowCustomView(view: View?, customCallback: CustomViewCallback?) {
        // A null view throws here.
        webChromeClientInterface.onShowFullscreenView(view!!)
        viewModel.onEnterVideoFullScreen()
        this.customCallback = customCallback
    }

    override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Returning false makes MediaPlayer go on to call onCompletion, so a playback error also
        // leaves fullscreen.
        return false
    }
}
