package com.calbetor.animapp.model

/**
 * A series card: its title, description and image.
 */
class SeriesModel {
    var title: String? = null
    var description: String? = null
    var image: String? = null
}
