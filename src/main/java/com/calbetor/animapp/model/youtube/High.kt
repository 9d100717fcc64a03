/*
 * A thumbnail variant that adds nothing to Thumbnail; only the type differs.
 */
package com.calbetor.animapp.model.youtube

class High : Thumbnail()
