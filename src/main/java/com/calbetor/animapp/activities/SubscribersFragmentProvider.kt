package com.calbetor.animapp.activities

import app.latestvideos.SubscribersFragment

private val subscribersFragmentProvider: () -> SubscribersFragment = { SubscribersFragment() }
