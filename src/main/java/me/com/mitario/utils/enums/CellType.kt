/*
 * Three kinds a cell can be: day header, ride or space.
 */
package me.com.mitario.utils.enums

enum class CellType {
    DAY_HEADER, RIDE, SPACE
}
