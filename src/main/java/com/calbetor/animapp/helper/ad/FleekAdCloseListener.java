/*
 * Forwards a close-button click to FleekAdHelper.onCloseClick along with the dialog captured at
 * construction.
 */
package com.calbetor.animapp.helper.ad;

public final class FleekAdCloseListener implements android.view.View.OnClickListener {
        public final android.app.Dialog dialog;

        public FleekAdCloseListener(android.app.Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onClick(android.view.View v) {
            FleekAdHelper.onCloseClick(dialog, v);
        }
    }
