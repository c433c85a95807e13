package me.com.mitario.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Retention is BINARY: present in bytecode, absent at runtime.
 */
@Retention(AnnotationRetention.BINARY)
annotation class ClassRetainedMarker03
