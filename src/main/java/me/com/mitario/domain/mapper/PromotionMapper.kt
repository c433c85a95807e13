/*
 * Builds PromotionModel from either a network Promotion or a stored PromotionEntity. Both public
 * paths copy the same fields. Both parse status, promotion type and current status through their
 * fromValue functions, and pass "" when the source text is null. They differ in a few ways. The
 * network path keeps its KeyDictionary as is and accepts a list type. The entity path converts its
 * KeyDictionaryEntity, leaves the list type null, and returns a default PromotionModel when there
 * is nothing to map.
 */
package me.com.mitario.domain.mapper

import me.com.mitario.data.datasource.local.entity.promotions.KeyDictionaryEntity
import me.com.mitario.data.datasource.local.entity.promotions.PromotionEntity
import me.com.mitario.data.datasource.remote.model.response.promotion.KeyDictionary
import me.com.mitario.data.datasource.remote.model.response.promotion.Promotion
import me.com.mitario.domain.model.promotion.PromotionCurrentStatusType
import me.com.mitario.domain.model.promotion.PromotionListType
import me.com.mitario.domain.model.promotion.PromotionModel
import me.com.mitario.domain.model.promotion.PromotionStatusType
import me.com.mitario.domain.model.promotion.PromotionType

class PromotionMapper {
    /**
     * A null entity gives a KeyDictionary with default values instead of null. Otherwise the five
     * fields are copied one-to-one.
     */
    private fun toKeyDictionary(keyDictionaryEntity: KeyDictionaryEntity?): KeyDictionary = keyDictionaryEntity?.let {
        KeyDictionary(
            targetRides = it.targetRides,
            incentive = it.incentive,
            startDateTime = it.startDateTime,
            endDateTime = it.endDateTime,
            startDate = it.startDate
        )
    } ?: KeyDictionary()

    /**
     * Before parsing, currentStatus is lowercased and each space is replaced with an underscore,
     * so "In Progress" becomes "in_progress". offerName goes through toString() rather than being
     * required to be non-null.
     */
    fun toPromotionModel(promotion: Promotion, type: PromotionListType? = null) = PromotionModel(
        offerName = promotion.offerName.toString(),
        challengeTitle = promotion.challengeTitle,
        challengeDescription = promotion.challengeDescription,
        achievementTitle = promotion.achievementTitle,
        achievementsDescription = promotion.achievementsDescription,
        completedRides = promotion.completedRides,
        targetRides = promotion.targetRides,
        incentive = promotion.incentive,
        startDateTime = promotion.startDateTime,
        endDateTime = promotion.endDateTime,
        startDate = promotion.startDate,
        status = PromotionStatusType.fromValue(promotion.status ?: ""),
        promotionType = PromotionType.fromValue(promotion.promotionType ?: ""),
        currentStatus = PromotionCurrentStatusType.fromValue(promotion.currentStatus?.lowercase()?.replace(" ", "_") ?: ""),
        utcDatetime = promotion.utcDatetime,
        isCompleted = promotion.isCompleted,
        keyDictionary = promotion.keyDictionary,
        promotionListType = type
    )

    /**
     * If the entity is null, or its offerName is null, the result is PromotionModel() rather than
     * null, so callers always get a model.
     */
    fun toPromotionModelFromEntity(promotion: PromotionEntity?) = promotion?.let {
        it.offerName?.let { offerName ->
            PromotionModel(
                offerName = offerName,
                challengeTitle = it.challengeTitle,
                challengeDescription = it.challengeDescription,
                achievementTitle = it.achievementTitle,
                achievementsDescription = it.achievementsDescription,
                completedRides = it.completedRides,
                targetRides = it.targetRides,
                incentive = it.incentive,
                startDateTime = it.startDateTime,
                endDateTime = it.endDateTime,
                startDate = it.startDate,
                status = PromotionStatusType.fromValue(it.status ?: ""),
                promotionType = PromotionType.fromValue(it.promotionType ?: ""),
                currentStatus = PromotionCurrentStatusType.fromValue(it.currentStatus?.lowercase()?.replace(" ", "_") ?: ""),
                utcDatetime = it.utcDatetime,
                isCompleted = it.isCompleted,
                keyDictionary = toKeyDictionary(it.keyDictionary),
                promotionListType = null
            )
        }
    } ?: PromotionModel()
}
