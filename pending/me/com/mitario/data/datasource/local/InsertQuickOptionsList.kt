package me.com.mitario.data.datasource.local

import me.com.mitario.utils.toQuickOptionsEntity

/**
 * This method is used to insert list of quick options to local database
 *
 * @param: quickOptionsList: the list of quick options to insert to local database
 *
 */
suspend fun DBManager.insertQuickOptionsList(quickOptionsList : List<String>?) {
    // A null list returns without writing; each option's zero-based list position goes to its
    // entity mapper.
    quickOptionsList ?: return
    quickOptionsList.forEachIndexed { index, element ->
        DBManager.getDatabase(this).getTopUpDao().insertQuickOption(element.toQuickOptionsEntity(index))
    }
}
