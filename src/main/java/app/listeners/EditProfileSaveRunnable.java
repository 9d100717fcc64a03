/*
 * Packages a name, its EditText and the activity so NameCheckThread.saveName can run later, on
 * whichever thread posts or executes this Runnable.
 */
package app.listeners;

import android.widget.EditText;

import com.calbetor.animapp.activities.EditProfileActivity;
import com.calbetor.animapp.activities.EditProfileActivity.NameCheckThread;

public final class EditProfileSaveRunnable implements Runnable {
   public final EditProfileActivity activity;
   /**
    * Fixed at construction, so later edits to the EditText do not change the name this Runnable
    * saves.
    */
   public final String name;
   public final EditText editText;

   public EditProfileSaveRunnable(EditProfileActivity activity, String name, EditText editText) {
      this.activity = activity;
      this.name = name;
      this.editText = editText;
   }

   @Override public final void run() {
      NameCheckThread.saveName(this.activity, this.name, this.editText);
   }
}
