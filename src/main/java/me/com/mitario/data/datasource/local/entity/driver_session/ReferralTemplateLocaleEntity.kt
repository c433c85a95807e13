/*
 * Holds a locale and its text, both nullable, with empty-string defaults rather than null.
 */
package me.com.mitario.data.datasource.local.entity.driver_session

data class ReferralTemplateLocaleEntity(
    var locale: String? = "",
    var text: String? = ""
)
