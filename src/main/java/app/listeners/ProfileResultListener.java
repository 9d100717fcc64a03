/*
 * Receives an Activity Result API result through the raw ActivityResultCallback type and casts it
 * to ActivityResult before passing it with the activity to ProfileActivity.onEditResult.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calbetor.animapp.activities.ProfileActivity;

public final class ProfileResultListener implements ActivityResultCallback {
   public final ProfileActivity activity;

   public ProfileResultListener(ProfileActivity activity) { this.activity = activity; }

   @Override public final void onActivityResult(Object result) { ProfileActivity.onEditResult(this.activity, (ActivityResult) result); }
}
