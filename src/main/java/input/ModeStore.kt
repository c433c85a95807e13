package input

/**
 * Holds the current input mode as its raw value (1 touch, 2 keyboard); [ModeState] implements it.
 */
internal interface ModeStore {
    val mode: Int
}
