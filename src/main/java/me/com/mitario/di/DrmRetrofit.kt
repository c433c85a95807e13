/*
 * Qualifier; a binding marked with it only satisfies identically qualified requests.
 */
package me.com.mitario.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class DrmRetrofit
