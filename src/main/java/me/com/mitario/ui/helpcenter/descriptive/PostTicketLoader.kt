/*
 * Sends a ticket through the view model and routes each emitted Result to PostTicketCollector,
 * which drives the fragment's dialog, sheet and toast.
 */
package me.com.mitario.ui.helpcenter.descriptive

import java.io.File

internal suspend fun DescriptiveFragment.postTicket(
    attachment: File?,
    reason: String,
    extension: String?,
    rideId: String?,
    screenId: String?,
    localeAwareTitle: String?,
    isOrder: Boolean
) {
    viewModel.postTicketComplain(
        attachment,
        reason,
        extension,
        rideId,
        screenId,
        localeAwareTitle,
        isOrder,
    ).collect(PostTicketCollector(this))
}
