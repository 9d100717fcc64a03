/*
 * Fixed set of three action kinds; declaration order sets each ordinal.
 */
package com.calbetor.animapp.helper.link;

public enum ActionKind {
    VALIDATION, RETURN_DATA, RUN_JS
}
