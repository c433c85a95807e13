/*
 * Turns a ride history response into a flat list of cells for a RecyclerView: for each day with
 * rides of the chosen payment type, a day header, one row per ride and a spacer, without the
 * spacer after the last day. The cells, the ride count and the total amount are built once in the
 * constructor and never rebuilt. Each cell's CellType ordinal is its view type, so getItemViewType
 * and onCreateViewHolder agree on the three holder kinds. Ride taps pass the whole cell to the
 * listener.
 */
package me.com.mitario.core.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import me.com.mitario.R
import me.com.mitario.data.datasource.local.entity.driver_session.PaymentMethodsValuesEntity
import me.com.mitario.data.datasource.remote.model.response.RideHistoryResponse
import me.com.mitario.domain.model.rideHistory.Day
import me.com.mitario.domain.model.rideHistory.Ride
import me.com.mitario.domain.rules.MoneyFormatter
import me.com.mitario.utils.enums.CellType
import me.com.mitario.utils.enums.PaymentTypeEnum

class RideHistoryAdapter(context: Context, rideHistory: RideHistoryResponse?, private val paymentType: PaymentTypeEnum, paymentMethods: List<PaymentMethodsValuesEntity>, private val currencyRules: MoneyFormatter, private val listener: RideHistoryListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface RideHistoryListener {
        fun onCellClicked(cell: RideHistoryCell)
    }

    class DayHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val weekdayView: TextView = view.findViewById(R.id.txtWeekday)
        val balanceView: TextView = view.findViewById(R.id.txtBalance)
        val dateView: TextView = view.findViewById(R.id.txtDate)
        val rideCountView: TextView = view.findViewById(R.id.txtRideCount)

    }

    class RideViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var valueView: TextView = view.findViewById(R.id.txtValue)
        var addressView: TextView = view.findViewById(R.id.txtAddress)
        var descriptionView: TextView = view.findViewById(R.id.txtDescription)
        var timeView: TextView = view.findViewById(R.id.txtTime)
    }

    class SpaceViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Null when there is no response; days appear in the cells in this map's iteration order as
     * built by prepareDayMap.
     */
    private var dayMap: Map<String, Day>? = rideHistory?.prepareDayMap(rideHistory.ridesHistory, paymentMethods, context)
    /**
     * The EEEE pattern gives the full weekday name in the device locale; the date and time formats
     * below use the locale's short styles.
     */
    private val weekdayFormat: DateFormat = SimpleDateFormat("EEEE", Locale.getDefault())
    private val dateFormat: DateFormat = java.text.SimpleDateFormat.getDateInstance(DateFormat.SHORT)
    private val timeFormat: DateFormat = java.text.SimpleDateFormat.getTimeInstance(DateFormat.SHORT)
    private var cells: MutableList<RideHistoryCell> = mutableListOf()
    /**
     * Both totals cover only rides added as cells, that is rides of paymentType, and stay zero
     * when there is no history.
     */
    var rideCount: Int = 0
        private set
    var totalAmount: Double = 0.toDouble()
        private set

    /**
     * Holds the holder being created; onCreateViewHolder assigns it and returns it right away.
     */
    private lateinit var currentViewHolder: RecyclerView.ViewHolder

    init {
        this.buildCells()
    }

    /**
     * Example: a day with three matching rides yields a header with index 0, rides with indexes 1
     * to 3 and a space with index 4; a day without matching rides adds no cells.
     */
    private fun buildCells() {
        if (dayMap.isNullOrEmpty())
            return

        var j: Int
        var rides: List<Ride>
        for (day in dayMap!!.values) {
            rides = day.getRides(paymentType)
            if (rides.isNotEmpty()) {
                // Ride indexes start at 1, so the last ride's index equals the day's ride count.
                cells.add(RideHistoryCell(CellType.DAY_HEADER, day, null, 0))
                j = 1
                for (ride in rides) {
                    cells.add(RideHistoryCell(CellType.RIDE, day, ride, j))
                    rideCount++
                    totalAmount += ride.amountDue
                    j++
                }
                cells.add(RideHistoryCell(CellType.SPACE, day, null, j))
            }
        }
        // The trailing space cell after the last day is not shown
        if (cells.isNotEmpty()) {
            cells.removeAt(cells.size - 1)
        }
    }

    private fun bindDayHeader(cell: RideHistoryCell, holder: DayHeaderViewHolder) {
        // Counted again from the day, so it matches the rides listed under this header.
        val rideCount = cell.day.getRides(paymentType).size
        holder.weekdayView.text = holder.weekdayView.context.getString(R.string.transaction_history_balance, weekdayFormat?.format(cell.day.date))
        // The balance comes from the day's getTotalBalance for paymentType, not from totalAmount.
        holder.balanceView.text = currencyRules.formatCurrency(cell.day.getTotalBalance(paymentType), true)
        holder.dateView.text = dateFormat?.format(cell.day.date)
        // getQuantityString picks the plural form from rideCount and also puts the number into the
        // text.
        holder.rideCountView.text = holder.rideCountView.context.resources.getQuantityString(R.plurals.ride_count, rideCount, rideCount)
    }

    private fun bindRide(cell: RideHistoryCell, holder: RideViewHolder) {
        val ride = cell.ride
        // Visibility is set in both branches so a recycled row never keeps the value or
        // description of an earlier ride.
        if (ride.hasPaymentInfo) {
            holder.valueView.visibility = View.VISIBLE
            holder.valueView.text = currencyRules.formatCurrency(ride.amountDue, true)
            holder.descriptionView.visibility = View.VISIBLE
            holder.descriptionView.text = ride.description
        } else {
            holder.valueView.visibility = View.GONE
            holder.descriptionView.visibility = View.GONE
        }
        holder.addressView.text = ride.pickupAddress
        holder.timeView.text = timeFormat?.format(ride.date)
        // The ride whose index equals the day's ride count is the last one and gets the closing
        // background, for example ride 3 of 3.
        if (cell.index == cell.day.getRides(paymentType).size) {
            holder.itemView.setBackgroundResource(R.drawable.bg_history_event_cell_last)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_history_event_cell)
        }
        holder.itemView.setPadding(12, 12, 12, 12)
        holder.itemView.setOnClickListener { handleCellClick(cell, it) }
    }

    private fun handleCellClick(cell: RideHistoryCell, view: View) {
        listener.onCellClicked(cell)
    }

    /**
     * Each cast relies on onCreateViewHolder having made the holder for this cell's type; space
     * cells need no binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val cell = this.cells[i]
        when (cell.type) {
            CellType.RIDE -> bindRide(cell, holder as RideViewHolder)
            CellType.DAY_HEADER -> bindDayHeader(cell, holder as DayHeaderViewHolder)
            else -> {
            }
        }
    }

    /**
     * i is the ordinal returned by getItemViewType, so each of the three cell types gets its own
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        if (i == CellType.DAY_HEADER.ordinal) {
            val headerView = LayoutInflater.from(parent.context).inflate(R.layout.item_ride_history, parent, false)
            currentViewHolder = DayHeaderViewHolder(headerView)
        } else if (i == CellType.RIDE.ordinal) {
            val rowView = LayoutInflater.from(parent.context).inflate(R.layout.row_history_ride, parent, false)
            currentViewHolder = RideViewHolder(rowView)
        } else if (i == CellType.SPACE.ordinal) {
            val spaceView = LayoutInflater.from(parent.context).inflate(R.layout.space_layout, parent, false)
            currentViewHolder = SpaceViewHolder(spaceView)
        }
        return currentViewHolder
    }

    override fun getItemCount(): Int {
        return this.cells.size
    }

    override fun getItemViewType(position: Int): Int {
        return this.cells[position].type.ordinal
    }

    /**
     * ride is set only when one is passed, which buildCells does for RIDE cells alone; reading it
     * on a header or space cell throws UninitializedPropertyAccessException, so only bindRide
     * reads it.
     */
    class RideHistoryCell(var type: CellType, var day: Day, ride: Ride?, var index: Int) {
        lateinit var ride: Ride

        init {
            if (ride != null)
                this.ride = ride
        }
    }
}
