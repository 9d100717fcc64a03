// Stand-in for io.branch.indexing.BranchUniversalObject (Branch SDK, not served by the Maven
// registry): the share-link builder the player calls. No link service here: generateShortUrl
// answers with no link and an error, as Branch does when it cannot reach its service.
package io.branch.indexing;

import android.content.Context;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

public class BranchUniversalObject {
    public enum CONTENT_INDEX_MODE { PUBLIC, PRIVATE }

    public BranchUniversalObject setCanonicalIdentifier(String id) { return this; }

    public BranchUniversalObject setTitle(String title) { return this; }

    public BranchUniversalObject setContentDescription(String description) { return this; }

    public BranchUniversalObject setContentImageUrl(String url) { return this; }

    public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE mode) { return this; }

    public void generateShortUrl(Context context, LinkProperties properties, Branch.BranchLinkCreateListener callback) {
        if (callback != null) callback.onLinkCreate(null, new BranchError());
    }
}
