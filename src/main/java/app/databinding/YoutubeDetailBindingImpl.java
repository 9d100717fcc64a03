/*
 * Binds a YoutubeItem to a detail row. The medium thumbnail is loaded with a progress indicator,
 * and the duration, likes, views, publish time and title are each passed through a formatter. View
 * fields and the item field come from YoutubeItemBinding: titleView, subtitleView, dateView,
 * durationView, containerLayout and youtubeItem. setItem sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings drains the flags under the lock and writes all six targets on any nonzero
 * result.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calbetor.animapp.model.youtube.Medium;
import com.calbetor.animapp.model.youtube.YoutubeItem;
import com.calbetor.animapp.model.youtube.YoutubeSnippet;
import com.calbetor.animapp.model.youtube.YoutubeThumbnails;
import com.snikpik.android.R;

import app.adapter.BindingAdapterMethods;

public class YoutubeDetailBindingImpl extends YoutubeItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Registers image at slot 7 and playIcon at slot 8 in the array from mapBindings; the
     * constructor takes slots 0 to 6 as well, and clears the tags on those.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image, 7);
        sViewsWithIds.put(com.snikpik.android.R.id.playIcon, 8);
    }
    // views
    private final TextView durationText;
    private final RelativeLayout imageLayout;
    private long mDirtyFlags = -1L;
    /**
     * 9 is the size of the bindings array, which covers slots 0 to 8.
     */
    public YoutubeDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private YoutubeDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            );
        this.titleView.setTag(null);
        this.containerLayout.setTag(null);
        this.imageLayout = (RelativeLayout) bindings[1];
        this.imageLayout.setTag(null);
        // imageLayout and durationText are kept only in this class; the other views are stored
        // through the base constructor.
        this.durationText = (TextView) bindings[2];
        this.durationText.setTag(null);
        this.subtitleView.setTag(null);
        this.dateView.setTag(null);
        this.durationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The item is stored in the inherited youtubeItem field before bit 0x1 is set, so the next
     * pass reads it; id 8 is the same one setVariable accepts.
     */
    public void setItem(YoutubeItem item) {
        this.youtubeItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 8 is the binding id of the item variable
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        YoutubeItem item = this.youtubeItem;

        long dirtyFlagsOnItem = (dirtyFlags & 0x3L);
        // The counters are primitives that start at 0, so with a null item the likes, views and
        // duration formatters receive 0 rather than being skipped.
        long itemDuration = 0;
        String itemSnippetThumbnailsMediumUrl = null;
        long itemLikes = 0;
        long itemViews = 0;
        String itemSnippetPublishedAt = null;
        String itemSnippetTitle = null;
        YoutubeSnippet itemSnippet = null;
        YoutubeThumbnails itemSnippetThumbnails = null;
        Medium itemSnippetThumbnailsMedium = null;

        // Reads stop at the first null level. For example, an item with no snippet still passes
        // its duration, likes and views, while the title, publish time and thumbnail URL stay
        // null.
        if (dirtyFlagsOnItem != 0) {
            if (item != null) {
                // read item.duration
                itemDuration = item.getDuration();
                // read item.likes
                itemLikes = item.getLikes();
                // read item.views
                itemViews = item.getViews();
                // read item.snippet
                itemSnippet = item.getSnippet();
            }


            if (itemSnippet != null) {
                // read item.snippet.publishedAt
                itemSnippetPublishedAt = itemSnippet.getPublishedAt();
                // read item.snippet.thumbnails
                itemSnippetThumbnails = itemSnippet.getThumbnails();
                // read item.snippet.title
                itemSnippetTitle = itemSnippet.getTitle();
            }


            if (itemSnippetThumbnails != null) {
                // read item.snippet.thumbnails.medium
                itemSnippetThumbnailsMedium = itemSnippetThumbnails.getMedium();
            }


            if (itemSnippetThumbnailsMedium != null) {
                // read item.snippet.thumbnails.medium.url
                itemSnippetThumbnailsMediumUrl = itemSnippetThumbnailsMedium.getUrl();
            }
        }
        // batch finished
        if ((dirtyFlagsOnItem) != 0) {

            // Each formatter writes into the view named here: likes go to titleView, the title
            // string to dateView, the view count to durationView, the publish time to subtitleView
            // and the duration to durationText.
            BindingAdapterMethods.setLikesCount(this.titleView, itemLikes);
            // The thumbnail URL is passed with the RelativeLayout imageLayout, not an ImageView.
            BindingAdapterMethods.loadImageWithProgress(this.imageLayout, itemSnippetThumbnailsMediumUrl);
            BindingAdapterMethods.setDurationText(this.durationText, itemDuration);
            BindingAdapterMethods.setYoutubeTimeAgo(this.subtitleView, itemSnippetPublishedAt);
            TextViewBindingAdapter.setText(this.dateView, itemSnippetTitle);
            BindingAdapterMethods.setViewsCount(this.durationView, itemViews);
        }
    }
    /**
     * Returns true while any dirty bit remains for the next executeBindings to consume.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 8 is accepted, and it is routed through setItem so the dirty bit and rebind
     * request happen; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableWasSet = true;
        if (8 == variableId) {
            setItem((YoutubeItem) variable);
        }
        else {
            variableWasSet = false;
        }
        return variableWasSet;
    }

    /**
     * Setting 0x2 directly, not ORing, clears a pending 0x1, but the 0x3 mask in executeBindings
     * still triggers a full write.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
