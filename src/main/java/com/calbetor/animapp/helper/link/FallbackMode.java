/*
 * Three fallback modes as plain constants; ordinal follows declaration order.
 */
package com.calbetor.animapp.helper.link;

public enum FallbackMode {
    NULL, LAST, ACTIONS
}
