/*
 * Click handler for the OK button of the store-picture dialog. It dismisses the dialog, then saves
 * the image through the controller's Y when storage permission is held, or else falls back to the
 * same permission request that MraidStorePictureAction makes.
 */
package app.view.controller;

import android.content.Context;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import app.sdk.support.DeviceUtils;

import com.hyprmx.android.sdk.activity.HyprMXMraidViewController;

public final class SavePictureClickListener implements DialogInterface.OnClickListener {
   public final HyprMXMraidViewController controller;
   public final Context context;
   public final String imageUrl;

   public SavePictureClickListener(HyprMXMraidViewController controller, Context context, String imageUrl) {
      this.controller = controller;
      this.context = context;
      this.imageUrl = imageUrl;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      // Permission is checked again at click time because it can change while the dialog is open.
      // which is ignored, since only the positive button is given this listener.
      if(DeviceUtils.hasStoragePermission(this.context)) {
         this.controller.Y(this.imageUrl);
      } else {
         // Remember the image and ask for the storage permission first
         HyprMXMraidViewController controller = this.controller;
         controller.a0 = this.imageUrl;
         ActivityCompat.requestPermissions(controller.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
      }

   }
}
