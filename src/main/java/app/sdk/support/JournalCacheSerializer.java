/*
 * Holds the journal file name and the error controller that the journal loader reads, and keeps no
 * other state.
 */
package app.sdk.support;

import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf;

public final class JournalCacheSerializer implements CacheSerializer {
    public final String journalName;
    public final ClientErrorControllerIf clientErrorController;

    public JournalCacheSerializer(String _journalName, ClientErrorControllerIf clientErrorController) {
        this.journalName = _journalName;
        this.clientErrorController = clientErrorController;
    }
}
