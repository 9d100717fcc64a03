package app.listeners;

import com.calbetor.animapp.activities.HomeActivity;

import org.json.JSONObject;

/**
 * Holds only the presenter. Object and error pass unchanged to HomeActivity.onJsonCallback.
 */
public final class HomeJsonSecond implements bh.b_2.h_2 {
    public final oi.p_2 presenter;

    public HomeJsonSecond(oi.p_2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(JSONObject object, bh.e_2 error) {
        HomeActivity.onJsonCallback(presenter, object, error);
    }
}
