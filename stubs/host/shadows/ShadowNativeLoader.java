// Stand-in (host side, Robolectric): crypto.codec.loadNativeLibrary loads the app's native key
// library, which is not in the project. On the host nothing is loaded; ShadowKeyProvider answers
// the provider's native functions instead.
package shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "crypto.codec.NativeLoaderKt", isInAndroidSdk = false)
public class ShadowNativeLoader {

    @Implementation
    public static void loadNativeLibrary(String name) {
    }
}
