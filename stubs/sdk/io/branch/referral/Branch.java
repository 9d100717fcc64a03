// Stand-in for io.branch.referral.Branch (Branch SDK; its sessions come from Branch's own service,
// which can't be had here): the session builder the home screen calls. init answers with the query
// parameters (link properties and control parameters) of a link that BranchUniversalObject made, when
// such a link opened the activity (withData, else the activity's intent), once per intent; otherwise
// with an empty session (null JSON, no error), as Branch does for an organic start.
package io.branch.referral;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    /** The host and first path segment of the app's links (the manifest's VIEW filter of the home screen). */
    public static final String LINK_HOST = "videoapp.example";
    public static final String LINK_PATH = "app";
    private static final String USED = "branch_used";

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    public static class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;
        private Uri data;

        InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            if (callback != null) callback.onInitFinished(referringParams(), null);
        }

        public void reInit() {
            init();
        }

        private JSONObject referringParams() {
            Intent intent = activity.getIntent();
            Uri link = data != null ? data : intent.getData();
            if (link == null || !LINK_HOST.equals(link.getHost()) || intent.getBooleanExtra(USED, false)) return null;
            intent.putExtra(USED, true);
            JSONObject params = new JSONObject();
            try {
                for (String name : link.getQueryParameterNames()) params.put(name, link.getQueryParameter(name));
            } catch (JSONException e) {
                return null;
            }
            return params;
        }
    }
}
