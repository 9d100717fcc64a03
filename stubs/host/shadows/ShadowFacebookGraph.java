// Stand-in (host side, Robolectric) for Facebook's Graph server, which can't be reached here: the profile
// request ("me") is answered on the main thread with what the access token tells, the user's id; other
// requests send nothing.
package shadows;

import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "com.facebook.GraphRequest", isInAndroidSdk = false)
public class ShadowFacebookGraph {
    @RealObject private GraphRequest request;

    @Implementation
    public GraphRequestAsyncTask executeAsync() {
        AccessToken token = request.getAccessToken();
        GraphRequest.Callback callback = request.getCallback();
        if (token == null || callback == null || !"me".equals(request.getGraphPath())) return null;
        JSONObject me = new JSONObject();
        try {
            me.put("id", token.getUserId());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        GraphResponse response = new GraphResponse(request, null, me.toString(), me);
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(response));
        return null;
    }
}
