/*
 * Qualifier marking the main Retrofit binding, built on the ApiClient HTTP client.
 */
package me.com.mitario.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class ApiRetrofit
