package me.com.mitario.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Kept in compiled class files; reflection cannot read it.
 */
@Retention(AnnotationRetention.BINARY)
annotation class Asn1Reader
