/*
 * Passed to getMapAsync and given the MapApi through onMapReady.
 */
package maps

interface OnMapReadyCallback {

    fun onMapReady(googleMap: MapApi)
}
