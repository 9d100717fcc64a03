// Stand-in for io.branch.indexing.BranchUniversalObject (Branch SDK; its links come from Branch's own
// service, which can't be had here): the share-link builder the player calls. generateShortUrl makes
// a plain link on the app's own link host (Branch.LINK_HOST, which the manifest's VIEW filter of the
// home screen declares): the canonical id as its path, the link properties and control parameters
// as its query. Branch.sessionBuilder reads them back when the link opens the app.
package io.branch.indexing;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

import io.branch.referral.Branch;
import io.branch.referral.util.LinkProperties;

public class BranchUniversalObject {
    public enum CONTENT_INDEX_MODE { PUBLIC, PRIVATE }

    private String canonicalIdentifier = "";

    public BranchUniversalObject setCanonicalIdentifier(String id) { canonicalIdentifier = id; return this; }

    public BranchUniversalObject setTitle(String title) { return this; }

    public BranchUniversalObject setContentDescription(String description) { return this; }

    public BranchUniversalObject setContentImageUrl(String url) { return this; }

    public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE mode) { return this; }

    public void generateShortUrl(Context context, LinkProperties properties, Branch.BranchLinkCreateListener callback) {
        Uri.Builder link = new Uri.Builder().scheme("https").authority(Branch.LINK_HOST).appendPath(Branch.LINK_PATH);
        for (String segment : canonicalIdentifier.split("/")) if (!segment.isEmpty()) link.appendPath(segment);
        if (properties.getChannel() != null) link.appendQueryParameter("channel", properties.getChannel());
        if (properties.getFeature() != null) link.appendQueryParameter("feature", properties.getFeature());
        if (properties.getStage() != null) link.appendQueryParameter("stage", properties.getStage());
        for (Map.Entry<String, String> p : properties.getControlParams().entrySet()) link.appendQueryParameter(p.getKey(), p.getValue());
        if (callback != null) callback.onLinkCreate(link.build().toString(), null);
    }
}
