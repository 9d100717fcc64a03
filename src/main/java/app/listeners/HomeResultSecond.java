/*
 * Passes each activity result to HomeActivity.onSettingsResultCallback with the stored activity.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;

import com.calbetor.animapp.activities.HomeActivity;

public final class HomeResultSecond implements androidx.activity.result.ActivityResultCallback {
    public final HomeActivity activity;

    public HomeResultSecond(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The raw callback delivers an Object; a value of any type other than ActivityResult fails
        // this cast.
        HomeActivity.onSettingsResultCallback(activity, (ActivityResult) result);
    }
}
