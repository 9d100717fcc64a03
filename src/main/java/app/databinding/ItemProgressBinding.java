/*
 * Data binding for a row holding a single ProgressBar that takes no variables and observes no
 * fields, so a rebind does nothing beyond clearing the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.snikpik.android.R;

public class ItemProgressBinding extends ProgressBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps progressBar1 to slot 1 of the bindings array; slot 0 holds the root, which is why 2 is
   * passed to mapBindings as the array size.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.progressBar1, 1);
  }

  private final LinearLayout rootLayout;

  /**
   * All bits are set, so the binding counts as dirty from construction on, before invalidateAll is
   * ever called.
   */
  private long mDirtyFlags = -1;

  public ItemProgressBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observable local fields and the ProgressBar from slot 1 up to the base class.
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's tag and then sets the binding's own root tag, so the view can be linked
    // back to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidateAll replaces the all-bits starting value with 1 and requests a rebind.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There are no expressions to evaluate, so clearing the flags marks the rebind done, and
        // hasPendingBindings then returns false.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value is enough for hasPendingBindings to report pending work.
        mDirtyFlags = 1;
    }
    requestRebind();
  }
}
