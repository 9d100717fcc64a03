/*
 * Passes each activity result to HomeActivity.onLoginResult with the activity held since
 * construction.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;

import com.calbetor.animapp.activities.HomeActivity;

public final class HomeResultFourth implements androidx.activity.result.ActivityResultCallback {
    public final HomeActivity activity;

    public HomeResultFourth(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Because the callback type is raw, the result arrives as Object and is cast here; a wrong
        // type throws.
        HomeActivity.onLoginResult(activity, (ActivityResult) result);
    }
}
