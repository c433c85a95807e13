/*
 * Qualifier annotation; consumers must repeat it to receive this specific binding.
 */
package me.com.mitario.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class DynamicClient
