/*
 * Fills a big episode row from an EpisodeWallModel using dirty flags. setEpisodeWall sets bit 1
 * and invalidateAll sets bit 2, and both request a rebind. executeBindings takes and clears the
 * flags under the lock, reads the model, and pushes its values into the views through the binding
 * adapters. Either bit leads to a full pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.adapter.BindingAdapterMethods;
import com.calbetor.animapp.model.EpisodeWallModel;
import com.snikpik.android.R;

/**
 * Binds an EpisodeWallModel under variable id 6 to the video image, language badge, duration,
 * anime title, episode label and video title of a big row.
 */
public class BigVideoItemLayoutBindingImpl extends BigVideoItemLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The container and cardLayout views carry no binding tag, so they are found by id in
        // slots 7 and 8. Slots 0 to 6 hold the tagged views, which is why mapBindings gets 9
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.cardLayout, 8);
    }

    private final LinearLayout mboundView0;
    /**
     * -1 has every bit set, so bindings count as pending from the start.
     */
    private long mDirtyFlags = -1L;

    public BigVideoItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private BigVideoItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot of its base-constructor parameter. Swapping two slots
        // would put a view in the wrong field or throw ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[4], (RelativeLayout) bindings[8], (RelativeLayout) bindings[7], (TextView) bindings[3], (TextView) bindings[5], (FrameLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.imageFrame.setTag(null);
        this.languageView.setTag(null);
        this.durationView.setTag(null);
        this.animeTitleView.setTag(null);
        this.episodeView.setTag(null);
        this.videoTitleView.setTag(null);
        setRootTag(root);
        // Sets bit 2 so the first pass binds even if no model is ever set.
        invalidateAll();
    }

    public void setEpisodeWall(@Nullable EpisodeWallModel episodeWall) {
        this.episodeWall = episodeWall;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing happen together under the lock. A setter that runs during binding
        // sets its bit again and gets a fresh pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EpisodeWallModel episodeWallModel = this.episodeWall;
        // These defaults are used for a null model: duration 0, null titles, and the sub-only
        // badge, since videoDub stays 0.
        int videoDuration = 0;
        String animeTitle = null;
        String videoTitle = null;
        Drawable language = null;
        String languageText = null;
        if ((dirtyFlags & 3) != 0) {
            int videoDub = 0;
            if (episodeWallModel != null) {
                videoDub = episodeWallModel.getVideoDub();
                videoDuration = episodeWallModel.getVideoDuration();
                animeTitle = episodeWallModel.getAnimeTitle();
                videoTitle = episodeWallModel.getVideoTitle();
            }
            // Only a videoDub of 1 counts as dubbed. For example, 1 picks language_back and the
            // sub-and-dub text, while 0 or 2 picks sub_language_back and the sub-only text.
            boolean isDub = videoDub == 1;
            language = AppCompatResources.getDrawable(this.languageView.getContext(), isDub ? R.drawable.language_back : R.drawable.sub_language_back);
            languageText = this.languageView.getResources().getString(isDub ? R.string.language_sub_and_dub : R.string.language_sub);
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdapterMethods.loadWallImages(this.imageFrame, episodeWallModel);
            ViewBindingAdapter.setBackground(this.languageView, language);
            TextViewBindingAdapter.setText(this.languageView, languageText);
            BindingAdapterMethods.setDurationText(this.durationView, videoDuration);
            BindingAdapterMethods.setListItemTitle(this.animeTitleView, animeTitle);
            // These adapters receive the whole model, which may be null, instead of single values.
            BindingAdapterMethods.bindWallEpisodeLabel(this.episodeView, episodeWallModel);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller the variable is not part of this
        // layout.
        if (6 == variableId) {
            setEpisodeWall((EpisodeWallModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops a pending bit 1, but mask 3 covers both bits, so the next pass
            // still binds everything.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
