/*
 * Supplies a new UpcomingFragment on each call and is private, so only this file can use it.
 */
package com.calbetor.animapp.activities

import app.ui.upcoming.UpcomingFragment

private val upcomingFragmentProvider: () -> UpcomingFragment = { UpcomingFragment() }
