package me.com.mitario.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Stored in class files, but never visible through runtime reflection.
 */
@Retention(AnnotationRetention.BINARY)
annotation class ClassRetainedMarker10
