/*
 * Generic long-press handler for BindingAdapter rows. It forwards the untyped item, adapter and
 * holder to BindingAdapter.onLongClickItem and returns its result, which Android reads as whether
 * the press was consumed.
 */
package app.adapter;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final BindingAdapter adapter;
    public final Object item;
    public final BindingAdapter.BindingViewHolder holder;

    public ItemLongClickListener(BindingAdapter bindingAdapter, Object obj, BindingAdapter.BindingViewHolder bindingViewHolder) {
        this.adapter = bindingAdapter;
        this.item = obj;
        this.holder = bindingViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return BindingAdapter.onLongClickItem(this.adapter, this.item, this.holder, view);
    }
}
