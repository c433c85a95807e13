/*
 * Lets the user pick or type a top-up amount and, once the amount is within the configured limits,
 * passes it to AddCreditCardActivity. Two inputs feed the shared amount field and clear each
 * other: a quick option tapped in the TopUpCreditAdapter grid, reported through onItemSelected,
 * and text typed in the input, caught by a TextWatcher. The continue button checks that field
 * against AppConfig's creditCardTopUpConfig, testing maxLimit first and then minLimit. It shows an
 * error dialog for an empty amount, a missing config or an out-of-range value.
 */
package me.com.mitario.ui.activities.ridewallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.com.mitario.AppConfig
import me.com.mitario.R
import me.com.mitario.ViewIds
import me.com.mitario.analytics.AnalyticsTracker
import me.com.mitario.rules.CurrencyFormatter
import me.com.mitario.ui.activities.BaseActivity
import me.com.mitario.ui.activities.ridewallet.addCreditCard.AddCreditCardActivity
import me.com.mitario.utils.ErrorDialogs
import me.com.mitario.utils.ServiceLocator
import me.com.mitario.utils.string.StringUtils

class SelectCreditTopUpActivity : BaseActivity(), TopUpCreditAdapter.OnItemSelectedListener {
    /**
     * Created in setupViews, and it must exist before the text watcher or onItemSelected can run,
     * since both call it.
     */
    private lateinit var topUpCreditAdapter: TopUpCreditAdapter
    /**
     * The chosen amount as text, where empty means nothing is chosen; whichever of the text
     * watcher or onItemSelected ran last decides its value.
     */
    private var amount: String = ""

    lateinit var currencyRules : CurrencyFormatter

    companion object {
        /**
         * JvmStatic lets Java call SelectCreditTopUpActivity.start(context); the intent carries no
         * extras because the screen reads everything from AppConfig.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SelectCreditTopUpActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_credit_topup)
        AnalyticsTracker.getInstance().logTopUpScreenOpened()
        findViewById<TextView>(ViewIds.id.toolbarTitle).text = resources.getString(R.string.credit_top_up)
        findViewById<ImageView>(ViewIds.id.backButton).setOnClickListener {
            onBackPressed()
        }
        // Must be assigned before setupViews, which hands it to the adapter; reading this lateinit
        // any earlier would throw.
        currencyRules = ServiceLocator.getInstance().currencyRules


        setupViews()
    }

    private fun setupViews() {
        findViewById<RecyclerView>(ViewIds.id.topUpAmountsList).layoutManager = GridLayoutManager(applicationContext, 2)
        findViewById<RecyclerView>(ViewIds.id.topUpAmountsList).itemAnimator = DefaultItemAnimator()
        val config = AppConfig.getInstance().creditCardTopUpConfig
        // The amount input is capped at the digit count of the maximum top-up
        val maxLength = config?.topUpConfig?.maxLimit?.toString()?.length ?: 4
        val filters = arrayOfNulls<InputFilter>(1)
        filters[0] = InputFilter.LengthFilter(maxLength)
        findViewById<EditText>(ViewIds.id.topUpAmountInput).filters = filters
        // May be null; it is passed unchanged to the adapter.
        val topUpQuickOptions = config?.topUpConfig?.quickOptions
        topUpCreditAdapter = TopUpCreditAdapter(topUpQuickOptions, currencyRules, this)
        findViewById<RecyclerView>(ViewIds.id.topUpAmountsList).adapter = topUpCreditAdapter
        findViewById<EditText>(ViewIds.id.topUpAmountInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {}
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                if (charSequence != null && charSequence.isNotEmpty()) {
                    // Typing clears the grid's selection and redraws it, so a highlighted quick
                    // option cannot stay shown beside a typed amount.
                    topUpCreditAdapter.setSelectedItem("")
                    topUpCreditAdapter.notifyDataSetChanged()
                    amount = charSequence.toString()
                } else {
                    // Emptying the field also empties amount, even when a quick option had set it
                    // earlier.
                    amount = ""
                }
            }

        })
        findViewById<Button>(ViewIds.id.continueButton).setOnClickListener {
            if(StringUtils.isNotEmpty(amount)) {
                AnalyticsTracker.getInstance().logTopUpAmountSelected(amount)
                val config = AppConfig.getInstance().creditCardTopUpConfig
                if(config != null && config.topUpConfig != null) {
                    // Both limits are inclusive; with minLimit 10 and maxLimit 500, "600" gives
                    // the max error, "5" gives the min error, and "10" or "500" proceed.
                    if (amount.toFloat() <= config.topUpConfig!!.maxLimit!!) {
                        if (amount.toFloat() >= config.topUpConfig!!.minLimit!!) {
                            AddCreditCardActivity.start(this, amount)
                        } else {
                            // The message shows minLimit minus one, so 10 is shown as 9; a limit
                            // of 0 is not lowered.
                            var errorLimit = config.topUpConfig!!.minLimit!!
                            if (errorLimit > 0) {
                                errorLimit -= 1
                            }
                            ErrorDialogs.showError(
                                findViewById<RelativeLayout>(ViewIds.id.rootLayout),
                                getString(R.string.top_up_min_amount_error, errorLimit),
                                applicationContext
                            )
                        }
                    } else {
                        ErrorDialogs.showError(
                            findViewById<RelativeLayout>(ViewIds.id.rootLayout),
                            getString(R.string.top_up_max_amount_error, config.topUpConfig!!.maxLimit!!),
                            applicationContext
                        )
                    }
                } else {
                    // Reached when the config or its topUpConfig is missing.
                    ErrorDialogs.showError(
                        findViewById<RelativeLayout>(ViewIds.id.rootLayout),
                        getString(R.string.generic_server_error),
                        applicationContext
                    )
                }
            } else {
                ErrorDialogs.showError(
                    findViewById<RelativeLayout>(ViewIds.id.rootLayout),
                    getString(R.string.please_enter_amount),
                    applicationContext
                )
            }
        }

    }

    /**
     * Called by the adapter when a quick option is chosen or cleared; post defers the work to the
     * UI queue so the redraw does not run inside the adapter's own callback.
     */
    override fun onItemSelected(currentItem: String) {
        findViewById<RecyclerView>(ViewIds.id.topUpAmountsList).post {
            if(StringUtils.isNotEmpty(currentItem)) {
                // Clearing the text first matters, because the watcher fires at once and sets
                // amount to empty; only then is the chosen option written over it.
                findViewById<EditText>(ViewIds.id.topUpAmountInput).setText("")
                amount = currentItem
                topUpCreditAdapter.notifyDataSetChanged()
            } else {
                // An empty item means the option was deselected, so any typed text becomes the
                // amount again; otherwise amount becomes empty.
                amount = if(StringUtils.isNotEmpty(findViewById<EditText>(ViewIds.id.topUpAmountInput).text.toString())) {
                    findViewById<EditText>(ViewIds.id.topUpAmountInput).text.toString()
                } else {
                    currentItem
                }
            }

        }
    }
}
