/*
 * Stand-in for com.tonyodev.fetch2okhttp.OkHttpDownloader (Fetch2, not served by Maven Central):
 * carries the OkHttp client that the Fetch stand-in downloads with.
 */
package com.tonyodev.fetch2okhttp

import okhttp3.OkHttpClient

class OkHttpDownloader(val client: OkHttpClient)
