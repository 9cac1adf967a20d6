/*
 * Runs the MRAID create-calendar-event request as a coroutine body with no suspension points, so
 * one invokeSuspend call does all the work and returns Unit. invoke builds a new instance through
 * create with the same controller and params and the caller's continuation, then runs it. Both
 * invoke and create ignore their value argument.
 */
package app.view.controller;

import app.support.CoroutineUtils;

import com.hyprmx.android.sdk.activity.HyprMXMraidViewController;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block that passes params and the result of Q() to h0.createCalendarEvent. Its fields are
 * fixed at construction, and each run goes through a fresh copy.
 */
@DebugMetadata(
   f = "HyprMXMraidViewController.kt",
   l = {},
   c = "com.hyprmx.android.sdk.activity.HyprMXMraidViewController$onCreateCalendarEvent$1",
   m = "invokeSuspend"
)
public final class MraidCalendarEventAction extends SuspendLambda implements Function2 {
   public final String params;
   public final HyprMXMraidViewController this$0;

   // The arity 2 passed to the superclass matches Function2 and the two arguments that invoke
   // takes.
   public MraidCalendarEventAction(HyprMXMraidViewController controller, String params, Continuation completion) {
      super(2, completion);
      this.this$0 = controller;
      this.params = params;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      MraidCalendarEventAction action = new MraidCalendarEventAction(this.this$0, this.params, completion);
      return action;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((MraidCalendarEventAction)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed resume result goes to CoroutineUtils.throwOnFailure before the calendar call, so
      // that call is skipped whenever this throws.
      CoroutineUtils.throwOnFailure(result);
      this.this$0.h0.createCalendarEvent(this.params, this.this$0.Q());
      return Unit.INSTANCE;
   }
}
