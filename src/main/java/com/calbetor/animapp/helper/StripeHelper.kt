/*
 * Keeps one shared instance that runs a subscription in order. initCustomerSession stores the
 * server's session, initPaymentSession wraps it in a Stripe PaymentSession, and a picked card
 * calls subscribe. Any successful result other than active reports verifyPayment, after which
 * confirmPaymentIntent finishes the payment. All state lives in this singleton's fields, so a
 * later caller's callbacks replace earlier ones.
 */
package com.calbetor.animapp.helper

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import api.AppApi
import com.calbetor.animapp.App
import com.calbetor.animapp.model.payment.PaymentItem
import com.calbetor.animapp.model.payment.UserPaymentSession
import com.calbetor.animapp.response.isSuccess
import com.stripe.android.PaymentSession
import com.stripe.android.Stripe
import kotlinx.coroutines.launch

/**
 * Card subscription through Stripe: the server gives the customer key, the plan and any pending
 * intent, Stripe collects the card, the server creates the subscription. Every step reports
 * through the callbacks set before initCustomerSession.
 */
class StripeHelper private constructor() {

    /**
     * Event kinds passed to paymentCallback. customerSuccess and subscriptionSuccess carry no
     * other arguments. paymentSessionInit carries the stored session's method, secret and item.
     * Both verification kinds carry the method id and secret.
     */
    enum class StripCallbackType {
        customerSuccess, paymentSessionInit, subscriptionSuccess, verifyPayment, subscriptionSuccessWithVerification
    }

    private var errorCallback: ((String?) -> Unit)? = null
    private var readyCallback: (() -> Unit)? = null
    private var processingCallback: ((String, String, Boolean) -> Unit)? = null
    private var paymentCallback: ((StripCallbackType, String?, String?, PaymentItem?) -> Unit)? = null
    /**
     * Set only by a successful initCustomerSession; initPaymentSession refuses to run while it is
     * null.
     */
    private var userSession: UserPaymentSession? = null
    /**
     * Null until initPaymentSession, so presentPaymentMethodSelection does nothing before then.
     */
    private var paymentSession: PaymentSession? = null

    fun setErrorCallback(callback: (String?) -> Unit) {
        errorCallback = callback
    }

    fun setReadyCallback(callback: () -> Unit) {
        readyCallback = callback
    }

    fun setProcessingCallback(callback: (String, String, Boolean) -> Unit) {
        processingCallback = callback
    }

    fun setPaymentCallback(callback: (StripCallbackType, String?, String?, PaymentItem?) -> Unit) {
        paymentCallback = callback
    }

    fun initCustomerSession(activity: ComponentActivity) {
        activity.lifecycleScope.launch {
            // runCatching turns a thrown network or parsing error into a null response, and a null
            // response always takes the error branch with the fallback message.
            val response = runCatching { AppApi.getInstance().getEphemeralKeys(API_VERSION, App.countryCode) }.getOrNull()
            if (response.isSuccess && response?.data != null) {
                userSession = response.data
                paymentCallback?.invoke(StripCallbackType.customerSuccess, null, null, null)
            } else {
                errorCallback?.invoke(response?.msg ?: "Error connecting to server!")
            }
        }
    }

    fun initPaymentSession(activity: ComponentActivity) {
        val session = userSession
        if (session == null) {
            errorCallback?.invoke("Error getting payment info!")
            return
        }
        // The listener forwards the chosen payment method id straight to subscribe, using this
        // same activity's lifecycle scope.
        paymentSession = PaymentSession(activity, object : PaymentSession.PaymentSessionListener {
            override fun onPaymentMethodSelected(paymentMethodId: String) = subscribe(activity, paymentMethodId)

            override fun onError(errorCode: Int, errorMessage: String) {
                errorCallback?.invoke(errorMessage)
            }
        })
        readyCallback?.invoke()
        // A pending payment method with its secret lets the user resume the last payment.
        paymentCallback?.invoke(
            StripCallbackType.paymentSessionInit, session.paymentMethod, session.clientSecret, session.paymentItem
        )
    }

    fun presentPaymentMethodSelection() {
        paymentSession?.presentPaymentMethodSelection()
    }

    /**
     * The coroutine runs in the activity's lifecycleScope, so if the activity is destroyed before
     * the server replies, nothing fires after the processing notice.
     */
    private fun subscribe(activity: ComponentActivity, paymentMethodId: String) {
        processingCallback?.invoke("Processing Payment", "Please wait", false)
        activity.lifecycleScope.launch {
            val response = runCatching { AppApi.getInstance().getSubscription(paymentMethodId, App.countryCode) }.getOrNull()
            when {
                !response.isSuccess -> errorCallback?.invoke(response?.msg ?: "Error connecting to server!")
                // Only the exact data string active counts as done; any other value, null
                // included, falls through to the verification branch.
                response?.data == "active" -> paymentCallback?.invoke(StripCallbackType.subscriptionSuccess, null, null, null)
                // Anything else still needs the card holder's confirmation.
                else -> paymentCallback?.invoke(
                    StripCallbackType.verifyPayment, paymentMethodId, userSession?.clientSecret, null
                )
            }
        }
    }

    fun confirmPaymentIntent(activity: ComponentActivity, id: String, secret: String) {
        processingCallback?.invoke("Verifying Payment", "Please wait", false)
        // On confirmation the method id and secret are passed back unchanged; on failure the
        // message from the confirm result goes to errorCallback.
        Stripe(activity).confirmPayment(secret) { confirmed, message ->
            if (confirmed) paymentCallback?.invoke(StripCallbackType.subscriptionSuccessWithVerification, id, secret, null)
            else errorCallback?.invoke(message)
        }
    }

    companion object {
        private const val API_VERSION = "2020-03-02"
        /**
         * Created on the first getInstance call and then reused for the whole process.
         */
        private val helper by lazy { StripeHelper() }

        fun getInstance(): StripeHelper = helper
    }
}
