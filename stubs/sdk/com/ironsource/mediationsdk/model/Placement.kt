package com.ironsource.mediationsdk.model

/** Stand-in for the ironSource SDK's reward placement (not served). */
class Placement(val placementName: String?, val rewardName: String?, val rewardAmount: Int)
