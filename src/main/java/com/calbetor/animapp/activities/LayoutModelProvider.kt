/*
 * Supplies a new HomeFragment instance each time layoutModel is invoked.
 */
package com.calbetor.animapp.activities

import app.latestvideos.HomeFragment

internal val layoutModel: () -> HomeFragment = { HomeFragment() }
