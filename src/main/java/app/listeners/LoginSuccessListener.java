package app.listeners;

import com.calbetor.animapp.activities.LoginActivity;
import com.google.android.gms.tasks.OnSuccessListener;

public final class LoginSuccessListener implements OnSuccessListener<com.google.firebase.dynamiclinks.PendingDynamicLinkData> {
    public final LoginActivity activity;

    public LoginSuccessListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(com.google.firebase.dynamiclinks.PendingDynamicLinkData result) {
        // The raw result is cast to PendingDynamicLinkData, so any other type throws ClassCastException here.
        LoginActivity.invokeDynamicLink(activity, (com.google.firebase.dynamiclinks.PendingDynamicLinkData) result);
    }
}
