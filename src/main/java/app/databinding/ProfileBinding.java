/*
 * Gives typed access to the views of the activity_profile layout, whose root is a
 * CoordinatorLayout. inflate builds the view tree and passes its root to bind. bind searches for
 * each required child by id in a fixed order and then constructs the binding. The first id not
 * found ends the search and is reported by resource name in a NullPointerException. The root
 * itself is taken by a cast rather than a lookup and is returned from getRoot.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.snikpik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances are created only by bind after every lookup succeeded, so the public view fields are
 * never null.
 */
public final class ProfileBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Toolbar appBar;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final TextView createdTime;

    @NonNull
    public final TextView email;

    @NonNull
    public final TextView followers;

    @NonNull
    public final TextView following;

    @NonNull
    public final LinearLayout followingInfoLayout;

    @NonNull
    public final RelativeLayout imageLayout;

    @NonNull
    public final TextView posts;

    @NonNull
    public final ImageView settings;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final CircleImageView userImage;

    @NonNull
    public final TextView userName;

    @NonNull
    public final ViewPager vPager;

    /**
     * Receives twenty-four views plus the root in the order bind passes them. Many neighbours
     * share a type (TextView, LinearLayout, ImageView), so a reordered argument list would compile
     * and silently bind the wrong view.
     */
    private ProfileBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextView actionBarName,
            @NonNull AppBarLayout appBarLayout,
            @NonNull Toolbar appBar,
            @NonNull ImageView backButton,
            @NonNull ImageView backgroundImage,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull TextView createdTime,
            @NonNull TextView email,
            @NonNull TextView followers,
            @NonNull LinearLayout followersLayout,
            @NonNull TextView following,
            @NonNull LinearLayout followingInfoLayout,
            @NonNull LinearLayout followingLayout,
            @NonNull RelativeLayout imageLayout,
            @NonNull LinearLayout joinedLayout,
            @NonNull CoordinatorLayout main,
            @NonNull TextView posts,
            @NonNull ProgressBar progress,
            @NonNull ImageView settings,
            @NonNull TabLayout tabLayout,
            @NonNull TextView topUserBadge,
            @NonNull CircleImageView userImage,
            @NonNull TextView userName,
            @NonNull ViewPager vPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.backButton = backButton;
        this.backgroundImage = backgroundImage;
        this.collapsingToolbar = collapsingToolbar;
        this.createdTime = createdTime;
        this.email = email;
        this.followers = followers;
        this.following = following;
        this.followingInfoLayout = followingInfoLayout;
        this.imageLayout = imageLayout;
        this.posts = posts;
        this.settings = settings;
        this.tabLayout = tabLayout;
        this.userImage = userImage;
        this.userName = userName;
        this.vPager = vPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind casts to
        // CoordinatorLayout; the separate addView keeps attaching optional. attachToParent true
        // requires a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before searching, so a break leaves the label with the absent
        // view's id and skips every later lookup.
        missingId: {
            id = R.id.actionBarName;
            // findChildViewById searches the views below rootView, so an id carried only by the
            // root itself would not be found here.
            TextView actionBarName = ViewBindings.findChildViewById(rootView, id);
            if (actionBarName == null) {
                break missingId;
            }

            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // appbar (a Toolbar) and app_bar_layout (an AppBarLayout) are separate ids; the public
            // appBar field holds the Toolbar.
            id = R.id.appbar;
            Toolbar appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.backgroundImage;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.created_time;
            TextView createdTime = ViewBindings.findChildViewById(rootView, id);
            if (createdTime == null) {
                break missingId;
            }

            id = R.id.email;
            TextView email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.followers;
            TextView followers = ViewBindings.findChildViewById(rootView, id);
            if (followers == null) {
                break missingId;
            }

            id = R.id.followers_layout;
            LinearLayout followersLayout = ViewBindings.findChildViewById(rootView, id);
            if (followersLayout == null) {
                break missingId;
            }

            id = R.id.following;
            TextView following = ViewBindings.findChildViewById(rootView, id);
            if (following == null) {
                break missingId;
            }

            id = R.id.following_info_layout;
            LinearLayout followingInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (followingInfoLayout == null) {
                break missingId;
            }

            id = R.id.following_layout;
            LinearLayout followingLayout = ViewBindings.findChildViewById(rootView, id);
            if (followingLayout == null) {
                break missingId;
            }

            id = R.id.imageLayout;
            RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.joined_layout;
            LinearLayout joinedLayout = ViewBindings.findChildViewById(rootView, id);
            if (joinedLayout == null) {
                break missingId;
            }

            // main is the root itself, so it needs no lookup, can never be reported missing, and
            // is the same instance held in rootView.
            CoordinatorLayout main = (CoordinatorLayout) rootView;

            id = R.id.posts;
            TextView posts = ViewBindings.findChildViewById(rootView, id);
            if (posts == null) {
                break missingId;
            }

            // The fully qualified R here is the same class as the imported one, so these ids
            // resolve like the others.
            id = com.snikpik.android.R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = com.snikpik.android.R.id.settings;
            ImageView settings = ViewBindings.findChildViewById(rootView, id);
            if (settings == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.top_user_badge;
            TextView topUserBadge = ViewBindings.findChildViewById(rootView, id);
            if (topUserBadge == null) {
                break missingId;
            }

            // The generic lookup result is assigned to a CircleImageView, so a plain ImageView
            // under this id would throw ClassCastException rather than NullPointerException.
            id = R.id.userImage;
            CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }

            id = R.id.userName;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.vPager;
            ViewPager vPager = ViewBindings.findChildViewById(rootView, id);
            if (vPager == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded and the root cast worked.
            return new ProfileBinding((CoordinatorLayout) rootView, actionBarName, appBarLayout, appBar, backButton,
                    backgroundImage, collapsingToolbar, createdTime, email, followers, followersLayout, following,
                    followingInfoLayout, followingLayout, imageLayout, joinedLayout, main, posts, progress, settings,
                    tabLayout, topUserBadge, userImage, userName, vPager);
        }
        // Example: if collapsing_toolbar is absent, id still holds R.id.collapsing_toolbar, so its
        // full resource name goes into the message and no later id is checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
