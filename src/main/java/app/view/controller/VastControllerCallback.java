/*
 * Implements ViewComponent.Listener while only keeping the controller it was built with; no
 * listener methods are overridden here.
 */
package app.view.controller;

import app.sdk.view.ViewComponent;

import com.hyprmx.android.sdk.activity.HyprMXVastViewController;

public final class VastControllerCallback implements ViewComponent.Listener {
   public final HyprMXVastViewController controller;

   public VastControllerCallback(HyprMXVastViewController controller) {
      this.controller = controller;
   }
}
