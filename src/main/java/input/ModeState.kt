/*
 * Holds the current input mode in Compose state, so composables that read mode recompose after
 * setMode stores a new value.
 */
package input

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

@Stable
internal class ModeState(
    initialMode: InputMode,
    private val onChange: ((InputMode) -> Boolean)?,
) : ModeStore {

    private val state = mutableStateOf(initialMode)

    override val mode: Int
        get() = state.value.value

    fun setMode(mode: Int) {
        state.value = InputMode(mode)
    }

}
