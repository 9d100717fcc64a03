/*
 * Passes each activity result to DetailActivity.onLoginResult with the stored activity.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;

import com.calbetor.animapp.activities.DetailActivity;

public final class DetailResultHandler implements androidx.activity.result.ActivityResultCallback {
    public final DetailActivity activity;

    public DetailResultHandler(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The raw callback type hands over an Object, so a value that is not an ActivityResult
        // fails this cast with ClassCastException.
        DetailActivity.onLoginResult(activity, (ActivityResult) result);
    }
}
