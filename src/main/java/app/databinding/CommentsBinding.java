/*
 * Holds typed references to the views of a comment sheet whose root is a LinearLayout. The static
 * bind method looks up each required child by id in a fixed order and, once all are found, passes
 * them to the private constructor. The first id that cannot be found ends the search and is
 * reported by its resource name in a NullPointerException. Callers get the root back through
 * getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.snikpik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CommentsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, so callers attach the whole hierarchy rather
     * than a single child.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final LinearLayout commentInputLayout;

    @NonNull
    public final TextView commentsCounter;

    @NonNull
    public final RecyclerView commentList;

    @NonNull
    public final ProgressBar progressBar;

    private CommentsBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView closeButton,
            @NonNull LinearLayout commentInputLayout,
            @NonNull CircleImageView commentUserImage,
            @NonNull TextView commentsCounter,
            @NonNull RecyclerView commentList,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.commentInputLayout = commentInputLayout;
        this.commentsCounter = commentsCounter;
        this.commentList = commentList;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight past the return. id always holds
        // the last id tried, which is the missing one when the block is left.
        missingId: {
            id = R.id.close_btn;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.comment_input_layout;
            LinearLayout commentInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentInputLayout == null) {
                break missingId;
            }

            id = R.id.commentUserImage;
            CircleImageView commentUserImage = ViewBindings.findChildViewById(rootView, id);
            if (commentUserImage == null) {
                break missingId;
            }

            id = R.id.comments_counter;
            TextView commentsCounter = ViewBindings.findChildViewById(rootView, id);
            if (commentsCounter == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
            if (commentList == null) {
                break missingId;
            }

            id = com.snikpik.android.R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new CommentsBinding((LinearLayout) rootView, closeButton, commentInputLayout, commentUserImage,
                    commentsCounter, commentList, progressBar);
        }
        // Example: if close_btn is found but comment_input_layout is not, the second break leaves
        // id at R.id.comment_input_layout, so that view's full resource name appears in the
        // message and no later id is checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
