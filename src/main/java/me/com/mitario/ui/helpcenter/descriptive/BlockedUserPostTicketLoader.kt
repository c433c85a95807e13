package me.com.mitario.ui.helpcenter.descriptive

import java.io.File

/**
 * Unlike postTicket there is no isOrder flag, and the request carries the driver id from
 * loadDriverId.
 */
internal suspend fun DescriptiveFragment.postTicketForBlockedUser(
    attachment: File?,
    reason: String,
    extension: String?,
    rideId: String?,
    screenId: String?,
    localeAwareTitle: String?
) {
    // driverId is lateinit and throws when it has not been loaded yet
    viewModel.postTicketComplainBlockUser(
        attachment,
        reason,
        extension,
        rideId,
        screenId,
        localeAwareTitle,
        driverId
    ).collect(BlockedUserTicketCollector(this))
}
