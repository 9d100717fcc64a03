/*
 * Abstract data-binding holder for comment_item. It keeps typed references to one comment's views
 * and the bound CommentModel, for a subclass to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calbetor.animapp.model.CommentModel;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Data-binding base for comment_item: name, comment and avatar container of one comment.
 */
public abstract class CommentItemBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView commentText;

  @NonNull
  public final ProgressBar commentItemProgress;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final CircleImageView userImage;

  /**
   * Stays null until a subclass sets it, so code that reads it must allow null.
   */
  @Nullable
  protected CommentModel model;

  /**
   * Each view argument is stored in the field with its name, so subclasses must pass the views in
   * this parameter order.
   */
  protected CommentItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commentText, ProgressBar commentItemProgress, FrameLayout avatarContainer,
      LinearLayout mainLayout, LinearLayout contentLayout, TextView nameText,
      CircleImageView userImage) {
    // _localFieldCount is the number of observable local fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.commentText = commentText;
    this.commentItemProgress = commentItemProgress;
    this.avatarContainer = avatarContainer;
    this.mainLayout = mainLayout;
    this.nameText = nameText;
    this.userImage = userImage;
  }
}
