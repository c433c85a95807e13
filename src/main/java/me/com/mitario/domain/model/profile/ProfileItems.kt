/*
 * Holds one profile row: an icon, title, hint and a value that can be changed after construction.
 */
package me.com.mitario.domain.model.profile

import android.graphics.drawable.Drawable

data class ProfileItems(
    val icon: Drawable,
    val title: String,
    val hint: String,
    var value: String?,
    val isTranslateAble: Boolean = true,
)
