/*
 * Builds the app's modal dialogs and shows most of them: a plain message dialog, a document-terms
 * dialog with a custom link, ride or order details, wallet recharge, wallet ride, wallet
 * transaction, and a general action dialog. Every builder except the message and terms dialogs
 * inflates a data-binding layout, sets it on a fresh MaterialAlertDialogBuilder, fills the views
 * from the passed model and stores the created dialog in the shared currentDialog. All of those
 * except the general dialog then show it at once through showCurrentDialog. The private click
 * handlers dismiss currentDialog and then notify the caller's listener or lambda. The message and
 * terms dialogs are kept in locals and never touch the shared state.
 */
package me.com.mitario.utils.view

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.databinding.DialogPhotoTipsBinding
import app.databinding.DialogRideWalletCreditRechargeDetailsBinding
import app.databinding.DialogRideWalletDefaultTransactionBinding
import app.databinding.DialogRideWalletRideDetailsBinding
import app.databinding.GeneralMsgDialogBinding
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.response.WalletHistoryResponse
import me.com.mitario.domain.model.rideHistory.Ride
import me.com.mitario.domain.rules.MoneyFormatter
import me.com.mitario.utils.TranslationHelper

/**
 * A singleton, so its bindings, builder and currentDialog are shared by every caller. Each show
 * call overwrites them, and the earlier dialog is not dismissed. After that the close handlers can
 * reach only the dialog created last.
 */
object DialogUtils {

    /**
     * Each of these binding fields is reassigned with a freshly inflated layout on every call of
     * its dialog builder. It is only read within that same call.
     */
    private lateinit var mBinding: DialogRideWalletCreditRechargeDetailsBinding
    private lateinit var binding: GeneralMsgDialogBinding
    private lateinit var transactionBinding: DialogRideWalletDefaultTransactionBinding
    private lateinit var photoTipBinding: DialogPhotoTipsBinding
    private lateinit var rideBinding: DialogRideWalletRideDetailsBinding
    /**
     * Its only read outside the builders is the isInitialized check in showCurrentDialog. That
     * check is what lets the stored dialog be shown.
     */
    private lateinit var materialAlertDialogBuilder: MaterialAlertDialogBuilder

    /**
     * Holds the last dialog created by a builder that uses it. It stays set after dismissal, so
     * showCurrentDialog can show that same dialog again.
     */
    private var currentDialog: AlertDialog? = null

    /**
     * Notified by the terms dialog's buttons. The AlertDialog closes itself on either button
     * before or while the callback runs.
     */
    interface TermsListener {
        fun onAccept()
        fun onCancel()
    }

    /**
     * Notified when the photo tips title is tapped, after the dialog has been dismissed.
     */
    interface PhotoTipsListener {
        fun onContinueClicked()
    }

    /**
     * onConfirmClicked fires for the OK button, and for the close icon only when notifyOnClose is
     * true.
     */
    interface MessageButtonClickListener {
        fun onConfirmClicked()
    }

    /**
     * onAgreeClicked fires from the confirm button and onCloseClicked from the icon. Whether the
     * dialog closes first depends on closeVisible and keepOpen.
     */
    interface ActionClickListener {
        fun onAgreeClicked()
        fun onCloseClicked()
    }

    /**
     * Shows the stored dialog only when one exists, a builder has run at least once and it is not
     * already visible, so repeated calls never stack show() calls. showGeneralMessageDialog relies
     * on the caller to invoke this afterwards.
     */
    fun showCurrentDialog() {
        if (currentDialog != null && this::materialAlertDialogBuilder.isInitialized && !currentDialog!!.isShowing) {
            currentDialog!!.show()
        }
    }

    /**
     * Uses a plain Dialog with the dialog_message layout. The Dialog is held only by its click
     * lambdas, so showCurrentDialog cannot re-show it.
     */
    fun showMessageDialog(
        activity: Activity,
        onMessageButtonClickListener: MessageButtonClickListener,
        title: String,
        message: Spanned,
        notifyOnClose: Boolean
    ) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)

        // The content view must be set before the findViewById calls below, otherwise they find no
        // views.
        dialog.setContentView(R.layout.dialog_message)

        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(R.drawable.background_dialog_message)
            dialogWindow.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Replaces the resource background set just above with a transparent drawable inset 32
            // px on each side. This call therefore decides the window background.
            dialogWindow.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 32))
        }

        val titleView = dialog.findViewById<AppCompatTextView>(R.id.dialogMessage_title)
        val bodyView = dialog.findViewById<AppCompatTextView>(R.id.dialogMessage_txtBody)
        val okButton = dialog.findViewById<AppCompatButton>(R.id.dialogMessage_btnOk)
        val closeButton = dialog.findViewById<AppCompatImageView>(R.id.dialogMessage_closeBtn)

        titleView.text = title
        bodyView.text = message
        okButton.setOnClickListener {
            onMessageOkClicked(dialog, onMessageButtonClickListener, it)
        }
        closeButton.setOnClickListener {
            onMessageCloseClicked(dialog, notifyOnClose, onMessageButtonClickListener, it)
        }

        dialog.show()
    }

    /**
     * Dismisses first and then notifies, so the listener always runs with this dialog already
     * closed.
     */
    private fun onMessageOkClicked(
        dialog: Dialog,
        onMessageButtonClickListener: MessageButtonClickListener,
        view: View
    ) {
        dialog.dismiss()
        onMessageButtonClickListener.onConfirmClicked()
    }

    /**
     * Example: notifyOnClose false closes silently, while true makes the close icon behave like
     * OK.
     */
    private fun onMessageCloseClicked(
        dialog: Dialog,
        notifyOnClose: Boolean,
        onMessageButtonClickListener: MessageButtonClickListener,
        view: View
    ) {
        dialog.dismiss()
        if (notifyOnClose) onMessageButtonClickListener.onConfirmClicked()
    }

    fun showPhotoTipsDialog(
        context: Context,
        cancelable: Boolean,
        listener: PhotoTipsListener
    ) {
        // A new builder per call. The resulting dialog replaces currentDialog, so the tip
        // dismissal in onPhotoTipsClicked closes this one.
        materialAlertDialogBuilder = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)

        val layoutInflater = LayoutInflater.from(context)
        photoTipBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.dialog_photo_tips, null, false)
        photoTipBinding.tipTitle.setOnClickListener {
            onPhotoTipsClicked(listener, it)
        }

        currentDialog = materialAlertDialogBuilder.setView(photoTipBinding.root)
            .setCancelable(cancelable)
            .create()

        showCurrentDialog()
    }

    private fun onPhotoTipsClicked(listener: PhotoTipsListener, view: View) {
        currentDialog?.dismiss()
        listener.onContinueClicked()
    }

    /**
     * Shows terms loaded from an HTML string resource. It hands its first link to TermsLinkSpan
     * and records an analytics event when a tracker instance exists.
     */
    fun showTermsDialog(
        context: Context,
        mListener: TermsListener
    ) {
        AnalyticsTracker.getInstance()?.trackDocumentUploadTermsShown()
        val html = Html.fromHtml(
            context.resources.getString(R.string.document_upload_terms),
            Html.FROM_HTML_MODE_LEGACY
        )

        val termsDialog = AlertDialog.Builder(context)
            .setMessage(html)
            .setPositiveButton(R.string.accept) { di, i ->
                onTermsAccepted(mListener, di, i)
            }
            .setNegativeButton(R.string.button_cancel) { di, i ->
                onTermsCancelled(mListener, di, i)
            }
            .create()

        // A second Spanned is parsed from the same resource. This copy is the one edited and
        // placed into the message view, and it replaces the text set with setMessage.
        val termsText = Html.fromHtml(
            context.resources.getString(R.string.document_upload_terms),
            Html.FROM_HTML_MODE_LEGACY
        )
        val spannableString = SpannableStringBuilder(termsText)

        // The first link of the terms text is replaced by a custom clickable span
        val urls = spannableString.getSpans(0, termsText.length, URLSpan::class.java)
        // The terms text must contain at least one link. With none, urls is empty and urls[0]
        // throws. SPAN_INCLUSIVE_INCLUSIVE makes the new span grow over text inserted at either
        // edge.
        spannableString.setSpan(
            TermsLinkSpan(urls, context),
            spannableString.getSpanStart(urls[0]),
            spannableString.getSpanEnd(urls[0]),
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // Removing the original URLSpan leaves the custom span as the only link on that range.
        spannableString.removeSpan(urls[0])

        // Shown before the lookup below because AlertDialog installs its content views only once
        // it is shown. Earlier, findViewById returns null and the ?. calls would skip the
        // replacement.
        termsDialog.show()

        val messageView = termsDialog.findViewById<TextView>(android.R.id.message)
        messageView?.text = spannableString
        // LinkMovementMethod is what makes the clickable span respond to taps inside the TextView.
        messageView?.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun onTermsAccepted(
        mListener: TermsListener,
        di: DialogInterface,
        i: Int
    ) {
        mListener.onAccept()
    }

    private fun onTermsCancelled(
        mListener: TermsListener,
        di: DialogInterface,
        i: Int
    ) {
        mListener.onCancel()
    }

    /**
     * Fills the ride details layout from a domain Ride and offers a report-issue action when the
     * session area enables the help center. The binding views hold other content than their names
     * suggest, for example taxValue holds the formatted ride or order id.
     */
    fun popupRideHistoryDetailDialog(
        ride: Ride,
        context: Context,
        cancelable: Boolean,
        currencyRules: MoneyFormatter,
        translationManager: TranslationHelper,
        reportIssueClicked: (String, Boolean) -> Unit
    ) {
        materialAlertDialogBuilder = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)

        val layoutInflater = LayoutInflater.from(context)
        rideBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.dialog_ride_wallet_ride_details,
                null,
                false
            )

        AnalyticsTracker.getInstance()?.trackRideDetailsShown()

        val taxValue = rideBinding.taxValue
        with(rideBinding) {
            // isOrder is nullable. Only true selects the order texts, and both false and null fall
            // to the ride branch.
            if (ride.isOrder == true) {
                durationLabel.text = translationManager.translate("order_details")
                fareValue.text = translationManager.translate("order_value")
                // The translated text is used as a format pattern with ride.id as its argument.
                taxValue.text = String.format(
                    translationManager.translate("order_id"), ride.id
                )
                fareLabel.text = translationManager.translate("label_vat_order")
            } else {
                durationLabel.text = translationManager.translate("ride_details")
                fareValue.text = translationManager.translate("ride_value")
                taxValue.text = String.format(
                    translationManager.translate("ride_id"), ride.id
                )
                fareLabel.text = translationManager.translate("label_vat")
            }
        }

        // FULL date with SHORT time in the default locale. When ride.date is null, extraValue
        // keeps the layout's text.
        val dateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT)
        ride.date?.let {
            rideBinding.extraValue.text = dateFormat.format(Date(it.time))
        }

        setTextOrHide(ride.pickupAddress, rideBinding.bodyRow, rideBinding.couponValue)
        setTextOrHide(ride.destinationAddress, rideBinding.headerRow, rideBinding.totalLabel)

        // Hides durationValue when the surcharge is zero or negative.
        setAmountOrHide(
            ride.amountSurcharge,
            rideBinding.durationValue,
            currencyRules,
        )
        // Example: amountDue 0.0 hides the whole extraRow, while 12.5 shows walletValue formatted
        // by formatCurrency(12.5, true).
        setTotalAmount(
            ride.amountDue,
            rideBinding.walletValue,
            rideBinding.extraRow,
            currencyRules
        )

        // When hasPaymentInfo is false, dropoffRow keeps the visibility it has in the layout.
        if (ride.hasPaymentInfo) {
            rideBinding.dropoffRow.visibility = View.VISIBLE
            rideBinding.surchargeLabel.text = context.resources.getString(R.string.yes)
        }

        val area = DriverSessionState.area
        if (area != null && area.helpCenterEnabled == true) {
            rideBinding.distanceValue.onClick {
                AnalyticsTracker.getInstance()?.trackReportIssueClicked()
                // A null id makes the tap do nothing, and the dialog stays open.
                ride.id?.let { id ->
                    // Falls back to a ride report when the order flag is unknown
                    ride.isOrder?.let { isOrder ->
                        reportIssueClicked(id, isOrder)
                        currentDialog?.run { dismiss() }
                    } ?: run {
                        reportIssueClicked(id, false)
                        currentDialog?.run { dismiss() }
                    }
                }
            }
            rideBinding.distanceValue.visibility = View.VISIBLE
        }
        // A null or empty reference hides footerRow. Otherwise taxLabel shows it.
        if (ride.reference.isNullOrEmpty()) {
            rideBinding.footerRow.visibility = View.GONE
        } else {
            rideBinding.taxLabel.text = ride.reference
        }

        // Only an empty customer becomes "-". A null customer is assigned as null, because
        // isEmpty() == true is false for null.
        rideBinding.couponLabel.text =
            if (ride.customer?.isEmpty() == true) "-" else ride.customer
        if (ride.value > 0.0) {
            rideBinding.surchargeValue.text = currencyRules.formatCurrency(ride.value, true)
        } else {
            rideBinding.walletRow.visibility = View.GONE
        }

        rideBinding.titleText.setOnClickListener { onRideDetailsClosed(it) }

        // Runs after the help-center block and decides the final visibility. Example: reportIssue
        // true hides distanceValue even in a help-center area, showing distanceLabel instead,
        // although the click listener stays attached.
        if (ride.reportIssue) {
            rideBinding.distanceLabel.visibility = View.VISIBLE
            rideBinding.distanceValue.visibility = View.GONE
        } else {
            rideBinding.distanceLabel.visibility = View.GONE
            rideBinding.distanceValue.visibility =
                if (area != null && area.helpCenterEnabled == true) View.VISIBLE else View.GONE
        }

        currentDialog = materialAlertDialogBuilder.setView(rideBinding.root)
            .setCancelable(cancelable)
            .create()

        showCurrentDialog()
    }

    /**
     * Hides or shows the text view itself, so negative amounts are treated like zero.
     */
    private fun setAmountOrHide(
        amount: Double,
        view: TextView,
        currencyRules: MoneyFormatter
    ) {
        if (amount > 0.0) {
            view.visibility = View.VISIBLE
            view.text = currencyRules.formatCurrency(amount, true)
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Unlike setAmountOrHide, this toggles the enclosing row and leaves the text view's own
     * visibility alone.
     */
    private fun setTotalAmount(
        amount: Double,
        view: TextView,
        layout: RelativeLayout,
        currencyRules: MoneyFormatter
    ) {
        if (amount > 0.0) {
            layout.visibility = View.VISIBLE
            view.text = currencyRules.formatCurrency(amount, true)
        } else {
            layout.visibility = View.GONE
        }
    }

    /**
     * Only ever hides. A non-empty text keeps the container at its layout visibility, which works
     * here because every call inflates a new binding.
     */
    private fun setTextOrHide(
        text: String?,
        container: ViewGroup,
        view: TextView
    ) {
        if (text.isNullOrEmpty()) {
            container.visibility = View.GONE
        } else {
            view.text = text
        }
    }

    private fun onRideDetailsClosed(view: View?) {
        currentDialog?.dismiss()
    }

    /**
     * Shows a wallet recharge entry. Empty description or transaction id leave the layout's
     * default texts in place.
     */
    fun showRechargeDialog(
        recharge: WalletHistoryResponse.Recharge,
        context: Context,
        cancelable: Boolean,
        translationManager: TranslationHelper
    ) {
        materialAlertDialogBuilder = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)

        val layoutInflater = LayoutInflater.from(context)
        mBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.dialog_ride_wallet_credit_recharge_details,
                null,
                false
            )

        var reason = mBinding.txtTitle
        if (recharge.description.isNotEmpty()) {
            // Uses the translation when translate returns non-null and otherwise the raw key. The
            // result is upper-cased with the default locale.
            reason.text =
                (translationManager.translate(recharge.description) ?: recharge.description)
                    .uppercase(Locale.getDefault())
        }

        val creditCode = mBinding.txtCreditCode
        creditCode.text = recharge.creditCode

        val transactionCode = mBinding.txtTransactionCode
        if (recharge.transactionId.isNotEmpty()) {
            val transactionIdText = context.resources.getString(R.string.transaction_id)
            // The string resource is the format pattern and the transaction id its argument.
            transactionCode.text = String.format(transactionIdText, recharge.transactionId)
        }

        val dateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT)
        val dateTime = mBinding.txtTransactionDate
        // recharge.date is formatted directly, unlike the ride dialogs, which rebuild a Date from
        // its time value.
        dateTime.text = dateFormat.format(recharge.date)

        mBinding.closeButton.setOnClickListener { onWalletRechargeClosed(it) }

        currentDialog = materialAlertDialogBuilder.setView(mBinding.root)
            .setCancelable(cancelable)
            .create()

        showCurrentDialog()
    }

    private fun onWalletRechargeClosed(view: View?) {
        currentDialog?.dismiss()
    }

    /**
     * Reuses the ride details layout for a wallet ride. Its rows are hidden by the same
     * null-or-empty and positive-value rules as popupRideHistoryDetailDialog, but it has no
     * report-issue or surcharge handling.
     */
    fun showWalletRideDialog(
        ride: WalletHistoryResponse.Ride,
        context: Context,
        cancelable: Boolean,
        currencyRules: MoneyFormatter
    ) {
        materialAlertDialogBuilder = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)

        val layoutInflater = LayoutInflater.from(context)
        rideBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.dialog_ride_wallet_ride_details,
                null,
                false
            )

        val transactionCode = rideBinding.taxValue
        if(ride.isOrder) {
            // The id is passed as a format argument to the order_id or ride_id resource.
            transactionCode.text = context.resources.getString(R.string.order_id, ride.id)
        } else {
            transactionCode.text = context.resources.getString(R.string.ride_id, ride.id)
        }

        val dateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT)
        ride.date?.let {
            rideBinding.extraValue.text = dateFormat.format(Date(it.time))
        }

        if (ride.pickupAddress.isNullOrEmpty()) {
            rideBinding.bodyRow.visibility = View.GONE
        } else {
            rideBinding.couponValue.text = ride.pickupAddress
        }
        if (ride.destinationAddress.isNullOrEmpty()) {
            rideBinding.headerRow.visibility = View.GONE
        } else {
            rideBinding.totalLabel.text = ride.destinationAddress
        }

        if (ride.reference.isNullOrEmpty()) {
            rideBinding.footerRow.visibility = View.GONE
        } else {
            rideBinding.taxLabel.text = ride.reference
        }

        // Set to the ride heading even when isOrder is true. Only the id line differs between
        // rides and orders.
        rideBinding.durationLabel.setText(R.string.ride_details)
        // customer is checked with isEmpty directly, so this model's customer is non-null here.
        // Empty shows "-".
        rideBinding.couponLabel.text = if (ride.customer.isEmpty()) "-" else ride.customer
        if (ride.value > 0.0) {
            rideBinding.surchargeValue.text = currencyRules.formatCurrency(ride.value, true)
        } else {
            rideBinding.walletRow.visibility = View.GONE
        }

        rideBinding.titleText.setOnClickListener { onWalletRideClosed(it) }

        currentDialog = materialAlertDialogBuilder.setView(rideBinding.root)
            .setCancelable(cancelable)
            .create()

        showCurrentDialog()
    }

    private fun onWalletRideClosed(view: View?) {
        currentDialog?.dismiss()
    }

    /**
     * Shows a wallet transaction. Unlike the ride dialogs, its value is always formatted and
     * shown, including zero or negative values.
     */
    fun showTransactionDialog(
        context: Context,
        transaction: WalletHistoryResponse.Transaction,
        currencyRules: MoneyFormatter,
        cancelable: Boolean,
        translationManager: TranslationHelper
    ) {
        materialAlertDialogBuilder = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)

        val layoutInflater = LayoutInflater.from(context)
        transactionBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.dialog_ride_wallet_default_transaction,
                null,
                false
            )

        // Same translate-or-raw fallback and default-locale upper-casing as the recharge title.
        if (transaction.description.isNotEmpty()) {
            val description =
                translationManager.translate(transaction.description) ?: transaction.description
            transactionBinding.titleText.text = description.uppercase(Locale.getDefault())
        }

        val transactionValue = transactionBinding.transactionValueText
        transactionValue.text = currencyRules.formatCurrency(transaction.value, true)

        val transactionCode = transactionBinding.transactionCodeText
        if (transaction.transactionId.isNotEmpty()) {
            transactionCode.text =
                context.getString(R.string.transaction_id, transaction.transactionId)
        }

        val dateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT)
        val dateTime = transactionBinding.transactionDateText
        dateTime.text = dateFormat.format(transaction.date)

        transactionBinding.okButton.setOnClickListener { onTransactionClosed(it) }

        currentDialog = materialAlertDialogBuilder.setView(transactionBinding.root)
            .setCancelable(cancelable)
            .create()

        showCurrentDialog()
    }

    private fun onTransactionClosed(view: View) {
        currentDialog?.dismiss()
    }

    /**
     * Builds a general dialog and stores it in currentDialog without showing it. The caller must
     * call showCurrentDialog afterwards for it to appear.
     */
    fun showGeneralMessageDialog(
        context: Context,
        title: String,
        description: String,
        btnText: String,
        closeVisible: Boolean,
        keepOpen: Boolean,
        clickListener: ActionClickListener
    ) {
        materialAlertDialogBuilder = MaterialAlertDialogBuilder(context, R.style.RoundShapeTheme)

        val layoutInflater = LayoutInflater.from(context)
        binding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.general_msg_dialog_layout,
                null,
                false
            )

        val image = binding.iconImage
        val titleView = binding.titleText
        val messageView = binding.messageText
        val confirmButton = binding.confirmButton

        titleView.text = title
        messageView.text = description
        confirmButton.text = btnText

        // INVISIBLE keeps the icon's space in the layout, so the content does not shift when the
        // close icon is hidden.
        if (closeVisible) {
            image.visibility = View.VISIBLE
        } else {
            image.visibility = View.INVISIBLE
        }

        confirmButton.setOnClickListener {
            onAgreeButtonClicked(closeVisible, keepOpen, clickListener, it)
        }

        image.setOnClickListener {
            onGeneralCloseClicked(clickListener, it)
        }

        messageView.setLinkTextColor(ContextCompat.getColor(context, R.color.defaultPurpleColor))

        // closeVisible also decides whether back or an outside tap can cancel the dialog. Hiding
        // the close icon therefore also blocks those ways out.
        currentDialog = materialAlertDialogBuilder.setView(binding.root)
            .setCancelable(closeVisible)
            .create()
    }

    /**
     * Example: closeVisible true always dismisses. closeVisible false with keepOpen true leaves it
     * open, and with keepOpen false it dismisses. So keepOpen matters only when the close icon is
     * hidden.
     */
    private fun onAgreeButtonClicked(
        closeVisible: Boolean,
        keepOpen: Boolean,
        clickListener: ActionClickListener,
        view: View
    ) {
        if (closeVisible || !keepOpen) {
            currentDialog?.dismiss()
        }
        clickListener.onAgreeClicked()
    }

    /**
     * Always dismisses before calling onCloseClicked.
     */
    private fun onGeneralCloseClicked(clickListener: ActionClickListener, view: View) {
        currentDialog?.dismiss()
        clickListener.onCloseClicked()
    }

}
