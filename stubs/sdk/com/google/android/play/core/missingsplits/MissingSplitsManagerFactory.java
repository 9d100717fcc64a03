// Stand-in for Play Core's missing-splits check (Play Core is not served; app-update 2.x does not carry it).
// An app installed as one apk, as here, has no splits to miss.
package com.google.android.play.core.missingsplits;

import android.content.Context;

public class MissingSplitsManagerFactory {
    public static MissingSplitsManager create(Context context) {
        return new MissingSplitsManager();
    }
}
