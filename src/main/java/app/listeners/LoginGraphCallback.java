/*
 * Receives the Facebook Graph API JSON reply and passes it, the raw GraphResponse, the activity
 * and the LoginResult captured at construction to LoginResponseHandler.handleResponse.
 */
package app.listeners;

import com.calbetor.animapp.activities.LoginActivity;
import com.calbetor.animapp.activities.LoginActivity.LoginResponseHandler;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

public final class LoginGraphCallback implements GraphRequest.GraphJSONObjectCallback {
   public final LoginActivity activity;
   /**
    * Despite its name this holds a LoginResult, not a login manager; it is passed through
    * unchanged.
    */
   public final com.facebook.login.LoginResult loginManager;

   public LoginGraphCallback(LoginActivity activity, com.facebook.login.LoginResult loginManager) {
      this.activity = activity;
      this.loginManager = loginManager;
   }

   @Override public final void onCompleted(JSONObject object, GraphResponse response) {
      LoginResponseHandler.handleResponse(this.activity, this.loginManager, object, response);
   }
}
