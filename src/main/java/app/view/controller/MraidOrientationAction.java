/*
 * Turns an MRAID orientation request, made of a forced orientation name and an allow-change flag,
 * into at most one setRequestedOrientation call on the controller's w cast to
 * HyprMXOfferViewerActivity. invoke runs a fresh copy built by create with Unit, and invokeSuspend
 * finishes without suspending.
 */
package app.view.controller;

import android.content.pm.ActivityInfo;

import app.sdk.support.DeviceUtils;
import app.support.CoroutineUtils;

import com.hyprmx.android.sdk.activity.HyprMXMraidViewController;
import com.hyprmx.android.sdk.activity.HyprMXOfferViewerActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Applies an MRAID orientation request. An exact "portrait" or "landscape" is applied whatever
 * allowOrientationChange is.
 */
@DebugMetadata(
   f = "HyprMXMraidViewController.kt",
   l = {},
   c = "com.hyprmx.android.sdk.activity.HyprMXMraidViewController$onSetOrientationProperties$1",
   m = "invokeSuspend"
)
public final class MraidOrientationAction extends SuspendLambda implements Function2 {
   public final String forceOrientation;
   public final HyprMXMraidViewController this$0;
   // This flag is only consulted when forceOrientation is neither "portrait" nor "landscape". When
   // it is false, the screen is locked to the orientation that DeviceUtils reports for the
   // activity right now.
   public final boolean allowOrientationChange;

   public MraidOrientationAction(HyprMXMraidViewController controller, String forceOrientation, boolean allowOrientationChange, Continuation completion) {
      super(2, completion);
      this.this$0 = controller;
      this.forceOrientation = forceOrientation;
      this.allowOrientationChange = allowOrientationChange;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      MraidOrientationAction action = new MraidOrientationAction(this.this$0, this.forceOrientation, this.allowOrientationChange, completion);
      return action;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((MraidOrientationAction)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);
      // The checks run in order and the first match wins. ("portrait", any) gives PORTRAIT.
      // ("landscape", any) gives SENSOR_LANDSCAPE, which lets the sensor pick either landscape
      // side. ("none", false) locks to DeviceUtils.getOrientation. ("none", true) gives SENSOR, so
      // rotation follows the device again. Moving the allowOrientationChange test above the name
      // checks would change which request wins.
      if (Intrinsics.areEqual(this.forceOrientation, "portrait")) {
         ((HyprMXOfferViewerActivity)this.this$0.w).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      } else if (Intrinsics.areEqual(this.forceOrientation, "landscape")) {
         ((HyprMXOfferViewerActivity)this.this$0.w).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
      } else if (!this.allowOrientationChange) {
         // Reached when allowOrientationChange is false for any other value, including "none" and
         // null, because Intrinsics.areEqual accepts null.
         int orientation = DeviceUtils.getOrientation(this.this$0.activity);
         ((HyprMXOfferViewerActivity)this.this$0.w).setRequestedOrientation(orientation);
      } else if (Intrinsics.areEqual(this.forceOrientation, "none")) {
         ((HyprMXOfferViewerActivity)this.this$0.w).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
      }

      // When allowOrientationChange is true and the value is none of the three names, the
      // requested orientation is left unchanged.
      return Unit.INSTANCE;
   }
}
