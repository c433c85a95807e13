/*
 * Holds process-wide executors, each with a single thread so tasks given to one run in the order
 * they were submitted, plus a handler on the main looper.
 */
package app.camera

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

private val singleThreadScheduledExecutor = Executors.newSingleThreadExecutor()
private val mainHandler = Handler(Looper.getMainLooper())
val backgroundExecutor: ExecutorService = Executors.newSingleThreadExecutor()
val ioExecutor: ExecutorService = Executors.newSingleThreadExecutor()

/**
 * Returns the result of Handler.post, which is false when the task could not be queued.
 */
fun postToMainThread(function: () -> Unit): Boolean = mainHandler.post { function.invoke() }
