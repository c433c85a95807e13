/*
 * Plain Fragment that is its own host; getMapAsync drops the callback uninvoked.
 */
package maps

import androidx.fragment.app.Fragment

class MapFragment : Fragment(), MapFragmentHost {

    override val fragment: MapFragment
        get() = this

    override fun getMapAsync(callback: OnMapReadyCallback) = Unit
}
