package mapmodel

import geo.LatLng2

/**
 * Collects points for a camera bounds; MapApi.getCameraState hands out a fresh one.
 */
abstract class BoundsBuilder {
    abstract fun include(point: LatLng2): BoundsBuilder
}
