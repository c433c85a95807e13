/*
 * Plain marker annotation, not a qualifier, readable at runtime through reflection.
 */
package me.com.mitario.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class RuntimeRetainedMarker
