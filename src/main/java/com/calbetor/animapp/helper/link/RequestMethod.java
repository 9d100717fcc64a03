/*
 * Three request methods as plain constants; valueOf needs the exact upper-case name.
 */
package com.calbetor.animapp.helper.link;

public enum RequestMethod {
    GET, POST, JSON
}
