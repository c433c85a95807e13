/*
 * Dagger qualifier, kept in class files, that separates one OkHttpClient binding from the others.
 */
package me.com.mitario.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class ApiClient
