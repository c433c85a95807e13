/*
 * Three lowercase tier constants, declared as gold, silver, then bronze.
 */
package me.com.mitario.enums

public enum class TierTypeEnums  {
gold,silver,bronze
}
