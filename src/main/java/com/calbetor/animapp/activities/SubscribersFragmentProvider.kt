/*
 * Supplies a new SubscribersFragment each time subscribersFragmentProvider is invoked.
 */
package com.calbetor.animapp.activities

import app.latestvideos.SubscribersFragment

internal val subscribersFragmentProvider: () -> SubscribersFragment = { SubscribersFragment() }
