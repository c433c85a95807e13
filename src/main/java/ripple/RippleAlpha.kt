/*
 * Holds the four ripple alpha values with value equality: equals compares all four floats,
 * hashCode chains their hashes and toString lists them, so two instances with the same alphas
 * match as map keys.
 */
package ripple

/**
 * Alpha values of the ripple for the dragged, focused, hovered and pressed states.
 */
class RippleAlpha(
    val draggedAlpha: Float,
    val focusedAlpha: Float,
    val hoveredAlpha: Float,
    val pressedAlpha: Float
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RippleAlpha) return false
        // Uses primitive float comparison, so an alpha of NaN makes two distinct instances
        // unequal.
        if (draggedAlpha != other.draggedAlpha) return false
        if (focusedAlpha != other.focusedAlpha) return false
        if (hoveredAlpha != other.hoveredAlpha) return false
        return pressedAlpha == other.pressedAlpha
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next hash, giving ((d*31 + f)*31 + h)*31 + p,
        // with Int overflow wrapping silently.
        var result = draggedAlpha.hashCode()
        result = 31 * result + focusedAlpha.hashCode()
        result = 31 * result + hoveredAlpha.hashCode()
        result = 31 * result + pressedAlpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "RippleAlpha(draggedAlpha=$draggedAlpha, focusedAlpha=$focusedAlpha, " +
            "hoveredAlpha=$hoveredAlpha, pressedAlpha=$pressedAlpha)"
    }
}
