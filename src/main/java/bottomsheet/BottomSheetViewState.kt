/*
 * Flattens three sealed descriptions of a bottom sheet (header, content alignment and footer
 * buttons) into plain properties for the UI. Each property is computed once in the init block from
 * the constructor arguments. Because all setters are private, the values cannot change after
 * construction.
 */
package bottomsheet

import me.com.mitario.core.compose.bottomsheet.Alignment
import me.com.mitario.core.compose.bottomsheet.ButtonConfig
import me.com.mitario.core.compose.bottomsheet.SheetHeader
import style.BottomSheetStyle

class BottomSheetViewState(
    headerData: SheetHeader,
    contentData: Alignment,
    footer: ButtonConfig,
) {
    /**
     * A property that no init branch sets keeps its default here: a plain header leaves iconRes
     * null, and a single button leaves the other button's flag false and its text empty.
     */
    var title: String = ""
        private set
    var primaryButtonText: String = ""
        private set
    var secondaryButtonText: String = ""
        private set
    var style: BottomSheetStyle.Style = BottomSheetStyle.center()
        private set
    var iconRes: Int? = null
        private set
    var hasPrimaryButton: Boolean = false
        private set
    var primaryClick: (() -> Unit)? = null
        private set
    var hasSecondaryButton: Boolean = false
        private set
    var secondaryClick: (() -> Unit)? = null
        private set

    init {
        when (headerData) {
            is SheetHeader.HeaderPlain -> {
                title = headerData.titleText
            }

            is SheetHeader.HeaderImage -> {
                title = headerData.titleText
                iconRes = headerData.imageResourceId
            }
        }

        style = when (contentData) {
            is Alignment.Center -> BottomSheetStyle.center()
            is Alignment.Left -> BottomSheetStyle.left()
        }

        // The negative button always goes to the primary slot and the positive button to the
        // secondary slot, whether it comes alone or as part of MultipleButtons.
        when (footer) {
            is ButtonConfig.SingleButton.NegativeButton -> {
                hasPrimaryButton = true
                primaryButtonText = footer.label
                primaryClick = footer.onClick
            }

            is ButtonConfig.SingleButton.PositiveButton -> {
                hasSecondaryButton = true
                secondaryButtonText = footer.label
                secondaryClick = footer.onClick
            }

            is ButtonConfig.MultipleButtons -> {
                hasPrimaryButton = true
                hasSecondaryButton = true
                primaryButtonText = footer.negativeLabel
                secondaryButtonText = footer.positiveLabel
                primaryClick = footer.negativeOnClick
                secondaryClick = footer.positiveOnClick
            }
        }
    }

}
