/*
 * Click handler for a section row in MultiBindingAdapter. It forwards the stored adapter and
 * holder, with the clicked view, to MultiBindingAdapter.onClickItem.
 */
package app.adapter;

import android.view.View;

public final class SectionClickListener implements View.OnClickListener {
    public final MultiBindingAdapter adapter;
    public final MultiBindingAdapter.MultiViewHolder holder;

    public SectionClickListener(MultiBindingAdapter multiBindingAdapter, MultiBindingAdapter.MultiViewHolder multiViewHolder) {
        this.adapter = multiBindingAdapter;
        this.holder = multiViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MultiBindingAdapter.onClickItem(this.adapter, this.holder, view);
    }
}
