/*
 * Holds typed references to the views of one upcoming row. bind looks up each required child of
 * the row's root by id and either builds the holder or throws an exception naming the first id it
 * could not find. There is no inflate here, so callers pass in a view they have already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.snikpik.android.R;

/**
 * View binding for one upcoming row. The root is the row's itemLayout.
 */
public final class EpisodeHolderBinder implements ViewBinding {
    /**
     * This is the same object as itemLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView animeTitleText;

    @NonNull
    public final RelativeLayout itemLayout;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final TextView upcomingTitleText;

    /**
     * Private, so only bind creates a holder, and only after every lookup has succeeded.
     */
    private EpisodeHolderBinder(@NonNull RelativeLayout rootView,
            @NonNull TextView animeTitleText,
            @NonNull RelativeLayout itemLayout,
            @NonNull ImageView thumbnail,
            @NonNull TextView typeText,
            @NonNull TextView upcomingTitleText) {
        this.rootView = rootView;
        this.animeTitleText = animeTitleText;
        this.itemLayout = itemLayout;
        this.thumbnail = thumbnail;
        this.typeText = typeText;
        this.upcomingTitleText = upcomingTitleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpisodeHolderBinder bind(@NonNull View rootView) {
        // Holds the id last tried, so the throw below names the missing view.
        int id;
        // If any view is missing, the code breaks out of this labeled block to the throw.
        missingId: {
            id = R.id.animeTitleText;
            TextView animeTitleText = ViewBindings.findChildViewById(rootView, id);
            if (animeTitleText == null) {
                break missingId;
            }

            // The root itself carries the itemLayout id.
            RelativeLayout itemLayout = (RelativeLayout) rootView;

            id = R.id.thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.typeText;
            TextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }

            id = R.id.upcomingTitleText;
            TextView upcomingTitleText = ViewBindings.findChildViewById(rootView, id);
            if (upcomingTitleText == null) {
                break missingId;
            }

            // rootView is cast again for the root field, so both fields point at one view.
            return new EpisodeHolderBinder((RelativeLayout) rootView, animeTitleText, itemLayout, thumbnail,
                    typeText, upcomingTitleText);
        }
        // getResourceName gives the id in package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
