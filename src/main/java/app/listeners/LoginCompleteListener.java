/*
 * Completion listener for a Firebase auth task that calls LoginActivity.invokeEmailLinkComplete
 * with the stored activity, the stored key and the finished task.
 */
package app.listeners;

import com.calbetor.animapp.activities.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LoginCompleteListener implements OnCompleteListener<com.google.firebase.auth.AuthResult> {
    public final LoginActivity activity;
    public final String key;

    public LoginCompleteListener(LoginActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void onComplete(Task task) {
        // Runs on success and failure alike; the task itself records which.
        LoginActivity.invokeEmailLinkComplete(activity, key, task);
    }
}
