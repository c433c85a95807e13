package app.country

import m0.d_2
import m0.e_2
import me.com.mitario.data.datasource.local.models.Country
import me.com.mitario.data.datasource.local.models.ParcelableCountry

object CountryParcelableMapper : d_2<Country, ParcelableCountry> {

    /**
     * Arguments are positional, so this order must match the ParcelableCountry constructor.
     */
    override fun e_2.b(value: Country) = ParcelableCountry(
        value.dialCodeValue,
        value.code,
        value.name,
        value.numberFormat,
        value.numberLength,
        value.imageStr,
    )

    /**
     * Arguments are positional, so this order must match the Country constructor.
     */
    override fun a(value: ParcelableCountry) = Country(
        value.dialCode,
        value.code,
        value.name,
        value.numberFormat,
        value.numberLength,
        value.imageStr
    )
}
