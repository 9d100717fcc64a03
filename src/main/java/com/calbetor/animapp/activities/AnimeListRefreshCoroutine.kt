package com.calbetor.animapp.activities

import api.repo.AnimeRepository

private fun HomeActivity.animeListRefresh() {
    AnimeRepository.refreshAnimeListAsync()
}
