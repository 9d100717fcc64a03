/*
 * Names the operation kinds of this link package as plain constants; adding or reordering members
 * changes ordinal() values and compareTo order.
 */
package com.calbetor.animapp.helper.link;

public enum LinkOperation {
    NETWORK, SUBSTRING, REPLACE, CONCAT, SPLIT, JS_EVAL, DOM, DOM_TEXT, DOM_ELEMENT, DOM_ATTR,
    IF, FOREACH, FORLOOP, DO_WHILE, GROUP, ALT, CONDITIONAL,
    JOIN, FROM_JSON, WEB_REQUEST, TO_HTML, PARSE_JSON, BASE64,
    TO_STRING, TO_DOUBLE, TO_LONG, TO_CHAR, TO_REGEX,
    ACTIONS, RETURN_DATA, SET_VALUE, GET_VALUE, ADD_LINK, API, ARITHMETIC, DELAY, GET_FROM_LIST,
    INIT_PARENT_PARAMS, TRIM
}
