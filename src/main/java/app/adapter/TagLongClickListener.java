/*
 * Long-press handler for a DiffBindingAdapter item. It returns
 * DiffBindingAdapter.onLongClickItem's result for the stored adapter, item and pressed view, so
 * Android knows whether the press was consumed.
 */
package app.adapter;

import android.view.View;

public final class TagLongClickListener implements View.OnLongClickListener {
    public final DiffBindingAdapter adapter;
    public final Object item;

    public TagLongClickListener(DiffBindingAdapter diffBindingAdapter, Object obj) {
        this.adapter = diffBindingAdapter;
        this.item = obj;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return DiffBindingAdapter.onLongClickItem(this.adapter, this.item, view);
    }
}
