// Stand-in for Fotoapparat's io.fotoapparat.selector functions (lens and resolution selectors); see
// io/fotoapparat/Fotoapparat.kt.
package io.fotoapparat.selector

import io.fotoapparat.parameter.LensPosition
import io.fotoapparat.parameter.Resolution

fun front(): Iterable<LensPosition>.() -> LensPosition? = { firstOrNull { it == LensPosition.Front } }

fun back(): Iterable<LensPosition>.() -> LensPosition? = { firstOrNull { it == LensPosition.Back } }

fun <T> firstAvailable(vararg selectors: Iterable<T>.() -> T?): Iterable<T>.() -> T? =
    { selectors.asSequence().mapNotNull { it(this) }.firstOrNull() }

fun highestResolution(): Iterable<Resolution>.() -> Resolution? = { maxByOrNull { it.area } }

fun wideRatio(selector: Iterable<Resolution>.() -> Resolution?): Iterable<Resolution>.() -> Resolution? =
    { filter { Math.abs(it.aspectRatio - 16f / 9f) < 0.1f }.selector() }

fun standardRatio(selector: Iterable<Resolution>.() -> Resolution?): Iterable<Resolution>.() -> Resolution? =
    { filter { Math.abs(it.aspectRatio - 4f / 3f) < 0.1f }.selector() }

fun highestFps(): Iterable<IntRange>.() -> IntRange? = { maxByOrNull { it.last } }
