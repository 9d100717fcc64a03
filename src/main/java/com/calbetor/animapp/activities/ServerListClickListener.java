/*
 * Forwards a view click to BaseActivity's loader click routine, together with the captured
 * activity and container view group.
 */
package com.calbetor.animapp.activities;

import android.view.View;
import android.view.ViewGroup;

public final class ServerListClickListener implements View.OnClickListener {
    /**
     * This field is typed as BaseActivity and is passed as the first argument to onLoaderClick.
     */
    public final BaseActivity adapter;
    public final ViewGroup container;

    public ServerListClickListener(BaseActivity adapter, ViewGroup container) {
        this.adapter = adapter;
        this.container = container;
    }

    @Override
    public final void onClick(View v) {
        BaseActivity.ShowLoaderJob.onLoaderClick(adapter, container, v);
    }
}
