/*
 * Passes each activity result to BaseActivity.deliverResult with the host activity stored at
 * construction.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;

import com.calbetor.animapp.activities.BaseActivity;

public final class ResultHostResultHandler implements androidx.activity.result.ActivityResultCallback {
    public final BaseActivity host;

    public ResultHostResultHandler(BaseActivity host) {
        this.host = host;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The raw callback delivers an Object, so a value that is not an ActivityResult fails this
        // cast.
        BaseActivity.deliverResult(host, (ActivityResult) result);
    }
}
