package app.sdk.support;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import app.common.KotlinHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;

import kotlin.text.StringsKt;

/**
 * RELATIVE_PATH, IS_PENDING and VOLUME_EXTERNAL_PRIMARY need API 29.
 */
@TargetApi(29)
public final class MediaStoreImageSaver implements ImageSaver {
    public final Context context;

    /**
     * Stores an image with the MediaStore API's
     *
     * @param fileName -- The display name of the file you want to save
     * @param bitmap --  Image bitmap to save
     * @return null or the saved file path
     */
    @Override
    public String saveImage(String fileName, Bitmap bitmap) {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        String mimeType = "image/jpeg";
        // The extension is the text after the last dot. For example, "a.PNG" gives PNG, while
        // "photo" has no dot and gives "", so JPEG is used. Any extension other than png, in any
        // case, is saved as JPEG.
        String file = StringsKt.substringAfterLast(new File(fileName).getName(), '.', "");
        if (StringsKt.equals(file, "png", true)) {
            mimeType = "image/png";
            format = Bitmap.CompressFormat.PNG;
        }

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/");
        // A pending entry is hidden from other apps until its bytes are written. The update below clears
        // the flag.
        values.put(MediaStore.Images.Media.IS_PENDING, 1);

        Uri collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        Uri uri = context.getContentResolver().insert(collection, values);
        // When insert returns null, nothing is written and the method returns null.
        if (uri != null) {
            OutputStream out;
            try {
                out = context.getContentResolver().openOutputStream(uri);
            } catch (FileNotFoundException e) {
                throw rethrowUnchecked(e);
            }
            try {
                // Quality 100 is the maximum for JPEG. PNG is lossless and ignores it.
                bitmap.compress(format, 100, out);
            } catch (Throwable e) {
                KotlinHelpers.closeFinally(out, e);
                throw e;
            }
            KotlinHelpers.closeFinally(out, null);
            // The values are cleared so that the update changes only IS_PENDING.
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            context.getContentResolver().update(uri, values, null, null);
            // This is the path component of the content Uri, not a filesystem path.
            return uri.getPath();
        }
        return null;

    }

    public MediaStoreImageSaver(final Context appContext) {
        this.context = appContext;
    }

    /** Rethrows a checked exception without wrapping or declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
