/*
 * Turns a click into a call to EditProfileActivity.handleSaveNameClick with the EditText and
 * activity fixed at construction, so the handler gets the same field on every click.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.calbetor.animapp.activities.EditProfileActivity;

public final class EditProfileFieldClickListener implements View.OnClickListener {
   public final EditText editText;
   public final EditProfileActivity activity;

   public EditProfileFieldClickListener(EditText editText, EditProfileActivity activity) {
      this.editText = editText;
      this.activity = activity;
   }

   @Override public final void onClick(View v) {
      EditProfileActivity.handleSaveNameClick(this.editText, this.activity, v);
   }
}
