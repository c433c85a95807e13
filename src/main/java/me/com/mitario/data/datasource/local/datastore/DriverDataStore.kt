/*
 * Provides the app's single preferences DataStore, kept in a file named by DATASTORE_NAME.
 */
package me.com.mitario.data.datasource.local.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

const val DATASTORE_NAME = "JEENY_DRIVER_DATASTORE"

/**
 * Every Context shares the one instance that this delegate creates.
 */
val Context.datastore: DataStore<Preferences> by preferencesDataStore(name = DATASTORE_NAME)
