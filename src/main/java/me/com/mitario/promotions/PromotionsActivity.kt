/*
 * Shows promotions grouped into daily, weekly and monthly periods, with a radio group to switch
 * period and pull-to-refresh to reload. onCreate injects dependencies, attaches itself to the
 * presenter and starts a load. It then wires listeners and applies the period named by the TYPE
 * and EXTRA_PROMOTION_TYPE extras. The presenter answers through onPromotionsLoaded. The activity
 * copies the selected period into the promotions list, which is the same list object passed to the
 * adapter. It then toggles between the list and an empty message. promoType holds the selected
 * period and is passed to the presenter through setType when the user switches.
 */
package me.com.mitario.promotions

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.greenrobot.event.EventBus
import javax.inject.Inject
import me.com.mitario.EasyApp
import me.com.mitario.R
import me.com.mitario.ViewIds
import me.com.mitario.analytics.AnalyticsTracker
import me.com.mitario.enums.PromoTypesEnums
import me.com.mitario.events.push.PushHistoryClosedEvent
import me.com.mitario.models.Promotion
import me.com.mitario.models.PromotionsByPeriod
import me.com.mitario.ui.activities.BaseActivity
import me.com.mitario.ui.adapters.PromotionsAdapter
import me.com.mitario.utils.DeviceIdProvider

class PromotionsActivity : BaseActivity(), PromotionsContract.View2 {

    @Inject
    lateinit var mPref: DeviceIdProvider

    /**
     * Last data seen; replaced in onPromotionsLoaded and re-read from the presenter on every
     * period switch.
     */
    private var promotionsData: PromotionsByPeriod = PromotionsByPeriod()
    lateinit var adapter: PromotionsAdapter
    /**
     * Cleared and refilled in place, never reassigned, so every adapter built here keeps pointing
     * at current contents.
     */
    private var promotions: MutableList<Promotion> = ArrayList()
    /**
     * Defaults to Daily, so with no usable extra the daily list is shown.
     */
    private var promoType: PromoTypesEnums = PromoTypesEnums.Daily
    @Inject
    lateinit var presenter: PromotionsManager

    private val typeExtraKey = "TYPE"
    private val dailyType: String = "daily"
    private val weeklyType: String = "weekly"
    private val monthlyType: String = "monthly"
    private val promotionTypeExtraKey = "EXTRA_PROMOTION_TYPE"

    /**
     * Because setupListeners runs first, checking a button here can fire the group listener before
     * the adapter below exists. A blank or unknown type leaves promoType unchanged but still
     * rebuilds the adapter.
     */
    private fun selectTypeAndLoad(type: String?) {
        if (!type.isNullOrBlank()) {
            if (type == dailyType) {
                promoType = PromoTypesEnums.Daily
                findViewById<RadioGroup>(ViewIds.id.promotionTypeGroup).findViewById<RadioButton>(ViewIds.id.dailyButton).isChecked = true

            } else if (type == weeklyType) {
                promoType = PromoTypesEnums.Weekly
                findViewById<RadioGroup>(ViewIds.id.promotionTypeGroup).findViewById<RadioButton>(ViewIds.id.weeklyButton).isChecked = true

            } else if (type == monthlyType) {
                promoType = PromoTypesEnums.Monthly
                findViewById<RadioGroup>(ViewIds.id.promotionTypeGroup).findViewById<RadioButton>(ViewIds.id.monthlyButton).isChecked = true

            }
        }
        adapter = PromotionsAdapter(this, promotions, promoType)
        findViewById<RecyclerView>(ViewIds.id.promotionsList).adapter = adapter
        findViewById<RecyclerView>(ViewIds.id.promotionsList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.id.promotionsList).setHasFixedSize(true)
        // Resets the stored position to 0 and posts PushHistoryClosedEvent; only this path does
        // so, not selectTypeFromExtra.
        mPref.setPosition(0)
        EventBus.getDefault().post(PushHistoryClosedEvent())

    }

    /**
     * Uses the same matching, but runs after selectTypeAndLoad, so when both extras are valid this
     * one wins. For example, TYPE "daily" with EXTRA_PROMOTION_TYPE "monthly" ends on Monthly.
     */
    private fun selectTypeFromExtra(type: String?) {
        if (!type.isNullOrBlank()) {
            if (type == dailyType) {
                promoType = PromoTypesEnums.Daily
                findViewById<RadioGroup>(ViewIds.id.promotionTypeGroup).findViewById<RadioButton>(ViewIds.id.dailyButton).isChecked = true

            } else if (type == weeklyType) {
                promoType = PromoTypesEnums.Weekly
                findViewById<RadioGroup>(ViewIds.id.promotionTypeGroup).findViewById<RadioButton>(ViewIds.id.weeklyButton).isChecked = true

            } else if (type == monthlyType) {
                promoType = PromoTypesEnums.Monthly
                findViewById<RadioGroup>(ViewIds.id.promotionTypeGroup).findViewById<RadioButton>(ViewIds.id.monthlyButton).isChecked = true

            }
        }

        // Replaces the adapter that selectTypeAndLoad has just built.
        adapter = PromotionsAdapter(this, promotions, promoType)
        findViewById<RecyclerView>(ViewIds.id.promotionsList).adapter = adapter
        findViewById<RecyclerView>(ViewIds.id.promotionsList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.id.promotionsList).setHasFixedSize(true)

    }


    private fun setupListeners() {

        findViewById<RadioGroup>(ViewIds.id.promotionTypeGroup).setOnCheckedChangeListener { _, checkedId ->
            promotionsData = presenter.getPromotionsData()
            promotions.clear()
            // An unmatched id leaves promotions empty and promoType unchanged.
            when (checkedId) {
                R.id.btDaily -> {
                    AnalyticsTracker.getInstance().trackDaily()
                    promotions.addAll(promotionsData.daily)
                    promoType = PromoTypesEnums.Daily
                    presenter.setType(promoType)

                }
                R.id.btWeekly -> {

                    AnalyticsTracker.getInstance().trackWeekly()
                    promotions.addAll(promotionsData.weekly)
                    promoType = PromoTypesEnums.Weekly
                    presenter.setType(promoType)

                }
                R.id.btMonthly -> {
                    AnalyticsTracker.getInstance().trackMonthly()
                    promotions.addAll(promotionsData.monthly)
                    promoType = PromoTypesEnums.Monthly
                    presenter.setType(promoType)

                }
            }
            // The check covers switches fired from selectTypeAndLoad before its adapter is
            // assigned.
            if (::adapter.isInitialized) adapter.setPromoType(promoType)
            updateEmptyState()
            findViewById<RecyclerView>(ViewIds.id.promotionsList).scrollToPosition(0)

        }

        // Starts a load and stops the spinner at once; the list itself is refilled only when
        // onPromotionsLoaded runs.
        findViewById<SwipeRefreshLayout>(ViewIds.id.swipeRefreshLayout).setOnRefreshListener {
            presenter.load()
            adapter.notifyDataChanged()
            findViewById<SwipeRefreshLayout>(ViewIds.id.swipeRefreshLayout).isRefreshing = false
        }

    }


    /**
     * When empty, the whole refresh layout is hidden, so pull-to-refresh is unavailable until data
     * arrives through another path. Otherwise detaching and reattaching the adapter makes the
     * RecyclerView rebind every item from the refilled list.
     */
    private fun updateEmptyState() {
        if (promotions.isEmpty()) {
            findViewById<SwipeRefreshLayout>(ViewIds.id.swipeRefreshLayout).visibility = View.GONE
            findViewById<TextView>(ViewIds.id.emptyText).visibility = View.VISIBLE
        } else {
            findViewById<SwipeRefreshLayout>(ViewIds.id.swipeRefreshLayout).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.id.emptyText).visibility = View.GONE
            findViewById<RecyclerView>(ViewIds.id.promotionsList).adapter = null
            if (::adapter.isInitialized) findViewById<RecyclerView>(ViewIds.id.promotionsList).adapter = adapter
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotions)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Must come before attachView and load, since presenter and mPref are lateinit fields
        // filled by injection.
        EasyApp.getInstance().appComponent.inject(this)
        presenter.attachView(this)
        presenter.load()

        // A missing key gives "", and missing extras give null; both select methods treat either
        // as no choice.
        val type = intent?.extras?.getString(typeExtraKey, "")
        val promotionType = intent?.extras?.getString(promotionTypeExtraKey, "")
        setupListeners()
        selectTypeAndLoad(type)
        selectTypeFromExtra(promotionType)
    }

    override fun reset() {

    }

    /**
     * Reads promoType when the data arrives, so a load finishing after a switch fills the
     * currently selected period. toList copies the period's entries before they are added.
     */
    override fun onPromotionsLoaded(data: PromotionsByPeriod) {
        promotionsData = data
        promotions.clear()
        when (promoType) {
            PromoTypesEnums.Daily -> {
                promotions.addAll(promotionsData.daily.toList())
            }
            PromoTypesEnums.Weekly -> {
                promotions.addAll(promotionsData.weekly.toList())
            }
            PromoTypesEnums.Monthly -> {
                promotions.addAll(promotionsData.monthly.toList())
            }

        }

        updateEmptyState()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow finishes the activity, but super is still called and its result returned.
        if (item.itemId == android.R.id.home)
            finish()
        return super.onOptionsItemSelected(item)
    }


}
