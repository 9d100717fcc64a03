package com.calbetor.animapp.activities

import app.latestvideos.SearchFragment

/**
 * Creates a new [SearchFragment] on each call.
 */
object SearchFragmentFactory : () -> SearchFragment {
    /**
     * A new fragment is built on every call, so no instance is shared.
     */
    override fun invoke(): SearchFragment = SearchFragment()
}
