/*
 * Typed result callback that passes each ActivityResult to LoginActivity.invokeGoogleSignInResult
 * with the stored activity.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;

import com.calbetor.animapp.activities.LoginActivity;

public final class LoginResultHandler implements androidx.activity.result.ActivityResultCallback<ActivityResult> {
    /**
     * Fixed at construction; every result goes to this activity.
     */
    public final LoginActivity activity;

    public LoginResultHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        LoginActivity.invokeGoogleSignInResult(activity, (ActivityResult) result);
    }
}
