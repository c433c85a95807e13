/*
 * Qualifier for the CoroutineDispatcher binding that resolves to Dispatchers.IO.
 */
package me.com.mitario.di

import javax.inject.Qualifier

@Qualifier
annotation class IoDispatcher
