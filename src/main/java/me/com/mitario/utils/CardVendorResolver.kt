/*
 * Maps the leading digits of a card number to a vendor icon and name, returning a match only when
 * that vendor is in the caller's allowed list. One map keyed by BIN prefix is filled with Visa and
 * Mastercard defaults at construction. addMadaBins adds or overwrites entries later, so only
 * lookups made after it see mada prefixes.
 */
package me.com.mitario.utils

import me.com.mitario.R
import me.com.mitario.data.datasource.local.entity.wallettopup.MadaCardBinsEntity

class CardVendorResolver {

    private val cardConfigsByBin = HashMap<String, CardConfig>()

    init {
        populateDefaultBins()
    }

    data class CardConfig(var drawableId: Int, var vendorName: String)

    private fun populateDefaultBins() {
        cardConfigsByBin["4"] = CardConfig(R.drawable.ic_visa_card, VENDOR_VISA)
        cardConfigsByBin["51"] = CardConfig(R.drawable.ic_master_card, VENDOR_MASTER)
        cardConfigsByBin["52"] = CardConfig(R.drawable.ic_master_card, VENDOR_MASTER)
        cardConfigsByBin["53"] = CardConfig(R.drawable.ic_master_card, VENDOR_MASTER)
        cardConfigsByBin["54"] = CardConfig(R.drawable.ic_master_card, VENDOR_MASTER)
        cardConfigsByBin["55"] = CardConfig(R.drawable.ic_master_card, VENDOR_MASTER)
        cardConfigsByBin["2221"] = CardConfig(R.drawable.ic_master_card, VENDOR_MASTER)
        cardConfigsByBin["2720"] = CardConfig(R.drawable.ic_master_card, VENDOR_MASTER)
    }

    /**
     * Keys of up to six characters need an exact map hit. Longer keys are tried by 6-digit prefix,
     * then the 2221–2720 Mastercard range, then by 2-digit and 1-digit prefixes. Example: for
     * "5412345" there is no 6-digit entry and 5412 is outside the range, so "54" matches master.
     */
    fun findCardConfig(key: String, allowedCardList: List<String>): CardConfig? {
        if (key.length <= MAX_BIN_LENGTH) {
            val exactMatch = cardConfigsByBin[key]
            if (exactMatch != null && exactMatch.vendorName.isNotEmpty() && allowedCardList.contains(exactMatch.vendorName)) {
                return exactMatch
            }
            return null
        }

        // The first prefix that matches decides the result. If its vendor is not allowed, null
        // comes back without trying shorter prefixes.
        val sixDigitEntry = cardConfigsByBin[key.take(6)]
        if (sixDigitEntry != null && sixDigitEntry.vendorName.isNotEmpty()) {
            return if (allowedCardList.contains(sixDigitEntry.vendorName)) sixDigitEntry else null
        }

        // toInt throws NumberFormatException if the first four characters are not digits.
        val fourDigitBinValue = key.take(4).toInt()
        // until excludes 2721, so 2221 through 2720 match. A new CardConfig is returned rather
        // than a map entry.
        if (fourDigitBinValue in 2221 until 2721) {
            return if (allowedCardList.contains(VENDOR_MASTER)) CardConfig(R.drawable.ic_master_card, VENDOR_MASTER) else null
        }

        val twoDigitEntry = cardConfigsByBin[key.take(2)]
        if (twoDigitEntry != null && twoDigitEntry.vendorName.isNotEmpty()) {
            return if (allowedCardList.contains(twoDigitEntry.vendorName)) twoDigitEntry else null
        }

        val oneDigitEntry = cardConfigsByBin[key.take(1)]
        if (oneDigitEntry != null && oneDigitEntry.vendorName.isNotEmpty()) {
            return if (allowedCardList.contains(oneDigitEntry.vendorName)) oneDigitEntry else null
        }

        return null
    }

    /**
     * Entries with a null madaCardBins are skipped. A bin equal to an existing key, such as "4",
     * replaces that entry with mada.
     */
    fun addMadaBins(bins: List<MadaCardBinsEntity>?) {
        bins?.forEach { entity ->
            val binCode = entity.madaCardBins ?: return@forEach
            cardConfigsByBin[binCode] = CardConfig(R.drawable.ic_mada_card, VENDOR_MADA)
        }
    }

    companion object {
        const val VENDOR_VISA = "visa"
        const val VENDOR_MASTER = "master"
        const val VENDOR_MADA = "mada"

        private const val MAX_BIN_LENGTH = 6
    }
}
