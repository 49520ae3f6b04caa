/*
 * Wraps the Activity Result API. It registers a launcher at construction, and every result goes
 * through one filter before reaching the client callback. Because registration happens in the
 * constructor, instances must be created before the caller reaches the STARTED state.
 */
package solrivan.ads.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

@SuppressWarnings("unused")
public class IntentResultHandler
{
    /**
     * When true, only non-null results with RESULT_OK reach the callback.
     */
    public boolean requireOkResult = false;
    /**
     * Can be set to null or replaced at any time; while null, results are dropped.
     */
    public ResultCallback callback;
    /**
     * Clients launch intents through this; its results arrive in onActivityResult.
     */
    public final ActivityResultLauncher<Intent> launcher;

    // client callback receiving the activity result
    public interface ResultCallback {
        void onResult(ActivityResult result);
    }

    public IntentResultHandler(final ActivityResultCaller activity, ActivityResultContract<Intent, ActivityResult> contract, ResultCallback callback) {
        this.callback = callback;
        this.launcher = activity.registerForActivityResult(contract, this::onActivityResult);
    }

    private void onActivityResult(ActivityResult result) {
        if (callback == null) return;
        if (requireOkResult) {
            if (result != null && result.getResultCode() == Activity.RESULT_OK) {
                callback.onResult(result);
            }
        } else {
            // Without the OK filter, cancelled or null results are passed through as well.
            callback.onResult(result);
        }
    }
}
