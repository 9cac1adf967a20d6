/*
 * Handles an MRAID store-picture request in two stages. If the runtime storage permission is
 * already granted, it builds an OK/Cancel confirmation dialog, keeps it in the controller's Z, and
 * shows it unless the activity is finishing; the OK button reaches SavePictureClickListener
 * through a DialogClickWrapper. Otherwise it stores the URL in a0 and requests
 * WRITE_EXTERNAL_STORAGE with request code 1, the same code SavePictureClickListener uses. invoke
 * runs a fresh copy built by create.
 */
package app.view.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import app.resources.ResourceIds;
import app.sdk.support.DeviceUtils;
import app.sdk.support.DialogClickWrapper;
import app.support.CoroutineUtils;

import com.hyprmx.android.sdk.activity.HyprMXMraidViewController;
import com.hyprmx.android.sdk.utility.HyprMXLog;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   f = "HyprMXMraidViewController.kt",
   l = {},
   c = "com.hyprmx.android.sdk.activity.HyprMXMraidViewController$storePicture$1",
   m = "invokeSuspend"
)
public final class MraidStorePictureAction extends SuspendLambda implements Function2 {
   public final String url;
   public final HyprMXMraidViewController this$0;

   public MraidStorePictureAction(HyprMXMraidViewController controller, String url, Continuation completion) {
      super(2, completion);
      this.this$0 = controller;
      this.url = url;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      MraidStorePictureAction action = new MraidStorePictureAction(this.this$0, this.url, completion);
      return action;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((MraidStorePictureAction)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);

      // Only logs when the manifest lacks the permission; saving is still attempted
      try {
         List<String> permissions = DeviceUtils.getDeclaredPermissions(this.this$0.Q());
         if(!permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
            HyprMXLog.e("Unable to save picture. \nWRITE_EXTERNAL_STORAGE permission is not declared in AndroidManifest.xml");
         }
      } catch (PackageManager.NameNotFoundException e) {
         // A NameNotFoundException from the lookup is only logged as well, and the runtime check
         // below still runs.
         HyprMXLog.e(e);
      }

      // The branch is chosen by this runtime check, apart from the manifest check above, so a
      // permission that is declared but not granted goes to the request branch.
      if(DeviceUtils.hasStoragePermission(this.this$0.activity)) {
         HyprMXMraidViewController controller = this.this$0;
         Context context = controller.activity;
         controller.F.runningOnMainThread();
         AlertDialog.Builder builder = new AlertDialog.Builder(context);
         DialogInterface.OnClickListener listener = new SavePictureClickListener(controller, context, this.url);
         DialogClickWrapper clickWrapper = new DialogClickWrapper(listener);
         // The Cancel button has a null listener, so it only dismisses the dialog.
         // setCancelable(true) lets the back key dismiss it too. Neither path saves the image.
         controller.Z = builder.setTitle(context.getString(ResourceIds.hyprmx_save_image_title)).setMessage(context.getString(ResourceIds.hyprmx_download_image_to_gallery_message)).setNegativeButton(context.getString(android.R.string.cancel), null).setPositiveButton(context.getString(android.R.string.ok), clickWrapper).setCancelable(true).create();
         // The dialog is stored in Z even when the activity is finishing and show() is skipped.
         if(!controller.activity.isFinishing()) {
            AlertDialog shownDialog = controller.Z;
            if(shownDialog != null) {
               shownDialog.show();
            }
         }

         AlertDialog dialog = controller.Z;
         if(dialog != null) {
            clickWrapper.clearOnDetach(dialog);
         }
      } else {
         HyprMXMraidViewController controller = this.this$0;
         // The URL is kept in a0 because requestPermissions returns at once and the user's answer
         // arrives later.
         controller.a0 = this.url;
         ActivityCompat.requestPermissions(controller.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
      }

      return Unit.INSTANCE;
   }
}
