/*
 * Three driver badge levels, each holding a lowercase string in value.
 */
package me.com.mitario.domain.model.profile

enum class DriverBadge(val value: String) {
    Bronze("bronze"),
    Gold("gold"),
    Silver("silver")
}
