package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.EditProfileActivity;

/**
 * Back-button click handler for profile editing; forwards activity and clicked view to
 * handleBackClick.
 */
public final class EditProfileClickListener3 implements View.OnClickListener {
   public final EditProfileActivity activity;

   public EditProfileClickListener3(EditProfileActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { EditProfileActivity.handleBackClick(this.activity, v); }
}
