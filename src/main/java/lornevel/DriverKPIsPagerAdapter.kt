/*
 * Supplies ViewPager2 pages for driver KPIs, with performance at position 0 and loyalty at
 * position 1. The page count comes only from overrideItemCount, so the caller decides whether one
 * or two pages exist; null gives none.
 */
package lornevel

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import me.com.mitario.data.datasource.remote.model.response.dashboard.DriverKPIs
import me.com.mitario.ui.dashboard.DriverKPIsLoyaltyFragment
import me.com.mitario.ui.dashboard.DriverKPIsPerformanceFragment

class DriverKPIsPagerAdapter(
    private val kpis: DriverKPIs?,
    private val showPerformance: Boolean,
    private val showLoyalty: Boolean,
    val overrideItemCount: Int?,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    companion object {
        const val PERFORMANCE_POSITION = 0
        const val LOYALTY_POSITION = 1
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            PERFORMANCE_POSITION -> {
                // When performance is hidden, the loyalty page moves to position 0, so a
                // loyalty-only setup needs just one page. With neither flag set, an empty Fragment
                // fills the slot.
                when {
                    showPerformance -> DriverKPIsPerformanceFragment.newInstance(kpis)
                    showLoyalty -> DriverKPIsLoyaltyFragment.newInstance(kpis?.loyalty)
                    else -> Fragment()
                }
            }
            LOYALTY_POSITION -> {
                when {
                    showLoyalty -> DriverKPIsLoyaltyFragment.newInstance(kpis?.loyalty)
                    else -> Fragment()
                }
            }
            else -> throw IllegalArgumentException("Invalid position ($position) passed")
        }
    }

    override fun getItemCount(): Int {
        return overrideItemCount ?: 0
    }
}
