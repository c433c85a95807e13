package emptystate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlin.random.Random

/**
 * Collects the empty-state variants (a picture and a message each); build() picks one of them at
 * random, so the empty screen varies between visits.
 */
class EmptyStateBuilder(private val random: Random = Random.Default) {

    class EmptyState(@DrawableRes val drawableRes: Int, @StringRes val messageRes: Int)

    private val states = ArrayList<EmptyState>()

    fun add(@DrawableRes drawableRes: Int, @StringRes messageRes: Int): EmptyStateBuilder {
        states.add(EmptyState(drawableRes, messageRes))
        return this
    }

    fun build(): EmptyState = states[random.nextInt(states.size)]
}
