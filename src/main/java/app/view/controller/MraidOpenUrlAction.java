package app.view.controller;

import app.sdk.view.WebViewContainer;
import app.support.CoroutineUtils;
import app.util.UrlUtils;

import com.hyprmx.android.sdk.activity.HyprMXMraidViewController;
import com.hyprmx.android.sdk.utility.HyprMXLog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block that loads url into the web view held in webViewContainer, or logs it when that
 * cannot happen.
 */
@DebugMetadata(
   f = "HyprMXMraidViewController.kt",
   l = {},
   c = "com.hyprmx.android.sdk.activity.HyprMXMraidViewController$onOpen$1",
   m = "invokeSuspend"
)
public final class MraidOpenUrlAction extends SuspendLambda implements Function2 {
   public final String url;
   public final HyprMXMraidViewController this$0;

   public MraidOpenUrlAction(HyprMXMraidViewController controller, String url, Continuation completion) {
      super(2, completion);
      this.this$0 = controller;
      this.url = url;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      MraidOpenUrlAction action = new MraidOpenUrlAction(this.this$0, this.url, completion);
      return action;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((MraidOpenUrlAction)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);
      // Load the URL in the web view unless another app takes it or it is not valid
      if(!UrlUtils.isHandledExternally(this.this$0.activity, this.url) && UrlUtils.isValidUrl(this.url)) {
         // O() runs only on the path that will load the URL, and before loadUrl.
         this.this$0.O();
         WebViewContainer container = this.this$0.webViewContainer;
         // When webViewContainer is null the URL is dropped without any log entry.
         if(container != null) {
            container.webView.loadUrl(this.url);
         }
      } else {
         // URLs that isHandledExternally claims reach this branch too, and are logged with the
         // same message as invalid ones. isValidUrl is not called for them.
         StringBuilder message = new StringBuilder();
         message.append("Error opening url - ");
         message.append(this.url);
         HyprMXLog.e(message.toString());
      }

      return Unit.INSTANCE;
   }
}
