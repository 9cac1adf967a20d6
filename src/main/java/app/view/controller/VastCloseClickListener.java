/*
 * Close-button handler that calls n0.u(), sets the controller's Z flag and then calls a0(false).
 * Once Z is true, VastSharingClickListener ignores further clicks.
 */
package app.view.controller;

import android.view.View;

import com.hyprmx.android.sdk.activity.HyprMXVastViewController;

public final class VastCloseClickListener implements View.OnClickListener {
   public final HyprMXVastViewController controller;

   public VastCloseClickListener(HyprMXVastViewController controller) {
      this.controller = controller;
   }

   @Override
   public final void onClick(View view) {
      this.controller.n0.u();
      HyprMXVastViewController controller = this.controller;
      controller.Z = true;
      controller.a0(false);
   }
}
