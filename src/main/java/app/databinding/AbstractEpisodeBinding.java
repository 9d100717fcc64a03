/*
 * Abstract data-binding base for an episode item. It keeps the title and time text views from its
 * subclass and holds the EpisodeModel that the subclass binds into them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calbetor.animapp.model.EpisodeModel;

public abstract class AbstractEpisodeBinding extends ViewDataBinding {
    public final TextView titleText;

    public final TextView timeText;
    protected EpisodeModel episode;

    protected AbstractEpisodeBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView time_text) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.timeText = time_text;
    }
}
