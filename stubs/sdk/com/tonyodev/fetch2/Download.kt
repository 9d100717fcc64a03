/*
 * Stand-in for com.tonyodev.fetch2.Download of the Fetch2 download library, which Maven Central
 * does not serve. So far only the type is used (DownloaderModel.downloadItem); its members come
 * with the download manager stand-in.
 */
package com.tonyodev.fetch2

interface Download
