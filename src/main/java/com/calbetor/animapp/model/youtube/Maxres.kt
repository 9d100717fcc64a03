/*
 * Adds nothing to Thumbnail; Gson fills the inherited url, width and height.
 */
package com.calbetor.animapp.model.youtube

class Maxres : Thumbnail()
