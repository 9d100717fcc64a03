/*
 * Binds one EpisodeModel into an episode row inside a CardView. setEpisode stores the model, sets
 * dirty bit 1 and requests a rebind, and executeBindings fills in the episode label, the anime
 * title and the watch-history time. Bit 2 from invalidateAll forces a full pass, and both bits
 * pass the mask-3 check.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calbetor.animapp.model.EpisodeModel;

import app.adapter.BindingAdapterMethods;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class EpisodeItemBinding extends AbstractEpisodeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; all four slots come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private final CardView mboundView0;
    private final TextView mboundView1;

    public EpisodeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EpisodeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes titleText and slot 3 becomes timeText; slots 0 and 1, the card and the
        // anime-title text, are kept in this class.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[3]);
        this.titleText.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Bit 2 makes the first pass run before any episode is set, so the views start out bound
        // to a null model.
        this.invalidateAll();
    }

    public void setEpisode(EpisodeModel episode) {
        this.episode = episode;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Variable id 5 is used here, unlike the id 6 used by the anime and season rows;
        // setVariable checks the same number.
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under the lock so that a setEpisode after this point schedules
        // another pass rather than being dropped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EpisodeModel episode = this.episode;
        String animeTitle = null;
        String watchHistoryTimeStr = null;
        // The null check covers only the two getters; bindEpisodeLabel below still receives the
        // episode itself, null included.
        if ((dirtyFlags & 3) != 0 && episode != null) {
            animeTitle = episode.getAnimeTitle();
            watchHistoryTimeStr = episode.getWatchHistoryTimeStr();
        }
        if ((dirtyFlags & 3) != 0) {
            // titleText gets a label built from the whole model, while mboundView1 gets only the
            // anime title.
            BindingAdapterMethods.bindEpisodeLabel(this.titleText, episode);
            BindingAdapterMethods.setListItemTitle(this.mboundView1, animeTitle);
            TextViewBindingAdapter.setText(this.timeText, watchHistoryTimeStr);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 5 binds; any other id returns false.
        if (5 == variableId) {
            this.setEpisode((EpisodeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }
}
