/*
 * Declares an empty abstract class with no members.
 */
package ui.text.style

abstract class TextStyleBase
