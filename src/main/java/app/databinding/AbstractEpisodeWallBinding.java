/*
 * Abstract data-binding base for an episode-wall entry. It keeps five text views handed over by a
 * subclass and holds the EpisodeWallModel that the subclass binds into them.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calbetor.animapp.model.EpisodeWallModel;

public abstract class AbstractEpisodeWallBinding extends ViewDataBinding {
    public final TextView animeTitleView;

    public final TextView languageView;

    public final TextView releaseDateView;

    public final TextView titleView;

    public final TextView videoTitleView;
    protected EpisodeWallModel episodeWall;

    /**
     * The RelativeLayout argument is not kept; the five text views are stored in the order they
     * are passed, so a subclass decides which inflated view fills each role.
     */
    protected AbstractEpisodeWallBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout layout, TextView animeTitleView, TextView languageView, TextView releaseDateView, TextView titleView, TextView videoTitleView) {
        super(bindingComponent, root, localFieldCount);
        this.animeTitleView = animeTitleView;
        this.languageView = languageView;
        this.releaseDateView = releaseDateView;
        this.titleView = titleView;
        this.videoTitleView = videoTitleView;
    }
}
