package maps.google

import mapmodel.CameraUpdate

/** The Google-backed camera position description. */
class GCameraPosition : CameraUpdate()
