package coroutines

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The application's dispatchers, held as one singleton: main (immediate), main, default and io,
 * in that order.
 */
class AppCoroutineScope(
    val mainImmediate: CoroutineDispatcher,
    val main: CoroutineDispatcher,
    val default: CoroutineDispatcher,
    val io: CoroutineDispatcher,
)
