/*
 * Hides the loader on the main layout and does nothing while binding or its mainLayout is null.
 */
package com.calbetor.animapp.activities

internal fun HomeActivity.showEpisodeLayout() {
    if (binding != null) {
        binding?.mainLayout?.let { hideLoader(it) }
    }
}
