/*
 * Wraps an Int as a typed input mode; only 1 (touch) and 2 (keyboard) print a known name.
 */
package input

@JvmInline
value class InputMode internal constructor(val value: Int) {

    override fun toString(): String {
        return when (this) {
            TOUCH -> "touch mode"
            KEYBOARD -> "Keyboard mode"
            else -> "invalid mode"
        }
    }

    companion object {
        val TOUCH = InputMode(1)
        val KEYBOARD = InputMode(2)
    }
}
