package me.com.mitario.data.datasource.local

import me.com.mitario.utils.toMadaCardBinsEntity

/**
 * This method is used to insert list of mada card bins to local database
 *
 * @param: madaCardBinsList: the list of mada card bins to insert to local database
 *
 */
suspend fun DBManager.insertMadaCardBins(madaCardBinsList : List<String>?) {
    // A null list returns without writing; each bin's zero-based list position goes to its entity
    // mapper.
    madaCardBinsList ?: return
    madaCardBinsList.forEachIndexed { index, element ->
        DBManager.getDatabase(this).getTopUpDao().insertMadaCardBin(element.toMadaCardBinsEntity(index))
    }
}
