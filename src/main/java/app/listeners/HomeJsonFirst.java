/*
 * Receives a Branch session-init result, a JSON object and an error, and forwards both with a
 * stored two-argument function to HomeActivity.invokeJsonCallbackForward.
 */
package app.listeners;

import com.calbetor.animapp.activities.HomeActivity;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import kotlin.jvm.functions.Function2;
import org.json.JSONObject;

public final class HomeJsonFirst implements Branch.BranchReferralInitListener {
    public final Function2 presenter;

    public HomeJsonFirst(Function2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onInitFinished(JSONObject object, BranchError error) {
        HomeActivity.invokeJsonCallbackForward(presenter, object, error);
    }
}
