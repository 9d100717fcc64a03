/*
 * Stores timer records by id, with deletes of one, of those before an id, of the oldest, or of
 * all.
 */
package dao

import com.calbetor.animapp.model.TimerModel

interface TimerDao {

    suspend fun insert(model: TimerModel)

    suspend fun deleteById(id: Int)

    suspend fun deleteBefore(id: Int)

    suspend fun deleteOldest()

    suspend fun getUnsent(): List<TimerModel>

    suspend fun getCount(): Int

    suspend fun deleteAll()
}
