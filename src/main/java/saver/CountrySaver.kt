package saver

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import me.com.mitario.data.datasource.local.models.Country

/**
 * Keeps the picked [Country] of a country sheet across recreation: a Country is a Parcelable,
 * which a saved-state bundle holds as it is.
 */
val CountrySaver: Saver<MutableState<Country>, Country> =
    Saver(save = { it.value }, restore = { mutableStateOf(it) })
