/*
 * Holds a push payload whose type matches one of the TYPE_ constants. Fields carry no annotations,
 * so JSON keys must match the property names; absent ones keep their defaults.
 */
package com.calbetor.animapp.model

/** The JSON of a push message's "notification" field. */
class NotificationModel {
    var type: Int = 0
    var subType: Int = 0
    var title: String? = null
    var message: String? = null
    var image: String? = null
    var link: String? = null
    var allowNotAnime: Boolean = false
    var minVersion: Int? = null
    var maxVersion: Int? = null
    var videosModel: EpisodeModel? = null
    var animeModel: AnimeModel? = null

    companion object {
        const val TYPE_NEW_EPISODE = 1
        const val TYPE_DUB = 2
        const val TYPE_NEW_ANIME = 3
        const val TYPE_PUBLIC = 4
        const val TYPE_PAYMENT_NOTIFICATION = 5
        const val TYPE_EMAIL_LOGIN = 6
        const val TYPE_CERTIFICATE_CHANGE = 7
        const val TYPE_CLEAR_LINK_ACTIONS = 8
    }
}
