// Stand-in (host side, Robolectric) for Facebook's servers, which can't be reached here: the SDK's
// fetches of app settings and gatekeepers are skipped, so starting the SDK sends nothing.
package shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.facebook.internal.FetchedAppSettingsManager", isInAndroidSdk = false)
public class ShadowFacebookSettings {

    @Implementation
    public static void loadAppSettingsAsync() {
    }

    @Implements(className = "com.facebook.internal.FetchedAppGateKeepersManager", isInAndroidSdk = false)
    public static class GateKeepers {
        @Implementation
        public static void loadAppGateKeepersAsync(Object callback) {
        }
    }
}
