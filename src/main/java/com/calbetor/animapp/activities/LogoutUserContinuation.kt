/*
 * Logging out here only deletes stored anime subscriptions from the database.
 */
package com.calbetor.animapp.activities

import com.calbetor.animapp.room.AppDatabase

suspend fun logoutUser() {
    AppDatabase.instance.animeDao().deleteSubscriptions()
}
