// Stand-in for the AdGate Media offer-wall SDK client, which can't be had here: it records the wall
// that was loaded and shown; a shown wall closes at once. A test may set loadFailure to make loading fail.
package com.adgatemedia.sdk.classes;

import android.content.Context;

import com.adgatemedia.sdk.network.OnOfferWallLoadFailed;
import com.adgatemedia.sdk.network.OnOfferWallLoadSuccess;

import java.util.HashMap;

public final class AdGateMedia {
    private static AdGateMedia instance;

    public String userId;
    public boolean loaded;
    public boolean shown;
    public String loadFailure;

    public static synchronized AdGateMedia getInstance() {
        if (instance == null) {
            instance = new AdGateMedia();
        }
        return instance;
    }

    public void loadOfferWall(Context context, String wallCode, String userId, HashMap<String, String> subIds,
                              OnOfferWallLoadSuccess onSuccess, OnOfferWallLoadFailed onFailure) {
        this.userId = userId;
        loaded = loadFailure == null;
        if (loaded) {
            onSuccess.onOfferWallLoadSuccess();
        } else {
            onFailure.onOfferWallLoadFailed(loadFailure);
        }
    }

    public void showOfferWall(Context context, OnOfferWallClosed onClosed) {
        shown = loaded;
        onClosed.onOfferWallClosed();
    }

    public interface OnOfferWallClosed {
        void onOfferWallClosed();
    }
}
