/*
 * Four ways of choosing items, as plain constants without fields.
 */
package com.calbetor.animapp.helper.link;

public enum ItemSelector {
    LIST, FIRST, LAST, INDEX
}
