package mapmodel

/** A polygon on the map, as MapApi.addCircle returns it. */
abstract class Polygon
