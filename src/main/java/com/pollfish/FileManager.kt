package com.pollfish

/**
 * Paths and file names of the cached content.
 */
internal object FileManager {

    const val CACHE_PATH = "pollfish"
    const val CONTENT_HTML_FILE_NAME = "index.html"
    /**
     * Resolves to "pollfish/index.html", so renaming either part carries through here.
     */
    const val CONTENT_HTML_CACHE_RELATIVE_PATH = "$CACHE_PATH/$CONTENT_HTML_FILE_NAME"

}
