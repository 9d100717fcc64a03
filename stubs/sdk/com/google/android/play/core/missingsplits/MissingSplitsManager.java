// Stand-in for Play Core's MissingSplitsManager (not served): see MissingSplitsManagerFactory.
package com.google.android.play.core.missingsplits;

public class MissingSplitsManager {
    public boolean isMissingRequiredSplits() { return false; }
}
