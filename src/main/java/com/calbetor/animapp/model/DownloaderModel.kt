package com.calbetor.animapp.model

import com.tonyodev.fetch2.Download

/**
 * One row of the downloader table, keyed by the video id (column id). tempPath and downloadItem
 * live only in memory.
 */
class DownloaderModel {
    var videoId = 0
    var videoType: String? = null
    var url: String? = null
    var path: String? = null
    var title: String? = null
    var episode: String? = null
    var fileName: String? = null
    var linkTag = ""
    var quality = 0
    var downloadId = 0
    var tempPath: String? = null
    var downloadItem: Download? = null
}
