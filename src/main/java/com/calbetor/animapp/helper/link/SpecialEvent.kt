/*
 * Carries an event type string with its last value, which may be of any type or null.
 */
package com.calbetor.animapp.helper.link

import androidx.annotation.Keep

@Keep
data class SpecialEvent(
    val type: String,
    val lastValue: Any?,
)
