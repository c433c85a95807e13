package saver

import androidx.compose.runtime.saveable.Saver
import me.com.mitario.data.datasource.local.models.Country

/**
 * Keeps a picked [Country] across recreation: a Country is a Parcelable, which a saved-state
 * bundle holds as it is.
 */
val CountrySaver: Saver<Country, Country> = Saver(save = { it }, restore = { it })
