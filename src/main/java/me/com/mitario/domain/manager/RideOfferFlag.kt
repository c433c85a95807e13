/*
 * Compile-time allowed values for a ride offer flag, checked by Android lint where a parameter or
 * type carries this annotation.
 */
package me.com.mitario.domain.manager

import androidx.annotation.IntDef

/**
 * Allowed values of a ride offer flag.
 */
@IntDef(
    RideOfferFlag.FLAG_FIRST,
    RideOfferFlag.FLAG_SECOND,
    RideOfferFlag.FLAG_THIRD
)
/**
 * Source retention: the annotation is gone after compilation.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
annotation class RideOfferFlag {
    companion object {
        const val FLAG_FIRST = 0
        const val FLAG_SECOND = 1
        const val FLAG_THIRD = 2
    }
}
