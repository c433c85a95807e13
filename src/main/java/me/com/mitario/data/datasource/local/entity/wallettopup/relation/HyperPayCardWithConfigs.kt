/*
 * Pairs one embedded credit-card top-up config row with the HyperPay card rows whose
 * paymentAccountId equals the config's paymentAccountIdProduction column; as a plain class, it has
 * no generated equals or copy.
 */
package me.com.mitario.data.datasource.local.entity.wallettopup.relation

import androidx.room.Embedded
import androidx.room.Relation
import me.com.mitario.data.datasource.local.entity.wallettopup.CreditCardTopUpConfigEntity
import me.com.mitario.data.datasource.local.entity.wallettopup.HyperPayCardModelEntity

class HyperPayCardWithConfigs constructor(
    @Embedded
    val creditCardTopUpConfigEntity: CreditCardTopUpConfigEntity,
    @Relation(parentColumn = "paymentAccountIdProduction", entityColumn = "paymentAccountId")
    val hyperPayCardModelEntity: List<HyperPayCardModelEntity>,
)
