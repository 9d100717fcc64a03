package com.calbetor.animapp.activities

import app.fragments.movie.SeasonListFragment

/**
 * Creates a new [SeasonListFragment] on each call.
 */
object SeasonListFactory : () -> SeasonListFragment {
    /**
     * A new fragment is built on every call, so no instance is shared.
     */
    override fun invoke(): SeasonListFragment = SeasonListFragment()
}
