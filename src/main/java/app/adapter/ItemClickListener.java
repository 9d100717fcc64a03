/*
 * Generic row click handler for BindingAdapter. The item is held as a plain Object and passed on,
 * with the adapter, holder and clicked view, to BindingAdapter.onClickItem.
 */
package app.adapter;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final BindingAdapter adapter;
    public final Object item;
    public final BindingAdapter.BindingViewHolder holder;

    public ItemClickListener(BindingAdapter bindingAdapter, Object obj, BindingAdapter.BindingViewHolder bindingViewHolder) {
        this.adapter = bindingAdapter;
        this.item = obj;
        this.holder = bindingViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BindingAdapter.onClickItem(this.adapter, this.item, this.holder, view);
    }
}
