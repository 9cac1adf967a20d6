/*
 * Bundles a context, error reporting, network and disk cache helpers with a coroutine scope so
 * cache code can take one argument, and lets that bundle act as a coroutine scope itself.
 */
package app.sdk.support;

import android.content.Context;

import app.sdk.cache.DiskLruCacheHelper;

import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf;
import com.hyprmx.android.sdk.network.NetworkController;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * A simple class to wrap various cache dependencies and a coroutine scope in one object.
 */
public final class CacheDependencies implements CoroutineScope {
    public final Context context;
    public final ClientErrorControllerIf clientErrorController;
    public final NetworkController networkController;
    public final DiskLruCacheHelper diskLruCacheHelper;
    public final CoroutineScope scope;

    public CacheDependencies(Context context, ClientErrorControllerIf clientErrorController,
                             NetworkController networkRequestController, DiskLruCacheHelper diskLruCacheHelper, CoroutineScope scope) {
        this.context = context;
        this.clientErrorController = clientErrorController;
        this.networkController = networkRequestController;
        this.diskLruCacheHelper = diskLruCacheHelper;
        this.scope = scope;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Delegates to the wrapped scope, so coroutines launched on this object share its context
        // and are cancelled when that scope is cancelled.
        return this.scope.getCoroutineContext();
    }
}
