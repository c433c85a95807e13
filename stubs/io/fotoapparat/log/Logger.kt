// Stand-in for Fotoapparat's io.fotoapparat.log loggers; see io/fotoapparat/Fotoapparat.kt.
package io.fotoapparat.log

import android.util.Log

fun interface Logger {
    fun log(message: String)
}

fun none(): Logger = Logger { }

fun logcat(): Logger = Logger { Log.d("Fotoapparat", it) }

fun loggers(vararg loggers: Logger): Logger = Logger { message -> loggers.forEach { it.log(message) } }
