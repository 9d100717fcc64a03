/*
 * Four numeric value types whose constants use mixed-case names, so valueOf needs that exact case.
 */
package com.calbetor.animapp.helper.link;

public enum ValueType {
    Int, Long, Double, Byte
}
