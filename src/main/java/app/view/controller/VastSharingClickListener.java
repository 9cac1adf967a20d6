/*
 * Handles a click on the VAST call-to-action. Unless the controller's Z flag is set, it hides the
 * S() view and the optional view component, calls X() and hides V(). It then loads clickUrl in the
 * web view when the URL is valid and not handled by another app, records a sharing event through
 * the tracker, and finally calls n0.t(). The tracking event is sent even when the URL is not
 * loaded.
 */
package app.view.controller;

import android.view.View;

import app.sdk.tracking.DefaultTracker;
import app.sdk.tracking.SharingTrackingAction;
import app.sdk.tracking.Tracker;
import app.sdk.view.ViewComponent;
import app.sdk.view.WebViewContainer;
import app.support.CoroutineUtils;
import app.util.UrlUtils;

import com.hyprmx.android.sdk.activity.HyprMXVastViewController;
import com.hyprmx.android.sdk.utility.HyprMXLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class VastSharingClickListener implements View.OnClickListener {
   public final String clickUrl;
   public final HyprMXVastViewController controller;

   public VastSharingClickListener(String clickUrl, HyprMXVastViewController controller) {
      this.clickUrl = clickUrl;
      this.controller = controller;
   }

   @Override
   public final void onClick(View view) {
      // Z is set by VastCloseClickListener, so a click after close does nothing at all, including
      // no tracking.
      if(!this.controller.Z) {
         this.controller.S().setVisibility(View.INVISIBLE);
         ViewComponent component = this.controller.N;
         if(component != null) {
            component.updateVisibility(View.INVISIBLE);
         }

         this.controller.X();
         this.controller.V().setVisibility(View.GONE);
         if(!UrlUtils.isHandledExternally(this.controller.activity, this.clickUrl) && UrlUtils.isValidUrl(this.clickUrl)) {
            this.controller.O();
            WebViewContainer container = this.controller.webViewContainer;
            if (container != null) {
               container.webView.loadUrl(this.clickUrl);
            }
         }

         HyprMXVastViewController controller = this.controller;
         String viewingId = controller.X;
         Tracker tracker = controller.k0;
         // The cast assumes k0 is a DefaultTracker; any other Tracker makes it throw
         // ClassCastException before the event is tracked.
         DefaultTracker defaultTracker = (DefaultTracker)tracker;
         defaultTracker.threadAssert.runningOnMainThread();
         JSONObject params = new JSONObject();

         try {
            // viewing_id is left out when X is null, so the event then carries only the two fixed
            // fields, e.g. {"bypass_redirect":"0","sharing_category":"cta"}.
            if (viewingId != null) {
               params.put("viewing_id", viewingId);
            }
            params.put("bypass_redirect", "0");
            params.put("sharing_category", "cta");
            CoroutineUtils.launch(defaultTracker, null, null, new SharingTrackingAction(defaultTracker, params, null), 3, null);
         } catch (JSONException e) {
            defaultTracker.threadAssert.shouldNeverBeCalled(e.getMessage());
         } catch (IllegalArgumentException e) {
            HyprMXLog.e("Error sending sharing tracking: " + e.getMessage());
         }

         this.controller.n0.t();
      }
   }
}
