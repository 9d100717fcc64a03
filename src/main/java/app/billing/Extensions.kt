/*
 * Small extension helpers for the UI: string null checks, toasts, relative time texts and short
 * counts. formatEpisodeDates runs an episode's raw server dates through formatReleaseDate and
 * stores the results in the model's display fields, so it has to run again whenever those raw
 * dates change.
 */
package app.billing

import android.content.Context
import android.text.format.DateUtils
import android.util.Patterns
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.model.EpisodeBaseModel
import com.calbetor.animapp.model.EpisodeModel
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

@OptIn(ExperimentalContracts::class)
fun String?.isNotNullOrBlank(): Boolean {
    // The contract lets the compiler treat the receiver as a non-null String wherever this returns
    // true, so callers need no !! after the check.
    contract { returns(true) implies (this@isNotNullOrBlank != null) }
    return !isNullOrBlank()
}

fun String.isValidUrl(): Boolean = Patterns.WEB_URL.matcher(this).matches()

// Null or empty messages show nothing.
fun Context.toast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
    if (!message.isNullOrEmpty()) Toast.makeText(this, message, duration).show()
}

fun Fragment.toast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
    // A fragment with no context shows nothing.
    context?.toast(message, duration)
}

/**
 * "5 minutes ago", "2 days ago" and so on, counted from now.
 */
fun TextView.setTimeText(time: Long) {
    text = DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
}

// Server dates come with or without a time; a date alone counts from its local midnight.
fun String.formatReleaseDate(): String {
    // If the parse with a time throws, the date-only parse is tried; an exception from that second
    // parse reaches the caller.
    val date = runCatching { AppHelper.parseServerDateTime(this) }.getOrElse { AppHelper.parseServerDate(this) }
    return DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
}

fun EpisodeBaseModel.formatEpisodeDates() {
    videoReleaseDateStr = videoReleaseDate?.formatReleaseDate()
    dubReleaseDateStr = dubReleaseDate?.formatReleaseDate()
    // A blank watch history is set to null instead of being parsed.
    if (this is EpisodeModel) watchHistoryTimeStr = watchHistoryTime?.takeIf { it.isNotBlank() }?.formatReleaseDate()
}

/**
 * 999 stays "999", 1200 gives "1.2K", 3400000 gives "3.4M".
 */
fun Int.formatCount(): String = when {
    // The count is divided as a float and rounded to one decimal using the default locale, so the
    // decimal mark can be a comma.
    this >= 1_000_000 -> String.format("%.1fM", this / 1_000_000f)
    this >= 1_000 -> String.format("%.1fK", this / 1_000f)
    else -> toString()
}
