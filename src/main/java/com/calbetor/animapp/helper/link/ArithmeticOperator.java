/*
 * Four arithmetic operators as plain constants, with no behavior attached.
 */
package com.calbetor.animapp.helper.link;

public enum ArithmeticOperator {
    PLUS, MINUS, MULTIPLY, DIVIDE
}
