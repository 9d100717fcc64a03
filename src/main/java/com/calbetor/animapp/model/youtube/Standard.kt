/*
 * Gets its url, width and height from Thumbnail; declares no fields.
 */
package com.calbetor.animapp.model.youtube

class Standard : Thumbnail()
