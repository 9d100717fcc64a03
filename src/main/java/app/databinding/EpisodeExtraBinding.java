/*
 * Binds an episode row: anime title, episode label, a sub or dub badge, a thumbnail with progress,
 * duration, view count, release date, video title and a watched marker. The constructor maps
 * twelve slots, two of them by view id, passes seven to the base, clears binding tags and forces a
 * first bind. setEpisode, or setVariable with id 6, stores the model, sets dirty bit 1 and
 * requests a rebind. executeBindings takes and clears the flags under the lock, derives the values
 * and writes every view when bit 1 or 2 is set.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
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

import com.calbetor.animapp.model.EpisodeModel;
import com.snikpik.android.R;

public class EpisodeExtraBinding extends EpisodeBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.extra, 10);
        // Slots 10 and 11 are found by these ids, and slots 0 to 9 come from binding tags.
        sViewsWithIds.put(com.snikpik.android.R.id.progress, 11);
    }

    private final RelativeLayout rootLayout;
    private final TextView releaseDateView2;
    private final FrameLayout imageContainer;
    private final TextView durationView;
    private final TextView viewsView;
    private long mDirtyFlags;

    public EpisodeExtraBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private EpisodeExtraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives slots 7, 4, 10, 2, 6, 11 and 3 in its parameter order. As a result,
        // slot 2 becomes episodeView, slot 6 becomes releaseDateView and slot 3 becomes titleView.
        super(bindingComponent, root, 0, (TextView) bindings[7], (TextView) bindings[4], (RelativeLayout) bindings[10], (TextView) bindings[2], (TextView) bindings[6], (ProgressBar) bindings[11], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.animeTitleView.setTag(null);
        this.languageView.setTag(null);
        this.episodeView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageContainer = (FrameLayout) bindings[1];
        this.imageContainer.setTag(null);
        this.durationView = (TextView) bindings[5];
        this.durationView.setTag(null);
        this.viewsView = (TextView) bindings[8];
        this.viewsView.setTag(null);
        this.releaseDateView2 = (TextView) bindings[9];
        this.releaseDateView2.setTag(null);
        this.releaseDateView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EpisodeModel episodeModel = this.episode;
        String animeTitle = null;
        String videoTitle;
        Drawable language;
        String languageText;
        int videoViews;
        String releaseDate;
        int titleVisibility;
        int videoDuration;
        if ((dirtyFlags & 3) != 0) {
            int videoDub;
            int watched;
            // A null model leaves every text null and every number 0. That shows the sub badge,
            // hides the watched marker and passes 0 duration and 0 views to the formatters.
            if (episodeModel != null) {
                videoDub = episodeModel.getVideoDub();
                animeTitle = episodeModel.getAnimeTitle();
                videoViews = episodeModel.getVideoViews();
                watched = episodeModel.getWatched();
                videoDuration = episodeModel.getVideoDuration();
                videoTitle = episodeModel.getVideoTitle();
                releaseDate = episodeModel.getVideoReleaseDateStr();
            } else {
                videoTitle = null;
                releaseDate = null;
                videoDub = 0;
                videoViews = 0;
                watched = 0;
                videoDuration = 0;
            }
            // Only 1 counts for each flag. For example, videoDub 1 gives the dual-language text on
            // language_back, and any other value gives the sub-only text on sub_language_back.
            boolean isDub = videoDub == 1;
            boolean isWatched = watched == 1;
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags = isDub ? dirtyFlags | 32 | 128 : dirtyFlags | 16 | 64;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= isWatched ? 8 : 4;
            }
            language = AppCompatResources.getDrawable(this.episodeView.getContext(), isDub ? R.drawable.language_back : R.drawable.sub_language_back);
            Resources resources = this.episodeView.getResources();
            languageText = resources.getString(isDub ? R.string.language_sub_and_dub : R.string.language_sub);
            // The values 0 and 8 are View.VISIBLE and View.GONE, so titleView shows only when
            // watched is exactly 1.
            titleVisibility = isWatched ? 0 : 8;
        } else {
            languageText = null;
            releaseDate = null;
            language = null;
            videoTitle = null;
            videoDuration = 0;
            videoViews = 0;
            titleVisibility = 0;
        }
        // The episode label and the thumbnail loader both receive the whole model, null included,
        // rather than derived values.
        if ((dirtyFlags & 3) != 0) {
            BindingAdapterMethods.setSecondaryText(this.animeTitleView, animeTitle);
            BindingAdapterMethods.bindEpisodeLabel(this.languageView, episodeModel);
            ViewBindingAdapter.setBackground(this.episodeView, language);
            TextViewBindingAdapter.setText(this.episodeView, languageText);
            BindingAdapterMethods.loadProgressImage(this.imageContainer, episodeModel);
            BindingAdapterMethods.setDurationText(this.durationView, videoDuration);
            BindingAdapterMethods.setViewsCount(this.viewsView, videoViews);
            // The date string goes to releaseDateView2, while the field named releaseDateView
            // receives the video title through setPrimaryText.
            TextViewBindingAdapter.setText(this.releaseDateView2, releaseDate);
            BindingAdapterMethods.setPrimaryText(this.releaseDateView, videoTitle);
            this.titleView.setVisibility(titleVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the full-invalidation bit set in the constructor, means a
            // bind is still owed.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        // Only id 6 is accepted. Other ids return false so the caller learns the variable is not
        // part of this layout, and a non-null object that is not an EpisodeModel fails the cast.
        if (6 != variableId) {
            return false;
        }
        setEpisode((EpisodeModel) obj);
        return true;
    }

    @Override
    public void setEpisode(@Nullable EpisodeModel exEpisode) {
        // The model is stored before bit 1 is set under the lock, so the next pass reads the new
        // model. notifyPropertyChanged uses the same id 6.
        this.episode = exEpisode;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
}
