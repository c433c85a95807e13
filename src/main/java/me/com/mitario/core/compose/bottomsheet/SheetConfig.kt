package me.com.mitario.core.compose.bottomsheet

/**
 * What a bottom sheet shows: its header, the alignment of its content and its buttons; read by
 * [bottomsheet.BottomSheetViewState].
 */
sealed class SheetHeader {
    class HeaderPlain(val titleText: String) : SheetHeader()

    class HeaderImage(headerText: String, imageResId: Int) : SheetHeader() {
        val titleText: String = headerText
        val imageResourceId: Int = imageResId
    }
}

sealed class Alignment {
    class Center(val text: String = "") : Alignment()

    class Left(val text: String = "") : Alignment()
}

sealed class ButtonConfig {
    sealed class SingleButton(val label: String, val onClick: () -> Unit) : ButtonConfig() {
        class NegativeButton(label: String, onClick: () -> Unit) : SingleButton(label, onClick)

        class PositiveButton(label: String, onClick: () -> Unit) : SingleButton(label, onClick)
    }

    class MultipleButtons(
        positiveButtonText: String,
        positiveButtonAction: () -> Unit,
        negativeButtonText: String,
        negativeButtonAction: () -> Unit,
    ) : ButtonConfig() {
        val positiveLabel: String = positiveButtonText
        val positiveOnClick: () -> Unit = positiveButtonAction
        val negativeLabel: String = negativeButtonText
        val negativeOnClick: () -> Unit = negativeButtonAction
    }
}
