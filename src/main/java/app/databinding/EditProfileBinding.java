/*
 * Binds the profile-editing screen (activity_edit_profile) to typed fields for its toolbar, cover
 * image, user image, name and divider views. inflate and inflateWithParent inflate the layout and
 * pass the root to bind, and bind also works on a view tree inflated elsewhere. bind resolves each
 * required child in a fixed order and throws as soon as one is missing, naming it, so a returned
 * binding has every field non-null. The root LinearLayout is held privately and returned by
 * getRoot, and rootLayout refers to that same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.snikpik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditProfileBinding implements ViewBinding {
  private final LinearLayout root;

  public final Toolbar appbar;

  public final ImageView backButton;

  public final RelativeLayout coverImageLayout;

  public final RelativeLayout coverLayout;

  public final ProgressBar coverProgress;

  public final ImageView coverUserImage;

  public final View divider1;

  public final View divider2;

  public final View divider3;

  public final RelativeLayout imageLayout;

  public final LinearLayout rootLayout;

  public final ProgressBar progress;

  public final TextView text1;

  public final TextView text2;

  public final TextView text3;

  public final CircleImageView userImage;

  public final RelativeLayout userImageLayout;

  public final TextView userName;

  public final LinearLayout userNameLayout;

  /**
   * Private, so a binding can only come from bind after every lookup has succeeded.
   */
  private EditProfileBinding(LinearLayout root, TextView actionBarName, Toolbar appbar,
      ImageView backButton, RelativeLayout coverImageLayout, RelativeLayout coverLayout,
      ProgressBar coverProgress, ImageView coverUserImage, View divider1, View divider2,
      View divider3, RelativeLayout imageLayout, LinearLayout rootLayout, ProgressBar progress,
      TextView text1, TextView text2, TextView text3, CircleImageView userImage,
      RelativeLayout userImageLayout, TextView userName, LinearLayout userNameLayout) {
    this.root = root;
    this.appbar = appbar;
    this.backButton = backButton;
    this.coverImageLayout = coverImageLayout;
    this.coverLayout = coverLayout;
    this.coverProgress = coverProgress;
    this.coverUserImage = coverUserImage;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.imageLayout = imageLayout;
    this.rootLayout = rootLayout;
    this.progress = progress;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.userImage = userImage;
    this.userImageLayout = userImageLayout;
    this.userName = userName;
    this.userNameLayout = userNameLayout;
  }

  public static EditProfileBinding bind(View rootView) {
    // Each lookup overwrites id first, so when the chain falls through, id names the view whose
    // lookup returned null.
    int id;
    id = R.id.actionBarName;
    // actionBarName must be a TextView in this layout, while the home layout casts the same ID to
    // ImageView; each binding's cast follows its own layout.
    TextView actionBarName = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (actionBarName != null) {
      id = R.id.appbar;
      Toolbar appbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (appbar != null) {
        id = R.id.backButton;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
          id = R.id.coverImageLayout;
          RelativeLayout coverImageLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
          if (coverImageLayout != null) {
            id = R.id.coverLayout;
            RelativeLayout coverLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (coverLayout != null) {
              id = R.id.coverProgress;
              ProgressBar coverProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
              if (coverProgress != null) {
                id = R.id.coverUserImage;
                ImageView coverUserImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (coverUserImage != null) {
                  id = R.id.divider1;
                  // The three dividers are looked up as plain View, so no cast can fail for them;
                  // only their presence is checked.
                  View divider1 = ViewBindings.findChildViewById(rootView, id);
                  if (divider1 != null) {
                    id = R.id.divider2;
                    View divider2 = ViewBindings.findChildViewById(rootView, id);
                    if (divider2 != null) {
                      id = R.id.divider3;
                      View divider3 = ViewBindings.findChildViewById(rootView, id);
                      if (divider3 != null) {
                        id = R.id.imageLayout;
                        RelativeLayout imageLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                        if (imageLayout != null) {
                          // rootLayout is the root itself rather than a child, so it cannot be
                          // missing; the cast requires the layout's top element to be a
                          // LinearLayout.
                          LinearLayout rootLayout = (LinearLayout) rootView;
                          // progress and text2 use the fully qualified R class, which is the same
                          // class as the imported R.
                          id = com.snikpik.android.R.id.progress;
                          ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                          if (progress != null) {
                            id = R.id.text1;
                            TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (text1 != null) {
                              id = com.snikpik.android.R.id.text2;
                              TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                              if (text2 != null) {
                                id = R.id.text3;
                                TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (text3 != null) {
                                  id = R.id.userImage;
                                  // CircleImageView comes from the de.hdodenhof library; the
                                  // layout must declare userImage as that type or this cast throws
                                  // ClassCastException.
                                  CircleImageView userImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
                                  if (userImage != null) {
                                    id = R.id.userImageLayout;
                                    RelativeLayout userImageLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (userImageLayout != null) {
                                      id = R.id.userName;
                                      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                      if (userName != null) {
                                        id = R.id.userNameLayout;
                                        LinearLayout userNameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (userNameLayout != null) {
                                          // The root is cast once more for the private root field,
                                          // so root and rootLayout end up holding the same view.
                                          EditProfileBinding _binding = new EditProfileBinding((LinearLayout) rootView, actionBarName,
                                              appbar, backButton, coverImageLayout, coverLayout, coverProgress,
                                              coverUserImage, divider1, divider2, divider3, imageLayout, rootLayout,
                                              progress, text1, text2, text3, userImage, userImageLayout, userName,
                                              userNameLayout);
                                          return _binding;
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: with every view up to text1 present but text2 missing, id holds the text2 ID and
    // the message reports its resource name.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static EditProfileBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  public static EditProfileBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after any attach, so if it throws, a root already added to parent stays attached.
    EditProfileBinding binding = bind(root);
    return binding;
  }

  /**
   * Returns the same view as rootLayout.
   */
  public LinearLayout getRoot() {
    return root;
  }

}
