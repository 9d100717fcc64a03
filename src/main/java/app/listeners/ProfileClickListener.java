/*
 * Sends a view click, with the activity captured at construction, to
 * ProfileActivity.onBackButtonClick.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.ProfileActivity;

public final class ProfileClickListener implements View.OnClickListener {
   public final ProfileActivity activity;

   public ProfileClickListener(ProfileActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { ProfileActivity.onBackButtonClick(this.activity, v); }
}
