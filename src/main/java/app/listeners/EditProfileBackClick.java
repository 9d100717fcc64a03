/*
 * Click listener that passes each click, with the clicked view, to
 * EditProfileActivity.handleBackClick for the activity it was given at construction.
 */
package app.listeners;

import android.view.View;

import com.calbetor.animapp.activities.EditProfileActivity;

public final class EditProfileBackClick implements View.OnClickListener {
   public final EditProfileActivity activity;

   public EditProfileBackClick(EditProfileActivity activity) { this.activity = activity; }

   @Override public final void onClick(View v) { EditProfileActivity.handleBackClick(this.activity, v); }
}
