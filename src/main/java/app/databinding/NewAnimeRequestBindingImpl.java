/*
 * Data-binding class that shows a request item's model as a row. The constructor maps seven views
 * out of the root, clears their tags and marks everything dirty. setNewAnimeRequest stores the
 * model, sets dirty bit 1 and asks for a rebind. executeBindings then takes and clears the flags
 * under the lock and pushes the model's values through BindingAdapterMethods. No field is
 * observed, so only a new model or invalidateAll refreshes the row.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.BindingAdapterMethods;
import com.calbetor.animapp.model.NewAnimeRequestModel;
import com.snikpik.android.R;

/**
 * Binds a NewAnimeRequestModel under variable id 6 to a poster frame, a name, a date and a media
 * type.
 */
public class NewAnimeRequestBindingImpl extends NewAnimeRequestBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionText, 5);
        sViewsWithIds.put(R.id.progress, 6);
    }

    /**
     * Bit 1 marks a new model and bit 2 a full invalidation; executeBindings acts when either is
     * set (mask 3). Starting at -1 leaves every bit set until the first bind.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mBoundView0;

    public NewAnimeRequestBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the number of binding slots: indexes 0 to 4 come from the layout's bound views, and
        // 5 and 6 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NewAnimeRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[5], (FrameLayout) bindings[1], (ProgressBar) bindings[6], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
        this.contentFrame.setTag(null);
        this.mBoundView0 = (RelativeLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    public void setNewAnimeRequest(NewAnimeRequestModel model) {
        this.model = model;
        synchronized (this) {
            // Set under the same lock that executeBindings uses to read and clear the flags, so
            // the bit is not lost between the two.
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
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
            // Flags are copied and zeroed in one locked step, so a model set during binding sets
            // fresh bits and gets its own rebind.
            this.mDirtyFlags = 0;
        }
        NewAnimeRequestModel model = this.model;
        String imageUrl = null;
        String name = null;
        String releaseDate = null;
        String mediaType = null;
        // With a null model every value stays null but the block below still runs, so the row is
        // cleared rather than left showing the previous item.
        if ((dirtyFlags & 3) != 0 && model != null) {
            imageUrl = model.getImageFullPath();
            // Movies carry a title and a release date, TV shows a name and a first air date.
            name = model.getTitle() != null ? model.getTitle() : model.getName();
            releaseDate = model.getReleaseDate() != null ? model.getReleaseDate() : model.getDate();
            mediaType = model.getMediaType();
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdapterMethods.loadImageWithProgress(this.contentFrame, imageUrl);
            BindingAdapterMethods.setPrimaryText(this.titleText, name);
            BindingAdapterMethods.setPrimaryText(this.countText, releaseDate);
            BindingAdapterMethods.setPrimaryText(this.statusText, mediaType);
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
        if (6 == variableId) {
            this.setNewAnimeRequest((NewAnimeRequestModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning bit 2 alone is enough because executeBindings tests both bits together.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
}
