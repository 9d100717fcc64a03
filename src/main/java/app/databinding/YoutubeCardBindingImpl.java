/*
 * Binds a YoutubeItem to a card. It loads the default thumbnail URL into the image, formats the
 * publish time as elapsed time, and sets the title text. setItem sets dirty bit 0x1 and requests a
 * rebind. executeBindings drains the flags under the lock, walks item, snippet, thumbnails,
 * default and url, stopping wherever a level is null, and then writes every view. The
 * constructor's invalidateAll sets 0x2, so the card is written once even before an item arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calbetor.animapp.model.youtube.Default;
import com.calbetor.animapp.model.youtube.YoutubeItem;
import com.calbetor.animapp.model.youtube.YoutubeSnippet;
import com.calbetor.animapp.model.youtube.YoutubeThumbnails;

import app.adapter.BindingAdapterMethods;

public class YoutubeCardBindingImpl extends YoutubeCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is registered by id; mapBindings places all four views in slots 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final CardView cardView;
    /**
     * Every bit is set at first, but the constructor's invalidateAll replaces this with 0x2 before
     * the first pass.
     */
    private long mDirtyFlags = -1L;
    public YoutubeCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the size of the bindings array: card, thumbnail, title and published-time views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private YoutubeCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed as publishedText and slot 2 as titleText, following the parameter order
        // of the base constructor.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.thumbnail.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.publishedText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Stores the item, then marks bit 0x1 under the lock; a null item is accepted and clears the
     * views on the next pass.
     */
    public void setItem(YoutubeItem item) {
        this.mItem = item;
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
        YoutubeItem item = this.mItem;

        // Either 0x1 from setItem or 0x2 from invalidateAll makes the views update; with flags
        // 0x1, the value 0x1 & 0x3 = 1 is nonzero, so the pass writes the views.
        long dirtyFlagsOnItem = (dirtyFlags & 0x3L);
        String itemSnippetTitle = null;
        String itemSnippetPublishedAt = null;
        Default itemSnippetThumbnailsDefault = null;
        YoutubeSnippet itemSnippet = null;
        YoutubeThumbnails itemSnippetThumbnails = null;
        String itemSnippetThumbnailsDefaultUrl = null;

        // Each level is read only when the one above is non-null. For example, an item whose
        // snippet has null thumbnails still shows its title and publish time, and loadTintedImage
        // receives a null URL.
        if (dirtyFlagsOnItem != 0) {
            if (item != null) {
                // read item.snippet
                itemSnippet = item.getSnippet();
            }


            if (itemSnippet != null) {
                // read item.snippet.title
                itemSnippetTitle = itemSnippet.getTitle();
                // read item.snippet.publishedAt
                itemSnippetPublishedAt = itemSnippet.getPublishedAt();
                // read item.snippet.thumbnails
                itemSnippetThumbnails = itemSnippet.getThumbnails();
            }


            if (itemSnippetThumbnails != null) {
                // read item.snippet.thumbnails.default
                itemSnippetThumbnailsDefault = itemSnippetThumbnails.get_default();
            }


            if (itemSnippetThumbnailsDefault != null) {
                // read item.snippet.thumbnails.default.url
                itemSnippetThumbnailsDefaultUrl = itemSnippetThumbnailsDefault.getUrl();
            }
        }
        // batch finished
        if ((dirtyFlagsOnItem) != 0) {

            BindingAdapterMethods.loadTintedImage(this.thumbnail, itemSnippetThumbnailsDefaultUrl);
            BindingAdapterMethods.setYoutubeTimeAgo(this.publishedText, itemSnippetPublishedAt);
            TextViewBindingAdapter.setText(this.titleText, itemSnippetTitle);
        }
    }
    /**
     * Reports pending work whenever any dirty bit has not yet been consumed by executeBindings.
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
     * Only variable id 8 is handled; other ids return false. A non-YoutubeItem value throws
     * ClassCastException.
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
     * Overwrites the flags with 0x2 instead of ORing, which is enough because the binding pass
     * only checks the 0x3 mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
