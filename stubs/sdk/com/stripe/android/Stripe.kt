package com.stripe.android

import androidx.activity.ComponentActivity

/**
 * Stand-in for the Stripe Android SDK (not served): only the members StripeHelper calls. No card
 * can be entered here, so no payment method is ever selected and no payment is confirmed: every
 * payment ends unpaid. Only a test may set [paidForTest].
 */
class Stripe(private val activity: ComponentActivity) {

    fun confirmPayment(clientSecret: String, callback: (confirmed: Boolean, message: String?) -> Unit) {
        if (paidForTest) callback(true, null) else callback(false, UNAVAILABLE)
    }

    companion object {
        const val UNAVAILABLE = "Card payments are not available"

        @JvmStatic
        var paidForTest = false
    }
}

/** Stand-in for the Stripe SDK's payment method selection (see [Stripe]). */
class PaymentSession(private val activity: ComponentActivity, private val listener: PaymentSessionListener) {

    interface PaymentSessionListener {
        fun onPaymentMethodSelected(paymentMethodId: String)
        fun onError(errorCode: Int, errorMessage: String)
    }

    fun presentPaymentMethodSelection() {
        if (Stripe.paidForTest) listener.onPaymentMethodSelected("pm_test")
        else listener.onError(0, Stripe.UNAVAILABLE)
    }
}
