package com.ironsource.mediationsdk

/** Stand-in for the ironSource SDK's banner sizes (not served). */
class ISBannerSize private constructor(val description: String) {
    companion object {
        @JvmField val BANNER = ISBannerSize("BANNER")
        @JvmField val LARGE = ISBannerSize("LARGE")
        @JvmField val RECTANGLE = ISBannerSize("RECTANGLE")
    }
}
