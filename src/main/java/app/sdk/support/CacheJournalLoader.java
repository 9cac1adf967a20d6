/*
 * Coroutine body that reads the journal file named by the serializer from the app's internal files
 * directory and parses it into a JSONObject. Both invoke and create build a fresh instance from
 * the same serializer and context, and invoke then runs invokeSuspend at once. A missing file
 * gives an empty object. Any read or parse exception is logged, reported through the serializer's
 * client error controller, and also turns into an empty object.
 */
package app.sdk.support;

import android.content.Context;

import app.common.KotlinHelpers;

import com.hyprmx.android.sdk.utility.HyprMXLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

import org.json.JSONObject;

/**
 * Loads the cache journal from internal storage. If the journal file
 * does not exist, or it cannot be loaded, an empty JSONObject is returned.
 */
@DebugMetadata(c = "com.hyprmx.android.sdk.utility.InternalStorageCacheSerializer$loadCacheJournal$2", f = "InternalStorageCacheSerializer.kt", l = {}, m = "invokeSuspend")
public final class CacheJournalLoader extends SuspendLambda implements Function2 {
    public final JournalCacheSerializer serializer;
    public final Context context;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Continuation<? super JSONObject> completion = (Continuation<? super JSONObject>) continuation;
        CacheJournalLoader loader = new CacheJournalLoader(serializer, context, completion);
        return loader.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        KotlinHelpers.throwOnFailure(result);
        JSONObject object;
        try {
            object = new JSONObject();

            File file = new File(context.getFilesDir(), serializer.journalName);
            // A first run with no journal is not an error, so nothing is logged or reported on
            // this path.
            if (!file.exists()) {
                return object;
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file),
                    Charsets.UTF_8), 8192);
            // If reading or parsing throws, the reader is closed first and the exception is
            // rethrown to the outer catch, which logs and reports it.
            try {
                String text = KotlinHelpers.readText(reader);
                object = new JSONObject(text);
            } catch (Throwable th) {
                KotlinHelpers.closeFinally(reader, th);
                throw th;
            }
            KotlinHelpers.closeFinally(reader, null);
            return object;
        } catch (Exception e) {
            String message = "Error loading " + serializer.journalName  + " from disk.";
            HyprMXLog.e(message);
            // The report reuses the log text, so a journal named cache.json is reported as "Error
            // loading cache.json from disk.".
            serializer.clientErrorController.sendClientError(ClientErrorType.HYPRErrorTypeFailureToLoad, message, 2);
            object = new JSONObject();
        }
        return object;
    }

    public CacheJournalLoader(JournalCacheSerializer serializer, Context context, Continuation completion) {
        super(2, completion);
        this.serializer = serializer;
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object result, Continuation<?> completion) {
        CacheJournalLoader loader = new CacheJournalLoader(serializer, context, completion);
        return (Continuation<Unit>) (Continuation) loader;
    }
}
