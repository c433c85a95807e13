/*
 * Holds one selectable string and its mutable checked flag.
 */
package selection

data class Option(val value: String, var isChecked: Boolean = false)
