package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calbetor.animapp.model.EpisodeWallModel;

/**
 * Base for episode wall rows. All five text views are TextViews filled by position, so swapped
 * arguments still compile.
 */
public abstract class AbstractEpisodeWallBinding extends ViewDataBinding {
    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView timeText;

    public final TextView durationText;

    public final TextView sourceText;
    protected EpisodeWallModel episodeWall;

    protected AbstractEpisodeWallBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout layout, TextView title, TextView subtitle, TextView time, TextView duration, TextView source) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = title;
        this.subtitleText = subtitle;
        this.timeText = time;
        this.durationText = duration;
        this.sourceText = source;
    }
}
