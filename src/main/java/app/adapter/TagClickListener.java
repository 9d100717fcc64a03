/*
 * Click handler for a DiffBindingAdapter item. It passes the adapter and the item, held as a plain
 * Object, with the clicked view to DiffBindingAdapter.onClickItem.
 */
package app.adapter;

import android.view.View;

public final class TagClickListener implements View.OnClickListener {
    public final DiffBindingAdapter adapter;
    public final Object item;

    public TagClickListener(DiffBindingAdapter diffBindingAdapter, Object obj) {
        this.adapter = diffBindingAdapter;
        this.item = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DiffBindingAdapter.onClickItem(this.adapter, this.item, view);
    }
}
