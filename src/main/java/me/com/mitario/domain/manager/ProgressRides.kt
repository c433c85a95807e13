package me.com.mitario.domain.manager

/**
 * Which of the driver's rides the passenger cancelled; PositionManager sends the ordinal on its
 * progress flow.
 */
enum class ProgressRides {
    FIRST_RIDE,
    SECOND_RIDE
}
