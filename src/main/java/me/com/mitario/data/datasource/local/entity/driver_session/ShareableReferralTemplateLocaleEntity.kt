/*
 * Same fields as ReferralTemplateLocaleEntity, but a distinct type, so instances never compare
 * equal across them.
 */
package me.com.mitario.data.datasource.local.entity.driver_session

data class ShareableReferralTemplateLocaleEntity(
    var locale: String? = "",
    var text: String? = ""
)
