/*
 * Thirteen validation checks as plain constants, with no check logic in the enum.
 */
package com.calbetor.animapp.helper.link;

public enum ValidationCheck {
    VALID_LINK, HEAD_LINK, CONTAINS, VALID_ID, VALID_LONG, STARTS_WITH,
    NOT_NULL_BLANK, LIST_NOT_EMPTY, EQUAL, GREATER, LESS, GREATER_EQUAL, LESS_EQUAL
}
