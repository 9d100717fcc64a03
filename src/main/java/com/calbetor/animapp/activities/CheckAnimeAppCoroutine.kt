/*
 * Private extension that restarts HomeActivity through restartActivity and is visible only inside
 * this file.
 */
package com.calbetor.animapp.activities

private fun HomeActivity.checkAnimeApp() {
    restartActivity()
}
