/*
 * Five selector types as constants, with no fields or behavior attached.
 */
package com.calbetor.animapp.helper.link;

public enum SelectorType {
    TAG, CLASS, ID, SELECT_FIRST, SELECT
}
