/*
 * Stateless completion listener for a string-valued task that hands the finished task to
 * LoginActivity.invokeNoOp; no activity is held.
 */
package app.listeners;

import com.calbetor.animapp.activities.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LoginTaskCompleteListener implements OnCompleteListener<String> {
    /**
     * One shared instance serves every task.
     */
    public static final LoginTaskCompleteListener instance = new LoginTaskCompleteListener();

    private LoginTaskCompleteListener() {
    }

    @Override
    public final void onComplete(Task task) {
        LoginActivity.invokeNoOp(task);
    }
}
