/*
 * Checks two AppHelper conversions under Robolectric: a link sealed with AesCipher under
 * Bdjfldjfkjsoiuer.tryKey decrypts, and a plain URL passes through unchanged. A server date is
 * formatted without shifting its day in the device's zone.
 */
package com.calbetor.animapp.helper

import android.util.Base64
import app.billing.AesCipher
import com.calbetor.animapp.provider.Bdjfldjfkjsoiuer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class AppHelperTest {

    @Test
    fun storedLinksAreDecryptedWithThePrimaryKeyAndPlainLinksPassThrough() {
        val iv = Base64.encodeToString(ByteArray(16) { it.toByte() }, Base64.NO_WRAP)
        val sealed = AesCipher.encrypt(Bdjfldjfkjsoiuer.tryKey, iv, "https://video.example/1.mp4")

        assertEquals("https://video.example/1.mp4", AppHelper.decryptLink(sealed))
        assertEquals("http://video.example/2.mp4", AppHelper.decryptLink("http://video.example/2.mp4"))
    }

    @Test
    fun serverDatesKeepTheirDayWestOfUtc() {
        val zone = TimeZone.getDefault()
        // New York lies behind UTC, so a date read as UTC midnight would show 9 MAY. The finally
        // block restores the zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            assertEquals("10 MAY", AppHelper.formatDayMonth("2024-05-10"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
