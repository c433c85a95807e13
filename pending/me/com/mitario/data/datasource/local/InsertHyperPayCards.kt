package me.com.mitario.data.datasource.local

import me.com.mitario.data.datasource.remote.model.response.walletTopUp.HyperPayCardModel
import me.com.mitario.utils.toHyperPayCardModelEntity

/**
 * This method is used to insert list of hyper pay cards to local database
 *
 * @param: hyperPayLists: the list of hyper pay cards to insert to local database
 *
 */
suspend fun DBManager.insertHyperPayCards(hyperPayLists : List<HyperPayCardModel>?) {
    // A null list returns without writing anything.
    hyperPayLists ?: return
    // Cards are inserted one DAO call at a time in list order, and no position index is passed.
    hyperPayLists.forEach { hyperPayCardModel ->
        DBManager.getDatabase(this).getTopUpDao().insertHyperPayCard(
            hyperPayCardModel.toHyperPayCardModelEntity()
        )
    }
}
