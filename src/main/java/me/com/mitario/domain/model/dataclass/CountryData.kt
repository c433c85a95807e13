/*
 * Holds a country's acronym, which is null unless it is given.
 */
package me.com.mitario.domain.model.dataclass

data class CountryData(
        var acronym: String? = null
)
