package me.com.mitario.data.datasource.local

import me.com.mitario.utils.toAllowedCardEntity

/**
 * This method is used to insert list of allowed cards to local database
 *
 * @param: allowedCards: the list of allowed cards to insert to local database
 *
 */
suspend fun DBManager.insertAllowedCards(allowedCards : List<String>?) {
    // A null list returns without writing; each card's zero-based list position is passed to its
    // entity mapper.
    allowedCards ?: return
    allowedCards.forEachIndexed { index, element ->
        DBManager.getDatabase(this).getTopUpDao().insertAllowedCard(element.toAllowedCardEntity(index))
    }
}
