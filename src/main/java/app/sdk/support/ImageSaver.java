/*
 * Saves a bitmap under a file name and returns a path string.
 */
package app.sdk.support;

import android.graphics.Bitmap;

public interface ImageSaver {
    String saveImage(String fileName, Bitmap bitmap);
}
