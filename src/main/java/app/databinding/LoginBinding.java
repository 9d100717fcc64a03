/*
 * Gives typed access to the login screen's views: the back button, the email and social sign-in
 * layouts, a main layout and the toolbar. bind requires nine child ids, looked up in a fixed
 * order, plus a root that is a RelativeLayout. The first id it cannot find is reported by resource
 * name in a NullPointerException. The inflate methods create the login layout and hand the result
 * to bind, so every path to an instance goes through those checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.snikpik.android.R;

public final class LoginBinding implements ViewBinding {
  public final ImageButton backButton;

  public final LinearLayout emailLayout;

  public final LinearLayout facebookLayout;

  public final LinearLayout googleLayout;

  public final RelativeLayout mainLayout;

  public final Toolbar toolbar;

  /**
   * The Facebook LoginButton, the logo image, the Google SignInButton and the toolbar title are
   * checked by bind but not stored. mainLayout receives the same root object as rootLayout.
   */
  private LoginBinding(RelativeLayout rootLayout, ImageButton backButton,
      LinearLayout emailLayout, LinearLayout facebookLayout, LoginButton facebookLogin,
      LinearLayout googleLayout, ImageView imageLogo, RelativeLayout mainLayout,
      SignInButton signInButton, Toolbar toolbar, TextView toolbarTitle1) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.emailLayout = emailLayout;
    this.facebookLayout = facebookLayout;
    this.googleLayout = googleLayout;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
  }

  private final RelativeLayout rootLayout;

  public RelativeLayout getRoot() {
      return rootLayout;
  }

  public static LoginBinding bind(View view) {
    int id;
    // A break jumps to the code after this block with id still holding the last id tried; a
    // successful pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.back_btn;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.back_btn);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.emailLogin;
      LinearLayout emailLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.emailLogin);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.facebook_layout;
      LinearLayout facebookLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.facebook_layout);
      if (facebookLayout == null) {
        break missingId;
      }

      id = R.id.facebook_login;
      LoginButton facebookLogin = (LoginButton) ViewBindings.findChildViewById(view, R.id.facebook_login);
      if (facebookLogin == null) {
        break missingId;
      }

      id = R.id.google_layout;
      LinearLayout googleLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.google_layout);
      if (googleLayout == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = (ImageView) ViewBindings.findChildViewById(view, R.id.image_logo);
      if (imageLogo == null) {
        break missingId;
      }

      // The main layout is the root view itself, so it is never the reported missing view; the
      // cast fails with ClassCastException if the root is another type.
      RelativeLayout mainLayout = (RelativeLayout) view;

      id = R.id.sign_in_button;
      SignInButton signInButton = (SignInButton) ViewBindings.findChildViewById(view, R.id.sign_in_button);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_1;
      TextView toolbarTitle1 = (TextView) ViewBindings.findChildViewById(view, R.id.toolbar_title_1);
      if (toolbarTitle1 == null) {
        break missingId;
      }

      return new LoginBinding((RelativeLayout) view, backButton, emailLayout, facebookLayout,
          facebookLogin, googleLayout, imageLogo, mainLayout, signInButton, toolbar, toolbarTitle1);
    }
    // The resource name, not the raw integer, goes into the message so that the missing view can
    // be recognised in a crash log.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static LoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params during inflation; attaching is deferred until after
   * inflation and happens before bind, so a bind failure still leaves the view added when
   * attachToParent is true.
   */
  public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
