/*
 * Gives typed access to the views of the fragment_latest layout, whose root is a RelativeLayout.
 * inflate builds the view tree and passes its root to bind. bind finds each required child by id
 * in a fixed order and then calls the private constructor. The first id not found stops the search
 * and is reported in a NullPointerException, and the root is returned by getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.snikpik.android.R;

public final class FragmentLatestBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageButton clearButton;

    @NonNull
    public final ImageView dropDown;

    @NonNull
    public final EditText episodeNo;

    @NonNull
    public final TextView lastWatchTimestamp;

    @NonNull
    public final TextView lastWatchTitle;

    @NonNull
    public final TextView message;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatImageButton searchButton;

    @NonNull
    public final EditText seasonNo;

    @NonNull
    public final RelativeLayout sorting;

    @NonNull
    public final TextView sortingText;

    @NonNull
    public final RelativeLayout topResumeLayout;

    /**
     * Every argument has already passed bind's null checks, so the public fields are never null
     * once a binding exists.
     */
    private FragmentLatestBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageButton clearButton,
            @NonNull ImageView dropDown,
            @NonNull EditText episodeNo,
            @NonNull RelativeLayout filterLayout,
            @NonNull TextView lastWatchTimestamp,
            @NonNull TextView lastWatchTitle,
            @NonNull TextView message,
            @NonNull RecyclerView recyclerView,
            @NonNull ImageView rightArrow,
            @NonNull AppCompatImageButton searchButton,
            @NonNull EditText seasonNo,
            @NonNull RelativeLayout sorting,
            @NonNull TextView sortingText,
            @NonNull RelativeLayout topResumeLayout) {
        this.rootView = rootView;
        this.clearButton = clearButton;
        this.dropDown = dropDown;
        this.episodeNo = episodeNo;
        this.lastWatchTimestamp = lastWatchTimestamp;
        this.lastWatchTitle = lastWatchTitle;
        this.message = message;
        this.recyclerView = recyclerView;
        this.searchButton = searchButton;
        this.seasonNo = seasonNo;
        this.sorting = sorting;
        this.sortingText = sortingText;
        this.topResumeLayout = topResumeLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static FragmentLatestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets LayoutInflater build layout params
        // from parent but returns the layout's own root rather than parent. bind needs that root
        // to cast it to RelativeLayout.
        View root = inflater.inflate(R.layout.fragment_latest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLatestBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes id before searching, so when a break leaves the block, id names the
        // view that was absent. Lookup order decides which missing view is reported: with both
        // sorting and sortingText absent, sorting is named.
        missingId: {
            id = R.id.clear_button;
            AppCompatImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.dropDown;
            ImageView dropDown = ViewBindings.findChildViewById(rootView, id);
            if (dropDown == null) {
                break missingId;
            }

            id = R.id.episode_no;
            // The typed local takes the result of the generic lookup, so a view of another class
            // under this id throws ClassCastException here.
            EditText episodeNo = ViewBindings.findChildViewById(rootView, id);
            if (episodeNo == null) {
                break missingId;
            }

            id = R.id.filter_layout;
            RelativeLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterLayout == null) {
                break missingId;
            }

            id = R.id.last_watch_timestamp;
            TextView lastWatchTimestamp = ViewBindings.findChildViewById(rootView, id);
            if (lastWatchTimestamp == null) {
                break missingId;
            }

            id = R.id.last_watch_title;
            TextView lastWatchTitle = ViewBindings.findChildViewById(rootView, id);
            if (lastWatchTitle == null) {
                break missingId;
            }

            id = com.snikpik.android.R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.right_arrow;
            ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
            if (rightArrow == null) {
                break missingId;
            }

            id = com.snikpik.android.R.id.search_button;
            AppCompatImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.season_no;
            EditText seasonNo = ViewBindings.findChildViewById(rootView, id);
            if (seasonNo == null) {
                break missingId;
            }

            id = R.id.sorting;
            RelativeLayout sorting = ViewBindings.findChildViewById(rootView, id);
            if (sorting == null) {
                break missingId;
            }

            id = R.id.sortingText;
            TextView sortingText = ViewBindings.findChildViewById(rootView, id);
            if (sortingText == null) {
                break missingId;
            }

            id = R.id.top_resume_layout;
            RelativeLayout topResumeLayout = ViewBindings.findChildViewById(rootView, id);
            if (topResumeLayout == null) {
                break missingId;
            }

            // Arguments must line up with the constructor's parameter order. Several neighbours
            // share a type (episodeNo and seasonNo are both EditText, and four TextViews sit close
            // together), so a swap would still compile but bind the wrong view.
            return new FragmentLatestBinding((RelativeLayout) rootView, clearButton, dropDown, episodeNo, filterLayout,
                    lastWatchTimestamp, lastWatchTitle, message, recyclerView, rightArrow, searchButton, seasonNo,
                    sorting, sortingText, topResumeLayout);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message,
        // so a missing season_no is reported by that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
