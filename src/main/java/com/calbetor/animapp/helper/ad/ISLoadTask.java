/*
 * This Runnable calls ISHelper.showRewardedAd with the captured weak reference and listener. The
 * call happens only when the task is executed, not when it is built.
 */
package com.calbetor.animapp.helper.ad;

public final class ISLoadTask implements java.lang.Runnable {
        public final java.lang.ref.WeakReference reference;
        public final AdListener type;

        public ISLoadTask(java.lang.ref.WeakReference weakReference, AdListener adListener) {
            this.reference = weakReference;
            this.type = adListener;
        }

        @Override
        public final void run() {
            ISHelper.showRewardedAd(reference, type);
        }
    }
