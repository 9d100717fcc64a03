// Stand-in for io.branch.referral.util.LinkProperties (Branch SDK, not served by the Maven
// registry): the link options the player's share link sets.
package io.branch.referral.util;

public class LinkProperties {
    public LinkProperties setChannel(String channel) { return this; }

    public LinkProperties setFeature(String feature) { return this; }

    public LinkProperties setStage(String stage) { return this; }

    public LinkProperties addControlParameter(String key, String value) { return this; }
}
