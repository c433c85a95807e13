/*
 * Receives the string value of an option the user picked.
 */
package selection

interface OptionSelectListener {
    fun onOptionSelected(option: String)
}
