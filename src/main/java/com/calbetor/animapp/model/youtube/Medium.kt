/*
 * Holds only what Thumbnail declares; Gson reads inherited url, width and height.
 */
package com.calbetor.animapp.model.youtube

class Medium : Thumbnail()
