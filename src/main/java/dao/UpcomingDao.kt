/*
 * Stores the upcoming list as a whole: insert many, clear all, read all.
 */
package dao

import com.calbetor.animapp.model.UpcomingModel

interface UpcomingDao {

    suspend fun insertAll(upcomingModels: List<UpcomingModel>)

    suspend fun deleteAll()

    suspend fun getAll(): List<UpcomingModel>
}
