package rideassigned

import ol.PushTokenService

class RideAssignedUseCase(
    private val rideAssignedRepository: PushTokenService,
)
