/*
 * Drives the paid-subscription UI: a daily pro prompt, Stripe customer and payment-session setup,
 * and bottom sheets to pay by card or resume a pending payment. startPurchaseProcess registers
 * callbacks on the StripeHelper singleton and then starts the customer session. Each callback type
 * moves the flow on: customer success leads to payment-session init, which opens a payment sheet
 * or an options sheet and ends in success or verification messages. Click handling sits in small
 * listener classes in the companion; they capture the dialog, manager and activity and call
 * private companion functions. The companion also turns a UserModel into the stored payment
 * setting.
 */
package app.billing

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import bottomsheet.BottomSheetDialog
import com.calbetor.animapp.App
import com.calbetor.animapp.activities.HomeActivity
import com.calbetor.animapp.helper.AppHelper
import com.calbetor.animapp.helper.StripeHelper
import com.calbetor.animapp.model.PayModel
import com.calbetor.animapp.model.UserModel
import com.calbetor.animapp.model.payment.PaymentItem
import com.calbetor.animapp.provider.Bdjfldjfkjsoiuer
import com.google.gson.Gson
import com.snikpik.android.R
import app.databinding.PaymentLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

class PurchaseManager(context: Context) {

    companion object PurchaseCompanion {

        /**
         * Built on first access with the application context, so one manager serves every
         * activity; the constructor's context parameter is not stored.
         */
        val instance by lazy {
            PurchaseManager(App.getInstance().applicationContext)
        }

        private class SubscribeClickListener(
            private val subscribeAction: () -> Unit,
            private val sheet: BottomSheetDialog
        ) : View.OnClickListener {
            override fun onClick(view: View) = onSubscribeClicked(subscribeAction, sheet, view)
        }

        /**
         * Captures the pending payment id and secret when the options sheet is built, so a click
         * acts on those values rather than on later ones.
         */
        private class PaymentOptionListener(
            private val manager: PurchaseManager,
            private val activity: ComponentActivity,
            private val item: PaymentItem,
            private val id: String?,
            private val secret: String?
        ) : AdapterView.OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id2: Long
            ) {
                onPaymentOptionSelected(
                    manager,
                    activity,
                    item,
                    id,
                    secret,
                    parent,
                    view,
                    position,
                    id2
                )
            }
        }

        private class BuyClickListener(
            private val dialog: AlertDialog,
            private val manager: PurchaseManager,
            private val activity: HomeActivity
        ) : View.OnClickListener {
            override fun onClick(view: View) = onBuyButtonClicked(dialog, manager, activity, view)
        }

        private class LaterClickListener(private val dialog: AlertDialog) : View.OnClickListener {
            override fun onClick(view: View) = onLaterButtonClicked(dialog, view)
        }

        private fun onSubscribeClicked(
            subscribeAction: () -> Unit,
            sheet: BottomSheetDialog,
            view: View
        ) {
            subscribeAction()
            sheet.cancel()
        }

        private fun onPaymentOptionSelected(
            manager: PurchaseManager,
            activity: ComponentActivity,
            item: PaymentItem,
            id: String?,
            secret: String?,
            parent: AdapterView<*>,
            view: View,
            position: Int,
            id2: Long
        ) {
            // id2 is compared with item ids 1 and 2 from showPaymentOptionsDialog. Id 1 opens a
            // new payment sheet whose subscribe button presents Stripe method selection. Id 2
            // confirms the pending intent. The !! on id and secret rely on item 2 being added only
            // when both pass isNotNullOrBlank.
            if (id2 == 1L) {
                manager.showPaymentSheet(activity, item) {
                    StripeHelper.getInstance().presentPaymentMethodSelection()
                }
            } else if (id2 == 2L) {
                StripeHelper.getInstance().confirmPaymentIntent(activity, id!!, secret!!)
            }
        }

        /**
         * These thin wrappers let the payment callback in startPurchaseProcess open sheets through
         * an explicitly passed manager.
         */
        private fun openPaymentOptionsDialog(
            manager: PurchaseManager,
            activity: ComponentActivity,
            id: String?,
            secret: String?,
            item: PaymentItem
        ) = manager.showPaymentOptionsDialog(activity, id, secret, item)

        private fun openPaymentSheet(
            manager: PurchaseManager,
            activity: ComponentActivity,
            item: PaymentItem,
            subscribeAction: () -> Unit
        ) = manager.showPaymentSheet(activity, item, subscribeAction)

        private fun onBuyButtonClicked(
            dialog: AlertDialog,
            manager: PurchaseManager,
            activity: HomeActivity,
            view: View
        ) {
            dialog.cancel()
            manager.startPurchaseProcess(activity)
        }

        private fun onLaterButtonClicked(dialog: AlertDialog, view: View) {
            dialog.cancel()
        }

        /**
         * Copies the expiry, purchase and user fields into a PayModel and serializes it with Gson.
         * The result of AesCipher.encrypt with the two Bdjfldjfkjsoiuer values is stored in
         * settings.payment. A null model leaves the stored value untouched, but
         * refreshPurchaseState runs in both cases.
         */
        fun syncUserSubscription(model: UserModel?) {
            if (model != null) {
                App.getInstance().settings.payment =
                    AesCipher.encrypt(
                        Bdjfldjfkjsoiuer.tialKey,
                        Bdjfldjfkjsoiuer.accessKey,
                        Gson().toJson(PayModel().apply {
                            expireDate = model.expireDate
                            purchaseActive = model.purchaseActive
                            tubeExpireDate = model.tubeExpireDate
                            userId = model.userId
                        })
                    )
            }
            App.refreshPurchaseState()
        }
    }

    /**
     * The BottomSheet style is applied only when isFeatureEnabled is true. The binding's item is
     * set after the sheet is shown, and the subscribe button runs subscribeAction and then cancels
     * the sheet.
     */
    private fun showPaymentSheet(
        activity: ComponentActivity,
        item: PaymentItem,
        subscribeAction: () -> Unit
    ) {
        val builder =
            if (App.getInstance().isFeatureEnabled)
                BottomSheetDialog.BottomSheetBuilder(activity, R.style.BottomSheet)
            else
                BottomSheetDialog.BottomSheetBuilder(activity)

        val binding = PaymentLayoutBinding.inflate(activity.layoutInflater)

        builder.setCustomView(binding.root)
        val dialog = builder.build()
        dialog.show()

        binding.item = item
        binding.subscribeButton.setOnClickListener(SubscribeClickListener(subscribeAction, dialog))
    }

    /**
     * Option 1 is always listed; option 2, resuming an unconfirmed payment, appears only when both
     * id and secret pass isNotNullOrBlank.
     */
    private fun showPaymentOptionsDialog(
        activity: ComponentActivity,
        id: String?,
        secret: String?,
        item: PaymentItem
    ) {
        val builder =
            if (App.getInstance().isFeatureEnabled)
                BottomSheetDialog.BottomSheetBuilder(activity, R.style.BottomSheet)
            else
                BottomSheetDialog.BottomSheetBuilder(activity)
        builder.addItem(1, "Pay With Card")
        if (id.isNotNullOrBlank() && secret.isNotNullOrBlank()) {
            builder.addItem(2, "Continue Last Payment (Pending For Confirmation)")
        }
        builder.setItemClickListener(PaymentOptionListener(this, activity, item, id, secret))
            .build()
            .show()
    }

    /**
     * The prompt shows at most once per elapsed day. The method returns early when isPremiumActive
     * is false, restrictedToYoutube is set, isAllowed is true, or on first run. The first eligible
     * call only records the time. Example: with the last prompt at 10:00 yesterday, a call at
     * 09:59 gives a diff under 86,400,000 ms and does nothing. A call at 10:00 resets the time and
     * shows the dialog unless isBeforeCutoffOct2021 is true; the reset happens even when the
     * dialog is not shown.
     */
    fun showProPromptIfNeeded(activity: HomeActivity) {
        if (!App.isPremiumActive ||
            App.appConfig.restrictedToYoutube ||
            App.isAllowed()
        ) {
            return
        }

        if (App.getInstance().settings.isFirstRun) return

        val last = App.getInstance().settings.getLastProPromptTime()
        if (last == 0L) {
            App.getInstance().settings.setLastProPromptTime()
            return
        }

        val diff = Date().time - last
        // 24 h × 60 min × 60 s × 1000 ms = 86,400,000; the L makes the final multiplication a
        // Long, matching the Long timestamps.
        val oneDayMillis = 24 * 60 * 60 * 1000L

        if (diff >= oneDayMillis) {
            App.getInstance().settings.setLastProPromptTime()
            if (!AppHelper.isBeforeCutoffOct2021) {
                showProPromptDialog(activity)
            }
        }
    }

    /**
     * The inflated layout must contain buy_button and later_button, otherwise setOnClickListener
     * is called on null and throws. Touches outside do not close the dialog, so it closes only
     * through these buttons or back. Buy cancels the dialog and then starts the purchase process.
     */
    private fun showProPromptDialog(activity: HomeActivity): AlertDialog {
        val dialogView = activity.layoutInflater.inflate(R.layout.pro_prompt_dialog, null)
        val dialog = AlertDialog.Builder(activity).setView(dialogView).create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)

        dialogView.findViewById<View>(R.id.buy_button).setOnClickListener(
            BuyClickListener(dialog, this, activity)
        )
        dialogView.findViewById<View>(R.id.later_button).setOnClickListener(
            LaterClickListener(dialog)
        )

        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        dialog.show()
        return dialog
    }

    /**
     * A non-cancelable loader is shown first. The callbacks are registered on the shared
     * StripeHelper before initCustomerSession, because the session's results arrive through them.
     */
    fun startPurchaseProcess(activity: HomeActivity) {
        activity.showLoader("Loading Payment Info", false, "Loading")
        val helper = StripeHelper.getInstance().apply {
            // Errors are posted to the main dispatcher in the activity's lifecycleScope, so they
            // are dropped once the activity is destroyed.
            setErrorCallback { msg ->
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.toast("$msg", Toast.LENGTH_LONG)
                    activity.hideLoader()
                }
            }
            setReadyCallback {
                activity.hideLoader()
            }
            setProcessingCallback { title, message, cancelable ->
                activity.showLoader(title, cancelable, message)
            }
            setPaymentCallback { data, id, secret, item ->
                when (data) {
                    // Once the customer session is ready, the payment session is initialized on
                    // the main thread.
                    StripeHelper.StripCallbackType.customerSuccess -> {
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            initPaymentSession(activity)
                        }
                    }
                    // With a pending id and secret, the user chooses between a new card payment
                    // and resuming the pending one. Otherwise the payment sheet opens directly,
                    // and its subscribe button presents method selection. A null item ends with an
                    // error toast.
                    StripeHelper.StripCallbackType.paymentSessionInit -> {
                        activity.hideLoader()
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            if (item != null) {
                                if (id.isNotNullOrBlank() && secret.isNotNullOrBlank()) {
                                    activity.hideLoader()
                                    openPaymentOptionsDialog(this@PurchaseManager, activity, id, secret, item)
                                } else {
                                    openPaymentSheet(
                                        this@PurchaseManager,
                                        activity,
                                        item
                                    ) { presentPaymentMethodSelection() }
                                }
                            } else {
                                activity.toast("Error getting payment info!", Toast.LENGTH_LONG)
                            }
                        }
                    }
                    StripeHelper.StripCallbackType.subscriptionSuccess -> {
                        activity.hideLoader()
                        activity.toast(
                            "Thanks for purchase. Please restart app to verify purchase!",
                            Toast.LENGTH_LONG
                        )
                    }
                    // When Stripe needs user confirmation, the pending intent is confirmed at once
                    // if both id and secret are non-null; if either is null, only the toast
                    // appears.
                    StripeHelper.StripCallbackType.verifyPayment -> {
                        activity.hideLoader()
                        activity.toast("Payment verification required!", Toast.LENGTH_LONG)
                        if (id != null && secret != null) {
                            confirmPaymentIntent(activity, id, secret)
                        }
                    }
                    StripeHelper.StripCallbackType.subscriptionSuccessWithVerification -> {
                        activity.hideLoader()
                        activity.toast("Payment verified! Thanks for purchase!", Toast.LENGTH_LONG)
                    }
                    else -> Unit
                }
            }
        }
        helper.initCustomerSession(activity)
    }
}
