/*
 * Abstract data-binding holder for big_video_item_layout. It keeps typed references to the row's
 * views and the bound EpisodeWallModel. The subclass fills these from the mapped views and
 * refreshes them in its binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calbetor.animapp.model.EpisodeWallModel;

/**
 * Data-binding base for big_video_item_layout: an episode wall row with a large image in
 * container and the anime details in cardLayout.
 */
public abstract class BigVideoItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cardLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final TextView animeTitleView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final TextView episodeView;

  @NonNull
  public final TextView languageView;

  @NonNull
  public final TextView videoTitleView;

  /**
   * Stays null until a model is set through the subclass's setter, so code that reads it must
   * allow null.
   */
  @Nullable
  protected EpisodeWallModel episodeWall;

  /**
   * The parameter order differs from the field order. Each argument is stored in the field with
   * the same name, so callers must pass the views in exactly this order.
   */
  protected BigVideoItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView animeTitleView, RelativeLayout cardLayout, RelativeLayout container,
      TextView durationView, TextView episodeView, FrameLayout imageFrame, TextView languageView,
      TextView videoTitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animeTitleView = animeTitleView;
    this.cardLayout = cardLayout;
    this.container = container;
    this.durationView = durationView;
    this.episodeView = episodeView;
    this.imageFrame = imageFrame;
    this.languageView = languageView;
    this.videoTitleView = videoTitleView;
  }
}
