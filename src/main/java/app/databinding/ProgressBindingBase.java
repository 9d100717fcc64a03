/*
 * Abstract data-binding base for a progress layout; its constructor passes the binding component,
 * root view and local field count up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBindingBase extends ViewDataBinding  {

    protected ProgressBindingBase(Object bindingComponent, View root, int localFieldCount, ProgressBar contentLoadingProgressBar) {
        super(bindingComponent, root, localFieldCount);
    }
}
