package ol

/**
 * The clock the repositories read, so the time source can be swapped.
 */
interface TimeProvider {
    fun getTimeMillis(): Long
}
