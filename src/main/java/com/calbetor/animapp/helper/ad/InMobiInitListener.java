package com.calbetor.animapp.helper.ad;

import com.inmobi.sdk.SdkInitializationListener;

/**
 * This stateless singleton forwards the InMobi SDK initialization callback to
 * InMobiHelper.onInitResult, passing the Error argument unchanged.
 */
public final class InMobiInitListener implements SdkInitializationListener {
        public static final InMobiInitListener INSTANCE = new InMobiInitListener();

        private InMobiInitListener() {
        }

        @Override
        public final void onInitializationComplete(Error error) {
            InMobiHelper.onInitResult(error);
        }
    }
