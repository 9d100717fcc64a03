/*
 * Pairs an item with its ephemeral key JSON; the secret and method are optional.
 */
package com.calbetor.animapp.model.payment

data class UserPaymentSession(
    val ephemeralKeyJson: String,
    val paymentItem: PaymentItem,
    val clientSecret: String? = null,
    val paymentMethod: String? = null,
)
