package com.calbetor.animapp.helper;

/**
 * Declares eight video source constants, and reordering them changes each ordinal().
 */
public enum VideoSource {
    STREAMANGO, ULTIMA, ANIMEKISA, ANIMEHEAVENES_LINK,ANIMEHEAVENES_EP,TYPE_4ANIME,ANIMEKH,COOKIES
}
