/*
 * Exercises AdManager and PurchaseManager through static request lists kept in the IronSource,
 * MoPubAds and InMobiInterstitial classes, and through the Stripe.paidForTest flag that steers the
 * payment result. That static state and App's pay model outlive each test, so the Before and After
 * hooks reset them. The ad tests check that each network is asked and what is left when all of
 * them fail. The purchase tests sign in through LoginGraphCallback, open the plan sheet and press
 * subscribe, then read the toast and the stored pro state.
 */
package com.calbetor.animapp.helper.ad

import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.billing.PurchaseManager
import app.listeners.LoginGraphCallback
import com.calbetor.animapp.App
import com.calbetor.animapp.activities.HomeActivity
import com.calbetor.animapp.activities.LoginActivity
import com.calbetor.animapp.activities.loadFleekAds
import com.calbetor.animapp.model.UserModel
import com.calbetor.animapp.model.ad.AdSize
import com.inmobi.ads.InMobiInterstitial
import com.ironsource.mediationsdk.IronSource
import com.mopub.mobileads.MoPubAds
import com.snikpik.android.R
import com.stripe.android.Stripe
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.lang.ref.WeakReference
import testing.ServerTest

@RunWith(RobolectricTestRunner::class)
class AdsTest : ServerTest() {
    /**
     * Clearing the lists first keeps a request logged by an earlier test from being counted here.
     */
    @Before
    fun clearStandIns() {
        // The stand-ins' request logs and the pro state live as long as the test JVM.
        IronSource.requests.clear(); MoPubAds.requests.clear(); InMobiInterstitial.requests.clear()
        // Without this, a purchase stored by an earlier test would leave the user pro.
        App.clearPayModel()
    }

    @After
    fun unpaid() {
        // Done in After, so the flag is reset even when a test fails.
        Stripe.paidForTest = false
    }

    @Test
    fun interstitialFallsThroughEveryNetworkToTheServersHouseAd() {
        // The house ads are loaded before the interstitial is asked for, so the last fallback has
        // something to show.
        runBlocking { loadFleekAds() }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AdManager.showInterstitial(WeakReference(activity))
        // The stored package of the last ad shown marks that the fallback ad was reached; each
        // network must have been asked before it.
        waitFor { settings.getLastAdPackage() == "org.example.reader" }
        assertTrue("interstitial" in IronSource.requests)
        assertTrue(activity.getString(R.string.mopub_interstitial_ad_unit_id) in MoPubAds.requests)
        assertTrue(InMobiInterstitial.requests.isNotEmpty())
        // Falling through every network must not close the activity.
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun failedBannersLeaveTheContainerEmpty() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The container is never attached to the window, so anything added to it shows only in
        // childCount.
        val container = FrameLayout(activity)
        AdManager.showBanner("test", WeakReference(activity), AdSize.BANNER, container)
        // The InMobi request marks that the banner chain has reached that network.
        waitFor { InMobiInterstitial.requests.isNotEmpty() }
        // Running the main looper lets any posted callback add to the container before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.getString(R.string.mopub_banner_ad_unit_id) in MoPubAds.requests)
        assertEquals(0, container.childCount)
    }

    /** Signs in through the stand-in Facebook callback, then opens Home and the plan sheet. */
    private fun openPlanSheet(): HomeActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The callback is completed with a JSON graph result directly, so sign-in happens without
        // any login screen.
        LoginGraphCallback(login, null).onCompleted(JSONObject().put("id", "fb9").put("name", "Pro Buyer").put("email", "fb9@fb.test"), null)
        waitFor { settings.user != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The daily prompt stays off while App.isAllowed() holds.
        PurchaseManager.instance.showProPromptIfNeeded(home)
        PurchaseManager.instance.startPurchaseProcess(home)
        waitFor { ShadowDialog.getLatestDialog() is bottomsheet.BottomSheetDialog }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.subscribe_button).performClick()
        return home
    }

    @Test
    fun purchaseEndsUnpaidAgainstTheBillingStandIn() {
        openPlanSheet()
        waitFor { ShadowToast.getTextOfLatestToast() == Stripe.UNAVAILABLE }
        // assertNotEquals also passes when the pay model is null, as it is after clearPayModel.
        assertNotEquals(1, App.payModel?.purchaseActive)
    }

    @Test
    fun paidStandInIsVerifiedAndTheStoredProStateReadsBack() {
        // The flag is set before the sheet opens, so the subscribe press sees a paid result.
        Stripe.paidForTest = true
        openPlanSheet()
        waitFor { ShadowToast.getTextOfLatestToast() == "Payment verified! Thanks for purchase!" }
        // Syncing a user with purchaseActive 1 stores the pro state that the next two lines read
        // back from App.
        PurchaseManager.syncUserSubscription(UserModel().apply {
            userId = 9; purchaseActive = 1; expireDate = "2027-01-01"
        })
        assertEquals(1, App.payModel?.purchaseActive)
        assertEquals("2027-01-01", App.getExpireDate())
    }
}
