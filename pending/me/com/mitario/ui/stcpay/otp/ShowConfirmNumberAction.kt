/*
 * Builds a bottom sheet asking the user to confirm the phone number from the navigation arguments,
 * then shows it over the fragment. Confirming calls shareSessionAndNavigate.
 */
package me.com.mitario.ui.stcpay.otp

import me.com.mitario.R
import me.com.mitario.ui.helpcenter.bottomsheet.BottomSheet

internal class ShowConfirmNumberAction(
    private val fragment: JeenyConnectOTPFragment
) : () -> Unit {

    override fun invoke() {
        ConfirmNumberBottomSheet(fragment.requireContext()).apply {
            setup(
                headerText = fragment.translationManager.translate("confirm_number"),
                description = String.format(
                    fragment.getString(R.string.confirm_number_description),
                    fragment.navArgs.phoneNumber,
                )
            ) {
                fragment.shareSessionAndNavigate()
            }
        }.also {
            // The sheet is shown only when it does not already report being shown.
            if (!it.isShown) {
                BottomSheet.show(fragment, it)
            }
        }
    }
}
