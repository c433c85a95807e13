/*
 * Shows a dialog where the driver edits a charge amount, then reports the typed value as a Double
 * to its host through OnAmountConfirmedListener. newInstance puts the amount in the arguments. The
 * injected MoneyFormatter writes it into the field, and the done button sends it back. The
 * listener is bound in onAttach, the field in onViewCreated, and focus in onResume, so each step
 * relies on the one before it.
 */
package me.com.mitario.ui.ride.ridecharge

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.analytics.AnalyticsTracker
import app.databinding.DialogAmountCollectBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.domain.rules.MoneyFormatter
import me.com.mitario.utils.string.StringUtils
import me.com.mitario.utils.view.moveCursorToEnd
import me.com.mitario.utils.view.showSoftInput2

@AndroidEntryPoint
internal class ChargeAmountDialogFragment : Hilt_ChargeAmountDialogFragment() {

    @Inject
    lateinit var mCurrencyRules: MoneyFormatter
    /**
     * Assigned in onViewCreated. onResume and the click handler both need it to be set already.
     */
    private lateinit var edtAmount: EditText

    /**
     * Preset value read from the arguments in onCreate; it stays 0.0 when no arguments were given.
     */
    private var amount = 0.0
    private var binding: DialogAmountCollectBinding? = null
    private var listener: OnAmountConfirmedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If there is a parent fragment, it must implement the listener. Only a dialog added
        // straight to an activity falls back to the host context. A failed cast is rethrown, so
        // the dialog cannot attach without a listener.
        listener = parentFragment?.run {
            try {
                this as OnAmountConfirmedListener
            } catch (e: ClassCastException) {
                throw ClassCastException("Parent fragment must implement OnMessageButtonClickListener")
            }
        } ?: run {
            try {
                context as OnAmountConfirmedListener
            } catch (e: ClassCastException) {
                throw ClassCastException("Activity must implement OnMessageButtonClickListener")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        amount = arguments?.getDouble(ARG_AMOUNT) ?: 0.0
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DialogAmountCollectBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Posted to the field's queue, so focus and the keyboard are requested after the view is
        // attached instead of during resume.
        edtAmount.post { focusAmountField() }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.getInstance()?.cleverTapAction068()
        binding?.run {
            edtAmount = edtChargeAmount
            tvCurrencySymbol.text = mCurrencyRules.getCurrencySymbol()
            setupAmountField(edtAmount)
            btnDone.setOnClickListener { onConfirmClicked(it) }
        }
    }

    private fun focusAmountField() {
        edtAmount.run {
            requestFocus()
            showSoftInput2()
        }
    }

    private fun onConfirmClicked(view: View) {
        // The dialog closes before parsing, and empty text closes it without calling the listener.
        // A comma is read as the decimal point, so "12,5" gives 12.5. If that parse throws, it is
        // retried once on the text passed through StringUtils.toAsciiDigits, and a second failure
        // propagates.
        dismiss()
        if (edtAmount.text.toString().isNotEmpty()) {
            try {
                listener?.onAmountConfirmed(
                    edtAmount.text.toString().replace(",", ".").toDouble()
                )
            } catch (e: Exception) {
                listener?.onAmountConfirmed(
                    StringUtils.toAsciiDigits(edtAmount.text.toString().replace(",", ".")).toDouble()
                )
            }
        }
    }

    private fun setupAmountField(amountEditText: EditText) {
        val finalAmount: String
        // The area's payment rules choose decimal or whole-number entry, and a null area or null
        // rules choose whole numbers. In whole-number mode only the text before the first dot is
        // kept, so a formatted "12.50" shows as "12".
        if (DriverSessionState.area?.paymentRules?.finalValueDecimal == true) {
            amountEditText.inputType = InputType.TYPE_CLASS_NUMBER or
                    InputType.TYPE_NUMBER_FLAG_DECIMAL
            amountEditText.hint = "0.00"
            finalAmount = mCurrencyRules.formatCurrency(amount, false)
        } else {
            amountEditText.inputType = InputType.TYPE_CLASS_NUMBER or
                    InputType.TYPE_NUMBER_FLAG_SIGNED
            amountEditText.hint = "0"
            finalAmount = mCurrencyRules.formatCurrency(amount, false)
                .substringBefore(".")
        }
        amountEditText.setText(finalAmount)
        amountEditText.moveCursorToEnd()
    }

    interface OnAmountConfirmedListener {
        fun onAmountConfirmed(amount: Double)
    }

    companion object {
        const val ARG_AMOUNT = "amount"

        @JvmStatic
        fun newInstance(amount: Double): ChargeAmountDialogFragment {
            val fragment = ChargeAmountDialogFragment()
            fragment.arguments = Bundle().apply {
                putDouble(ARG_AMOUNT, amount)
            }
            return fragment
        }
    }
}
