/*
 * Shows wallet history in an ExpandableListView. Each Day is a group header showing its balance
 * and date, and its transactions are the child rows. getGroupView and getChildView reuse a
 * recycled view or inflate a new one. They look up its subviews into the adapter's shared lateinit
 * fields, then call bindGroupView or bindChildView, which write through those fields. Because the
 * fields are shared, each bind must follow the lookups within the same call, and the fields always
 * point at the row bound most recently. Tapping a child row passes its Transaction to the click
 * listener.
 */
package me.com.mitario.core.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat as ColorResolver
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.response.WalletHistoryResponse.Day
import me.com.mitario.data.datasource.remote.model.response.WalletHistoryResponse.Transaction
import me.com.mitario.domain.rules.MoneyFormatter
import me.com.mitario.utils.DateHelper
import me.com.mitario.utils.TranslationHelper

class WalletHistoryAdapter(
    private val mContext: Context,
    private val mDataDayList: List<Day>,
    private val mCurrencyRules: MoneyFormatter,
    private val mClickListener: OnTransactionClickListener,
    private val translationManager: TranslationHelper
) :

    BaseExpandableListAdapter() {

    /**
     * These fields are shared by all rows. They are reassigned on each getGroupView or
     * getChildView call and refer only to the row being bound at that moment.
     */
    private lateinit var totalAmountText: TextView
    private lateinit var dropDownImage: ImageView
    private lateinit var dateText: TextView
    private lateinit var hiddenView: View
    private lateinit var dayBalanceText: TextView
    private lateinit var locationText: TextView
    private lateinit var amountTypeText: TextView
    private lateinit var amountText: TextView
    private lateinit var rideTimeText: TextView

    interface OnTransactionClickListener {
        fun onTransactionClick(transaction: Transaction)
    }

    /**
     * The day is indexed first and then that day's transactions, so a position out of range throws
     * from the list lookup.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return mDataDayList[groupPosition].transactions[childPosition]
    }

    /**
     * The id is only the position inside the group, so ids repeat across groups. hasStableIds
     * returns false to match this.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    @SuppressLint("InflateParams")
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // The cast holds because getChild returns an element of Day.transactions.
        val transaction: Transaction = getChild(groupPosition, childPosition) as Transaction
        // A non-null convertView is reused as it is, so every shown field must be rewritten during
        // binding, or text from an earlier row stays visible.
        var view: View = convertView ?: run {
            val layoutInflater: LayoutInflater =
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflating with a null root means the layout's root layout parameters are not
            // resolved against parent. The matching lint warning is suppressed above.
            layoutInflater.inflate(
                R.layout.view_expandable_list_childview,
                null
            )
        }
        locationText = view.findViewById(R.id.txtLocationAddress)
        amountTypeText = view.findViewById(R.id.txtAmountType)
        amountText = view.findViewById(R.id.txtAmount)
        rideTimeText = view.findViewById(R.id.txtRideTime)
        view = bindChildView(view, transaction, mCurrencyRules, mClickListener)
        return view
    }

    private fun bindChildView(
        view: View,
        transaction: Transaction,
        currencyRules: MoneyFormatter,
        transactionClickListener: OnTransactionClickListener
    ): View {

        locationText.text = translationManager.translate(transaction.description)
        // This field is cleared on every bind, so a recycled row never keeps text from an earlier
        // row here.
        amountTypeText.text = ""
        // The new listener replaces the one left from the row's earlier binding, so a tap always
        // reports this transaction.
        view.setOnClickListener {
            transactionClickListener.onTransactionClick(transaction)
        }
         // Only strictly positive values are shown in green. Zero and negative values take the red
         // branch, so a value of 0 appears in red.
         if (transaction.value > 0) {
            amountText.setTextColor(
                ColorResolver.getColor(
                    mContext,
                    R.color.driver_wallet_statement_green
                )
            )
        } else {
            amountText.setTextColor(ColorResolver.getColor(mContext, R.color.red))
        }
        amountText.text = currencyRules.formatCurrency(transaction.value, true)
        rideTimeText.text = DateHelper.timeFormat.format(transaction.date)
        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return mDataDayList[groupPosition].transactions.size
    }

    override fun getGroup(groupPosition: Int): Day {
        return mDataDayList[groupPosition]
    }

    /**
     * For example, five days give four headers at positions 0 to 3. An empty list gives 0 rather
     * than -1 because of the coercion.
     */
    override fun getGroupCount(): Int {
        // The last day is the period's opening-balance anchor (oldest, no transactions) and is
        // not shown.
        return mDataDayList.size.minus(1).coerceAtLeast(0)
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    @SuppressLint("InflateParams")
    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // The same positions are used as in getGroupCount, so the excluded last day is never
        // requested here.
        val day: Day = getGroup(groupPosition)
        var view: View = convertView ?: run {
            val layoutInflater: LayoutInflater =
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            layoutInflater.inflate(
                R.layout.view_expandable_list_groupview,
                null
            )
        }
        // These lookups must run before bindGroupView, because that method writes only through the
        // shared fields.
        dayBalanceText = view.findViewById(R.id.txtDayBalance)
        dateText = view.findViewById(R.id.txtDate)
        dropDownImage = view.findViewById(R.id.imgDropDown)
        hiddenView = view.findViewById(R.id.view_hidden)
        totalAmountText = view.findViewById(R.id.txtTotalAmount)
        view = bindGroupView(view, mCurrencyRules, day, isExpanded)
        return view
    }

    private fun bindGroupView(
        view: View,
        currencyRules: MoneyFormatter,
        day: Day,
        isExpanded: Boolean
    ): View {

        // Header texts are written only for days that have transactions; otherwise they are
        // cleared.
        if (day.transactions.isNotEmpty()) {
            dayBalanceText.text = view.context.getString(
                R.string.transaction_history_balance, DateHelper.weekdayFormat.format(
                    day.date
                )
            )
            dateText.text = DateHelper.monthDayFormat.format(day.date)
            totalAmountText.text = currencyRules.formatCurrency(day.balanceOnMonth, true)
        } else {
            dayBalanceText.text = ""
            dateText.text = ""
            totalAmountText.text = ""
        }
        // Both branches set the visibility and the icon, because a recycled header may arrive in
        // either state.
        if (isExpanded) {
            hiddenView.visibility = View.GONE
            dropDownImage.setImageResource(R.drawable.ic_up_arrow)
        } else {
            hiddenView.visibility = View.VISIBLE
            dropDownImage.setImageResource(R.drawable.ic_down_arrow)
        }
        return view
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Returning true for every child lets the ExpandableListView treat each transaction row as
     * selectable.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
