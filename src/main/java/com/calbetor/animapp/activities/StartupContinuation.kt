/*
 * Runs a user sync through UserRepository, passing true as its flag.
 */
package com.calbetor.animapp.activities

import api.repo.UserRepository

suspend fun startup() {
    UserRepository.syncUser(true)
}
