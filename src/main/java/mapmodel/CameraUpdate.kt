package mapmodel

/**
 * A camera position description, as MapApi.getCameraPosition hands it out.
 */
abstract class CameraUpdate
