/*
 * Helpers that let a view read the screen orientation, run work through its context's
 * runOnUiThread, show a cached image asset, open a URL in a browser and scale dp values to pixels.
 * setAsset checks the asset first, then loads it in a runOnUiThread block, and calls the optional
 * onFail callback on every failure path.
 */
package com.pollfish.internal.ext

import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import com.pollfish.internal.model.Asset
import com.pollfish.internal.model.AssetType
import java.io.File
import kotlin.math.roundToInt

internal fun View.getOrientation(): Int {
    return context.resources.configuration.orientation
}

internal fun View.runOnUiThread(action: () -> Unit) {
    context.runOnUiThread { action() }
}

internal fun ImageView.setAsset(asset: Asset?, onFail: (() -> Unit)? = null) {
    // Null assets, non-image types and empty cache paths fail right away, before any UI-thread
    // work.
    if (asset == null || asset.fileType != AssetType.IMAGE || asset.cachePath == "") { onFail?.invoke(); return }
    runOnUiThread {
        try {
            // The path is the app cache dir, then "pollfish", then cachePath appended directly, so
            // a leading slash in cachePath supplies the separator.
            val uri = Uri.parse("${context.cacheDir}/pollfish${asset.cachePath}")
            if (File(uri.toString()).exists()) {
                setImageURI(uri)
            } else onFail?.invoke()
        } catch (e: Exception) { onFail?.invoke() }
    }
}

internal fun View.startBrowserIntent(url: String) {
    var urlToSend = url
    if (!url.startsWith("http://") && !url.startsWith("https://")) {
        urlToSend = "http://$url"
    }
    this.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlToSend)))
}

/**
 * Returns pixels: the value is scaled by display density and rounded, e.g. 10 at density 2.0 gives
 * 20.
 */
internal fun View.toDp(dp: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        context.resources.displayMetrics
    ).roundToInt()
}
