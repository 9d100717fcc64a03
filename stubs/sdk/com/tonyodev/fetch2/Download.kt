/*
 * Stand-in for com.tonyodev.fetch2.Download of the Fetch2 download library, which Maven Central
 * does not serve: the state of one download as the Fetch stand-in (Fetch.kt) reports it.
 */
package com.tonyodev.fetch2

interface Download {
    val id: Int
    val url: String
    val file: String
    val headers: Map<String, String>
    val status: Status
    val error: Error
    val downloaded: Long
    val total: Long

    /** Percent done, -1 while the size is unknown. */
    val progress: Int
        get() = if (total > 0) (downloaded * 100 / total).toInt() else -1
}
