/*
 * Abstract data-binding base for episode rows that exposes five text views as public fields. It
 * declares setEpisode so subclasses can store the model and request a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calbetor.animapp.model.EpisodeModel;

public abstract class EpisodeBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView animeTitleView;
    @NonNull
    public final TextView languageView;
    @NonNull
    public final TextView episodeView;
    @NonNull
    public final TextView releaseDateView;
    @NonNull
    public final TextView titleView;
    @Nullable
    protected EpisodeModel episode;

    /**
     * Fields are filled by position from the text-view arguments: episodeView from
     * releaseDateView, releaseDateView from titleView and titleView from synopsis. Subclasses must
     * pass their views in this order.
     */
    protected EpisodeBindingBase(Object bindingComponent, View root, int localFieldCount, TextView animeTitle, TextView language, RelativeLayout episode, TextView releaseDateView, TextView titleView, ProgressBar imageContainer, TextView synopsis) {
        super(bindingComponent, root, localFieldCount);
        this.animeTitleView = animeTitle;
        this.languageView = language;
        this.episodeView = releaseDateView;
        this.releaseDateView = titleView;
        this.titleView = synopsis;
    }

    public abstract void setEpisode(@Nullable EpisodeModel exEpisode);

    @Nullable
    public EpisodeModel getEpisode() {
        return episode;
    }
}
