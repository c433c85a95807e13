/*
 * Top-level entry points for a discarding sink and for buffering wrappers around Sink and Source,
 * all delegating to okio's buffer.
 */
@file:JvmName("BufferKt")

package garvonor

import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.buffer as okioBuffer

fun blackhole(): Sink = BlackholeSink()
@JvmName("bufferSink")
fun Sink.buffer(): BufferedSink = okioBuffer()
@JvmName("bufferSource")
fun Source.buffer(): BufferedSource = okioBuffer()
