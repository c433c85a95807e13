/*
 * Injection qualifier; an unqualified request for the same type won't match it.
 */
package me.com.mitario.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class DeewanV2Client
