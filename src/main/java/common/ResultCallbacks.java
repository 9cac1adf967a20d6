/*
 * Acts on an activity result by the number given at construction. Case 8 reads the result code and
 * logs it unless it is RESULT_OK; every other number does nothing with the result.
 */
package common;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import util.Utils;

/** Activity results that need no activity. 8: the update flow's; a flow that did not end well is logged. */
@SuppressWarnings("rawtypes")
public final class ResultCallbacks implements ActivityResultCallback {
    public final int which;

    public ResultCallbacks(int which) {
        this.which = which;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (which) {
            case 8:
                // The cast needs case 8 to be registered for an ActivityResult, and any other
                // result type throws ClassCastException here. RESULT_CANCELED, for one, gets
                // logged.
                int resultCode = ((ActivityResult) result).getResultCode();
                if (resultCode != Activity.RESULT_OK) {
                    Utils.log("Update flow failed! Result code: " + resultCode);
                }
                break;
        }
    }
}
