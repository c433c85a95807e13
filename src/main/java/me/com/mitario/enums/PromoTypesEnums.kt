/*
 * Three promo periods, each carrying an integer type from 0 to 2.
 */
package me.com.mitario.enums

public enum class PromoTypesEnums (val type: Int)  {
    Daily(0), Weekly(1), Monthly(2)
}
