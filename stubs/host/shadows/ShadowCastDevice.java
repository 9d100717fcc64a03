// Stand-in (host side, Robolectric) for the device's cast module, which Play services loads into
// CastContext (Dynamite module "cast.framework.dynamite") and this host lacks. The served framework
// runs its own part (the app's options provider, the media router); in place of the module, the
// context keeps the cast state and its listeners. No receiver is found, so the state is "no devices"
// until setCastState tells of one, and no cast session starts, so session listeners are never told.
package shadows;

import android.content.Context;
import android.view.KeyEvent;

import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.SessionProvider;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class ShadowCastDevice {
    @Implements(className = "com.google.android.gms.cast.framework.CastContext", isInAndroidSdk = false)
    public static class Context_ {
        private final List<CastStateListener> listeners = new ArrayList<>();
        private int state = CastState.NO_DEVICES_AVAILABLE;
        private SessionManager sessions;
        private CastOptions options;

        @Implementation
        protected void __constructor__(Context context, CastOptions options, List<SessionProvider> providers,
                                       @org.robolectric.annotation.ClassName("com.google.android.gms.internal.cast.zzaj") Object router)
                throws ClassNotFoundException {
            this.options = options;
            sessions = ReflectionHelpers.callConstructor(SessionManager.class,
                ClassParameter.from(Class.forName("com.google.android.gms.cast.framework.zzal"), null),
                ClassParameter.from(Context.class, context));
        }

        @Implementation protected int getCastState() { return state; }

        @Implementation protected SessionManager getSessionManager() { return sessions; }

        /** The routes the route button looks for: receivers of the app's cast application. */
        @Implementation
        protected MediaRouteSelector getMergedSelector() {
            return new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(options.getReceiverApplicationId())).build();
        }

        @Implementation protected void addCastStateListener(CastStateListener listener) { listeners.add(listener); }

        @Implementation protected boolean onDispatchVolumeKeyEventBeforeJellyBean(KeyEvent event) { return false; }

        /** A receiver appears or goes: the state changes and every listener hears of it. */
        public void setCastState(int state) {
            this.state = state;
            for (CastStateListener listener : listeners) listener.onCastStateChanged(state);
        }
    }

    @Implements(className = "com.google.android.gms.cast.framework.SessionManager", isInAndroidSdk = false)
    public static class Sessions {
        @Implementation
        protected void __constructor__(@org.robolectric.annotation.ClassName("com.google.android.gms.cast.framework.zzal") Object module,
                                       Context context) {}

        @Implementation
        protected <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {}

        @Implementation
        protected <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {}

        @Implementation protected CastSession getCurrentCastSession() { return null; }
    }
}
