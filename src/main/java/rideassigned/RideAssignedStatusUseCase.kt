package rideassigned

import ol.PushTokenService

class RideAssignedStatusUseCase(
    private val rideAssignedRepository: PushTokenService,
)
