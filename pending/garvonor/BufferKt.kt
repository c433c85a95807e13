package garvonor

import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source

fun blackhole(): Sink = BlackholeSink()
/**
 * Wraps the sink or source in a buffered one; the plain sink or source is left as is.
 */
fun Sink.buffer(): BufferedSink = RealBufferedSink(this)
fun Source.buffer(): BufferedSource = RealBufferedSource(this)
