/*
 * Sends the dialog and its button or item code to HomeActivity.onIgnoreDialogClick; nothing is
 * stored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.calbetor.animapp.activities.HomeActivity;

public final class HomeDialogDismiss implements DialogInterface.OnClickListener {
    /**
     * One shared instance serves every dialog.
     */
    public static final HomeDialogDismiss instance = new HomeDialogDismiss();

    private HomeDialogDismiss() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HomeActivity.onIgnoreDialogClick(dialog, which);
    }
}
