package com.calbetor.animapp.activities

import app.latestvideos.HomeFragment

private val layoutModel: () -> HomeFragment = { HomeFragment() }
