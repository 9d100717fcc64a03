/*
 * Stand-in for the Fetch2 download library (com.tonyodev.fetch2core), which Maven Central does not
 * serve: the callback types the app passes to Fetch.
 */
package com.tonyodev.fetch2core

fun interface Func<R> {
    fun call(result: R)
}

fun interface Func2<R> {
    fun call(result: R?)
}

/** One downloaded block of a file; the stand-in downloads each file as a single block. */
interface DownloadBlock {
    val downloadId: Int
    val blockPosition: Int
    val downloadedBytes: Long
}
