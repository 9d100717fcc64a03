/*
 * Gives HomeActivity a one-call shortcut that asks AnimeRepository to refresh the anime list.
 */
package com.calbetor.animapp.activities

import api.repo.AnimeRepository

internal fun HomeActivity.animeListRefresh() {
    AnimeRepository.refreshAnimeListAsync()
}
