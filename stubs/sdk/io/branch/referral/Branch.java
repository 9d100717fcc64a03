// Stand-in for io.branch.referral.Branch (Branch SDK, not served by the Maven registry): the
// session builder the home screen calls. No referral service here: init answers with an empty
// session (null JSON, no error), as Branch does for an organic start.
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONObject;

public class Branch {
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder();
    }

    public static class InitSessionBuilder {
        private BranchReferralInitListener callback;

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            return this;
        }

        public void init() {
            if (callback != null) callback.onInitFinished(null, null);
        }

        public void reInit() {
            init();
        }
    }
}
