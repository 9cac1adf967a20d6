/*
 * Coroutine body that fires a DOM CustomEvent inside a WebView page by evaluating a one-line
 * script. Both the name and the detail go through jsString, so the page receives the detail as a
 * string, not as a parsed object. invoke builds and runs the script directly, while invokeSuspend
 * does the same for an instance made by create.
 */
package app.sdk.support;

import android.webkit.WebView;

import app.common.KotlinHelpers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

@DebugMetadata(c = "com.hyprmx.android.sdk.utility.CustomEventHandlerKt$sendCustomEvent$2", f = "CustomEventHandler.kt", l = {}, m = "invokeSuspend")
public final class CustomEventSender extends SuspendLambda implements Function2 {
    public final WebView webView;
    public final String eventName;
    public final String eventDetail;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        WebView webView = this.webView;
        String eventName = this.eventName;
        String eventDetail = this.eventDetail;
        KotlinHelpers.throwOnFailure(Unit.INSTANCE);
        StringBuilder sb = new StringBuilder();
        sb.append("window.dispatchEvent(new CustomEvent(");
        sb.append(jsString(eventName));
        sb.append(", { detail: ");
        sb.append(jsString(eventDetail));
        sb.append(" }));");
        // The result callback is null, so the script's return value is ignored, and no thread
        // switch happens here even though WebView calls belong on the WebView's own thread.
        webView.evaluateJavascript(sb.toString(), null);
        return Unit.INSTANCE;
    }

    public CustomEventSender(WebView webView, String eventName, String eventDetail, Continuation completion) {
        super(2, completion);
        this.webView = webView;
        this.eventName = eventName;
        this.eventDetail = eventDetail;
    }

    @Override
    public final Continuation<Unit> create(Object result, Continuation<?> completion) {
        CustomEventSender sender = new CustomEventSender(webView, eventName, eventDetail, completion);
        return (Continuation<Unit>) (Continuation) sender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        KotlinHelpers.throwOnFailure(obj);
        StringBuilder sb = new StringBuilder();
        sb.append("window.dispatchEvent(new CustomEvent(");
        sb.append(jsString(eventName));
        sb.append(", { detail: ");
        sb.append(jsString(eventDetail));
        sb.append(" }));");
        webView.evaluateJavascript(sb.toString(), null);
        return Unit.INSTANCE;
    }

    /** Returns the value as a quoted JavaScript string literal. */
    private static String jsString(String value) {
        // String.valueOf turns null into the text null, so a name of ready with a null detail
        // gives window.dispatchEvent(new CustomEvent("ready", { detail: "null" })); quoting also
        // escapes any quotes and backslashes.
        return JSONObject.quote(String.valueOf(value));
    }
}
