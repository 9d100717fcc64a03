/*
 * Data binding for a sorting header with no variables. Four views found by id are handed to the
 * video-item base, and executeBindings only clears the dirty flag, so nothing in this class writes
 * to those views.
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

import com.snikpik.android.R;

public class VideoSortBinding extends AbstractVideoItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // All four child views are looked up by id in slots 1 to 4; only the root in slot 0 comes
        // from a binding tag and has its tag cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videos, 1);
        sViewsWithIds.put(R.id.sorting, 2);
        sViewsWithIds.put(R.id.sortingText, 3);
        sViewsWithIds.put(R.id.dropDown, 4);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout sortingLayout;

    public VideoSortBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VideoSortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Roles follow the slots: dropDown becomes imageView, sorting becomes layoutRoot,
        // sortingText becomes titleText and videos becomes subtitleText.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (RelativeLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        this.sortingLayout = (LinearLayout) bindings[0];
        this.sortingLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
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
        // Any id is reported as set, though nothing is stored.
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is used; the first executeBindings after construction clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
