/*
 * Acts as a Compose Saver that turns a Country into a ParcelableCountry and back, so it survives
 * state saving. save and restore pass the same six fields in the same order, and the two
 * constructors must keep matching.
 */
package app.country

import androidx.compose.runtime.saveable.Saver as d_2
import androidx.compose.runtime.saveable.SaverScope as e_2
import me.com.mitario.data.datasource.local.models.Country
import me.com.mitario.data.datasource.local.models.ParcelableCountry

object CountryParcelableMapper : d_2<Country, ParcelableCountry> {

    override fun e_2.save(value: Country) = ParcelableCountry(
        value.dialCode,
        value.code,
        value.name,
        value.numberFormat,
        value.numberLength,
        value.imageStr,
    )

    override fun restore(value: ParcelableCountry) = Country(
        value.dialCode,
        value.code,
        value.name,
        value.numberFormat,
        value.numberLength,
        value.imageStr
    )
}
