package maps.google

import mapmodel.Polygon

/** Wraps a polygon that GoogleMap.addPolygon returned. */
class GPolygon(private val polygon: com.google.android.gms.maps.model.Polygon) : Polygon()
