package com.calbetor.animapp.helper.ad;

import com.mopub.common.SdkInitializationListener;

/**
 * This stateless singleton calls MoPubHelper.onSdkInitialized when the MoPub SDK reports that
 * initialization has finished.
 */
public final class MoPubInitListener implements SdkInitializationListener {
        public static final MoPubInitListener INSTANCE = new MoPubInitListener();

        private MoPubInitListener() {
            super();
        }

        @Override
        public final void onInitializationFinished() {
            MoPubHelper.onSdkInitialized();
        }
    }
