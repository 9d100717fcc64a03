// Stand-in for io.branch.referral.util.LinkProperties (Branch SDK, see BranchUniversalObject):
// the link options the player's share link sets, kept for the link that
// BranchUniversalObject.generateShortUrl makes from them.
package io.branch.referral.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class LinkProperties {
    private String channel, feature, stage;
    private final Map<String, String> controlParams = new LinkedHashMap<>();

    public LinkProperties setChannel(String channel) { this.channel = channel; return this; }

    public LinkProperties setFeature(String feature) { this.feature = feature; return this; }

    public LinkProperties setStage(String stage) { this.stage = stage; return this; }

    public LinkProperties addControlParameter(String key, String value) { controlParams.put(key, value); return this; }

    public String getChannel() { return channel; }

    public String getFeature() { return feature; }

    public String getStage() { return stage; }

    public Map<String, String> getControlParams() { return controlParams; }
}
