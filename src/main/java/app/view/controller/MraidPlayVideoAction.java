/*
 * Coroutine body that starts HyprMXVideoPlayerActivity for an MRAID play-video request after
 * setting the controller's b0 flag, and passes the video URL in the intent. invoke runs a fresh
 * copy made by create with Unit, and the body finishes in one invokeSuspend call.
 */
package app.view.controller;

import android.content.Intent;

import app.support.CoroutineUtils;

import com.hyprmx.android.sdk.activity.HyprMXMraidViewController;
import com.hyprmx.android.sdk.videoplayer.HyprMXVideoPlayerActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   f = "HyprMXMraidViewController.kt",
   l = {},
   c = "com.hyprmx.android.sdk.activity.HyprMXMraidViewController$playVideo$1",
   m = "invokeSuspend"
)
public final class MraidPlayVideoAction extends SuspendLambda implements Function2 {
   public final String url;
   public final HyprMXMraidViewController this$0;

   public MraidPlayVideoAction(HyprMXMraidViewController controller, String url, Continuation completion) {
      super(2, completion);
      this.this$0 = controller;
      this.url = url;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      MraidPlayVideoAction action = new MraidPlayVideoAction(this.this$0, this.url, completion);
      return action;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((MraidPlayVideoAction)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);
      // b0 is set before startActivity, so it stays true even if starting the activity throws.
      this.this$0.b0 = true;
      Intent intent = new Intent(this.this$0.activity, HyprMXVideoPlayerActivity.class);
      // Intent extras are looked up by key, so the receiving activity has to read the URL under
      // this exact string. A null url is stored as a null extra.
      intent.putExtra("com.hyprmx.android.VIDEO_URL", this.url);
      this.this$0.activity.startActivity(intent);
      return Unit.INSTANCE;
   }
}
