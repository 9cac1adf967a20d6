/*
 * Mirrors the WebView's load progress, as WebChromeClient reports it, into an observable that
 * holds 0 until the first callback.
 */
package com.pollfish.internal.presentation.web

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.pollfish.internal.core.observable.Observable

class MediationWebChromeClient : WebChromeClient() {
    val progress: Observable<Int> = Observable(0)

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        progress.value = newProgress
    }
}
