/*
 * Holds display text for one purchasable item; the note is optional.
 */
package com.calbetor.animapp.model.payment

data class PaymentItem(
    val mainTitle: String,
    val itemTitle: String,
    val itemSubtitle: String,
    val priceLeftText: String,
    val priceRightText: String,
    val note: String? = null,
)
