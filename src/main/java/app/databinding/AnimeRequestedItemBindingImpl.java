/*
 * Binds one AnimeRequestedModel into a requested-anime row. setAnimeRequested stores the item,
 * sets dirty bit 1 and asks for a rebind, and executeBindings then reads the title, image, type
 * and release date and hands them to BindingAdapterMethods. Dirty bits follow the same scheme as
 * the other rows: 2 from invalidateAll means rebind everything, 1 means the item changed, and both
 * pass the mask-3 check.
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

import com.calbetor.animapp.model.AnimeRequestedModel;
import com.snikpik.android.R;

import app.adapter.BindingAdapterMethods;

public class AnimeRequestedItemBindingImpl extends AnimeRequestedItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the progress view is looked up by id, in slot 5; slots 0 to 4 come from binding
        // tags, giving six slots in all.
        sViewsWithIds.put(R.id.progress, 5);
    }

    private long mDirtyFlags = -1L;
    private final RelativeLayout mBoundView0;

    public AnimeRequestedItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AnimeRequestedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the frame that receives the image and slot 5 is the progress view; slots 4, 2
        // and 3 go to the base class's text views in that argument order.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (ProgressBar) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
        this.frameLayout.setTag(null);
        this.mBoundView0 = (RelativeLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.nameText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Setting bit 2 makes the first pass run before any item is set, pushing null texts and a
        // null image URL.
        this.invalidateAll();
    }

    public void setAnimeRequested(AnimeRequestedModel item) {
        this.item = item;
        synchronized (this) {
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
        String animeTitle = null;
        // Snapshot and clear under the lock so that a setter call after this point leaves a new
        // bit and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AnimeRequestedModel item = this.item;
        String releaseDate = null;
        String imageUrl = null;
        String title = null;
        // A null item leaves all four locals null, yet the second block still runs and passes
        // those nulls on.
        if ((dirtyFlags & 3) != 0 && item != null) {
            animeTitle = item.getTitle();
            imageUrl = item.getImage();
            // The model's type string is what statusText shows.
            title = item.getType();
            releaseDate = item.getReleaseDate();
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdapterMethods.loadImageWithProgress(this.frameLayout, imageUrl);
            BindingAdapterMethods.setPrimaryText(nameText, animeTitle);
            BindingAdapterMethods.setPrimaryText(dateText, releaseDate);
            BindingAdapterMethods.setPrimaryText(statusText, title);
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
        // 6 is the only accepted id, matching the notifyPropertyChanged call in the setter; other
        // ids return false.
        if (6 == variableId) {
            this.setAnimeRequested((AnimeRequestedModel) variable);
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
