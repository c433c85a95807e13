/*
 * Pairs one embedded credit-card top-up config row with every allowed-card row whose isProduction
 * value equals the config's, which Room fills through the relation.
 */
package me.com.mitario.data.datasource.local.entity.wallettopup.relation

import androidx.room.Embedded
import androidx.room.Relation
import me.com.mitario.data.datasource.local.entity.wallettopup.AllowedCardEntity
import me.com.mitario.data.datasource.local.entity.wallettopup.CreditCardTopUpConfigEntity

data class AllowedCardWithConfigs constructor(
    @Embedded
    val creditCardTopUpConfigEntity: CreditCardTopUpConfigEntity,
    @Relation(parentColumn = "isProduction", entityColumn = "isProduction")
    val allowedCardEntity: List<AllowedCardEntity>,
)
