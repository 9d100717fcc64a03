/*
 * Gives typed access to the views of the activity_restricted layout: a RelativeLayout root holding
 * a button, a description text and an image. inflate builds the view tree and passes its root to
 * bind. bind requires all three ids and throws a NullPointerException naming the first one that is
 * missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.snikpik.android.R;

public final class RestrictedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView description;

    /**
     * Called only from bind after all three lookups succeeded, so actionButton and description are
     * never null.
     */
    private RestrictedBinding(@NonNull RelativeLayout rootView,
            @NonNull Button actionButton,
            @NonNull TextView description,
            @NonNull ImageView iconView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.description = description;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RestrictedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RestrictedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so bind receives the layout's own RelativeLayout root. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_restricted, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RestrictedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            return new RestrictedBinding((RelativeLayout) rootView, actionButton, description, iconView);
        }
        // id holds whichever of the three lookups broke out of the block, so the message names
        // that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
