/*
 * Failure listener for a Play services task; the exception it receives goes to
 * LoginActivity.invokeErrorToast with the stored activity, and it is only called when the task
 * fails.
 */
package app.listeners;

import com.calbetor.animapp.activities.LoginActivity;
import com.google.android.gms.tasks.OnFailureListener;

public final class LoginFailureListener implements OnFailureListener {
    public final LoginActivity activity;

    public LoginFailureListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exception) {
        LoginActivity.invokeErrorToast(activity, exception);
    }
}
