/*
 * Suspending store for download records keyed by video id; findByVideoId gives null when no record
 * has that id.
 */
package dao

import com.calbetor.animapp.model.DownloaderModel

interface DownloadDao {

    suspend fun insert(model: DownloaderModel)

    suspend fun update(model: DownloaderModel)

    suspend fun findByVideoId(videoId: Int): DownloaderModel?

    suspend fun getAll(): List<DownloaderModel>

    suspend fun deleteById(videoId: Int)
}
