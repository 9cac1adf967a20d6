/*
 * Kotlin function object used as a view click callback for the VAST controller. Each call launches
 * a VastClickTask through CoroutineUtils.launch on the controller and gives the task this function
 * object; the clicked view itself is not passed on.
 */
package app.view.controller;

import android.view.View;

import app.sdk.ads.VastClickTask;
import app.support.CoroutineUtils;

import com.hyprmx.android.sdk.activity.HyprMXVastViewController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VastClickFunction extends Lambda implements Function1 {
   public final HyprMXVastViewController this$0;

   public VastClickFunction(HyprMXVastViewController controller) {
      super(1);
      this.this$0 = controller;
   }

   @Override
   public Object invoke(Object view) {
      // The cast throws ClassCastException if the argument is not a View.
      this.invoke((View)view);
      return Unit.INSTANCE;
   }

   public final void invoke(View view) {
      CoroutineUtils.launch(this.this$0, null, null, new VastClickTask(this, null), 3, null);
   }
}
