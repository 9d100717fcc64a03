/*
 * Forwards a click on a Fleek ad view to FleekAdHelper.onAdClick. It passes the dialog, the ad
 * data and a weak reference captured at construction.
 */
package com.calbetor.animapp.helper.ad;

public final class FleekAdClickListener implements android.view.View.OnClickListener {
        public final android.app.Dialog dialog;
        public final com.calbetor.animapp.response.AdsResponse.FleekAd ad;
        /**
         * This is a raw WeakReference, so its target can be collected and get() may then return
         * null.
         */
        public final java.lang.ref.WeakReference reference;

        public FleekAdClickListener(android.app.Dialog dialog, com.calbetor.animapp.response.AdsResponse.FleekAd fleekAd, java.lang.ref.WeakReference weakReference) {
            this.dialog = dialog;
            this.ad = fleekAd;
            this.reference = weakReference;
        }

        @Override
        public final void onClick(android.view.View v) {
            FleekAdHelper.onAdClick(dialog, ad, reference, v);
        }
    }
