/*
 * Coroutine body for an MRAID custom-close request: it hides or shows the view returned by the
 * controller's W() depending on hidden, and it finishes in one invokeSuspend call. invoke copies
 * the controller and flag into a new instance through create, then runs that copy with Unit and
 * ignores its value argument.
 */
package app.view.controller;

import android.view.View;

import app.support.CoroutineUtils;

import com.hyprmx.android.sdk.activity.HyprMXMraidViewController;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   f = "HyprMXMraidViewController.kt",
   l = {},
   c = "com.hyprmx.android.sdk.activity.HyprMXMraidViewController$onUseCustomClose$1",
   m = "invokeSuspend"
)
public final class MraidCustomCloseAction extends SuspendLambda implements Function2 {
   public final boolean hidden;
   public final HyprMXMraidViewController this$0;

   public MraidCustomCloseAction(HyprMXMraidViewController controller, boolean hidden, Continuation completion) {
      super(2, completion);
      this.this$0 = controller;
      this.hidden = hidden;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      MraidCustomCloseAction action = new MraidCustomCloseAction(this.this$0, this.hidden, completion);
      return action;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((MraidCustomCloseAction)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);
      int visibility;
      // GONE, unlike INVISIBLE, also frees the view's layout space. For example, hidden = true
      // gives GONE and hidden = false gives VISIBLE, so a later call with false brings the view
      // back.
      if (this.hidden) {
         visibility = View.GONE;
      } else {
         visibility = View.VISIBLE;
      }

      this.this$0.W().setVisibility(visibility);
      return Unit.INSTANCE;
   }
}
