package strings

object StringUtils2 {
    /**
     * Puts value in the one %s placeholder of a string resource, e.g. "%s km" with "1.6" gives
     * "1.6 km".
     */
    fun fillPlaceholder(template: String, value: String): String = template.format(value)
}
