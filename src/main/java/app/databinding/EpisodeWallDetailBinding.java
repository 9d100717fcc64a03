/*
 * Binds an episode wall entry: anime title, language badge, duration, an episode label, release
 * date and video title. The constructor maps eight slots, slot 7 by id, hands six views to the
 * base, clears binding tags and forces a first bind. setEpisodeWall, or setVariable with id 6,
 * stores the model, sets dirty bit 1 and requests a rebind. executeBindings swaps the flags out
 * under the lock. When bit 1 or 2 was set, it derives every value from the model and writes all
 * views in one block.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.adapter.BindingAdapterMethods;
import androidx.appcompat.content.res.AppCompatResources;

import com.calbetor.animapp.model.EpisodeWallModel;
import com.snikpik.android.R;

public class EpisodeWallDetailBinding extends AbstractEpisodeWallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 7 is found by this id and passed to the base as its layout view, while slots 0 to 6
        // come from binding tags.
        sViewsWithIds.put(R.id.animeDetail, 7);
    }

    private final LinearLayout rootLayout;
    private final TextView durationView;
    private long mDirtyFlags;

    public EpisodeWallDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private EpisodeWallDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[7], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[1]);
        // -1 sets every bit, but invalidateAll below replaces it with 2, so the first pass still
        // binds everything.
        this.mDirtyFlags = -1;
        this.animeTitleView.setTag(null);
        this.languageView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.durationView = (TextView) bindings[5];
        this.durationView.setTag(null);
        this.releaseDateView.setTag(null);
        this.titleView.setTag(null);
        this.videoTitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setEpisodeWall(@Nullable EpisodeWallModel exEpisodeWall) {
        // The model is written before bit 1 is set under the lock, so a pass that picks up the bit
        // also sees the new model.
        this.episodeWall = exEpisodeWall;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 means no observables are tracked, so there is never a field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EpisodeWallModel episodeWallModel = this.episodeWall;
        // Starts at 0 so that a null model still passes a defined duration to setDurationText.
        int videoDuration = 0;
        String animeTitle = null;
        String videoTitle;
        String releaseDate;
        Drawable language;
        String languageText;
        if ((dirtyFlags & 3) != 0) {
            int videoDub;
            if (episodeWallModel != null) {
                videoDub = episodeWallModel.getVideoDub();
                releaseDate = episodeWallModel.getVideoReleaseDate();
                videoDuration = episodeWallModel.getVideoDuration();
                animeTitle = episodeWallModel.getAnimeTitle();
                videoTitle = episodeWallModel.getVideoTitle();
            } else {
                videoDub = 0;
                releaseDate = null;
                videoTitle = null;
            }
            // Only a videoDub of 1 counts as dubbed. For example, 1 gives language_sub_and_dub on
            // language_back, while the 0 from a null model gives language_sub on
            // sub_language_back.
            boolean isDub = videoDub == 1;
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags = isDub ? dirtyFlags | 8 | 32 : dirtyFlags | 4 | 16;
            }
            language = AppCompatResources.getDrawable(this.languageView.getContext(), isDub ? R.drawable.language_back : R.drawable.sub_language_back);
            Resources resources = this.languageView.getResources();
            languageText = resources.getString(isDub ? R.string.language_sub_and_dub : R.string.language_sub);
        } else {
            language = null;
            languageText = null;
            releaseDate = null;
            videoTitle = null;
        }
        // Nulls from a missing model are passed on unchanged, and bindWallEpisodeLabel receives
        // the whole model rather than a derived value.
        if ((dirtyFlags & 3) != 0) {
            BindingAdapterMethods.setListItemTitle(this.animeTitleView, animeTitle);
            ViewBindingAdapter.setBackground(this.languageView, language);
            TextViewBindingAdapter.setText(this.languageView, languageText);
            BindingAdapterMethods.setDurationText(this.durationView, videoDuration);
            BindingAdapterMethods.bindWallEpisodeLabel(this.releaseDateView, episodeWallModel);
            // The release date string is written to titleView, while the episode label built from
            // the model goes to releaseDateView.
            TextViewBindingAdapter.setText(this.titleView, releaseDate);
            BindingAdapterMethods.setPrimaryText(this.videoTitleView, videoTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        // Ids other than 6 return false, and a non-null object of another type fails the cast to
        // EpisodeWallModel.
        if (6 != variableId) {
            return false;
        }
        setEpisodeWall((EpisodeWallModel) obj);
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
