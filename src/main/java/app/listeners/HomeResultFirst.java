/*
 * Passes each activity result to HomeActivity.onProfileResult with the stored activity.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;

import com.calbetor.animapp.activities.HomeActivity;

public final class HomeResultFirst implements androidx.activity.result.ActivityResultCallback {
    public final HomeActivity activity;

    public HomeResultFirst(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The raw callback delivers an Object; anything other than an ActivityResult fails this
        // cast.
        HomeActivity.onProfileResult(activity, (ActivityResult) result);
    }
}
