/*
 * Callback contract for the ad helpers; implementing onAdSuccess is optional, since by default it
 * does nothing.
 */
package com.calbetor.animapp.helper.ad

interface AdListener {
    fun onAdLoaded()
    fun onAdSuccess() {}
}
