package me.com.mitario.rules

import me.com.mitario.EasyApp
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import me.com.mitario.data.datasource.local.entity.driver_session.CountryData
import me.com.mitario.models.Address
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The offer and ride screens show pickup addresses in the form of the area's country. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EasyApp::class)
class AddressRulesTest {

    @After
    fun clearArea() { DriverSessionState.area = null }

    private fun inCountry(acronym: String) {
        DriverSessionState.area = AreaEntity(code = "A1", country = CountryData(acronym))
    }

    private fun address(number: String?, complement: String? = null) = Address().apply {
        street = "Calle 5"
        this.number = number
        this.complement = complement
    }

    @Test
    fun colombiaShowsWhetherTheHouseNumberIsEvenOrOdd() {
        inCountry("CO")
        assertEquals("Calle 5 - Even - Apto 2", AddressRules.SHORT.format(address(" 124 ", "Apto 2")))
        assertEquals("Calle 5 - Odd", AddressRules.SHORT.format(address("37")))
        assertEquals("Calle 5", AddressRules.SHORT.format(address("12A")))
        assertEquals("Calle 5 - 12A, Apto 2", AddressRules.LONG.format(address("12A", "Apto 2")))
    }

    @Test
    fun otherCountriesOrderNumberAndComplementTheirOwnWay() {
        inCountry("AR")
        assertEquals("Calle 5, 12 - Apto 2", AddressRules.SHORT.format(address("12", "Apto 2")))
        inCountry("BR")
        assertEquals("Calle 5 - Apto 2", AddressRules.SHORT.format(address("12", "Apto 2")))
        inCountry("SA")
        assertEquals("Apto 2 - Calle 5, 12", AddressRules.SHORT.format(address("12", "Apto 2")))
        assertEquals("Calle 5, 12 - Apto 2", AddressRules.LONG.format(address("12", "Apto 2")))
    }
}
