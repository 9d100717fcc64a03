/*
 * A Runnable with no fields that calls NameCheckThread.showNotAllowedMessage; because it holds no
 * state, the single shared INSTANCE is enough.
 */
package app.listeners;

import com.calbetor.animapp.activities.EditProfileActivity.NameCheckThread;

public final class EditProfileTaskRunnable implements Runnable {
   public static final EditProfileTaskRunnable INSTANCE = new EditProfileTaskRunnable();

   private EditProfileTaskRunnable() {}

   @Override public final void run() { NameCheckThread.showNotAllowedMessage(); }
}
