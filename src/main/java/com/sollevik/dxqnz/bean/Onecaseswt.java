/*
 * Holds one link string, an element of a response's onecaseswt list.
 */
package com.sollevik.dxqnz.bean;

public class Onecaseswt {
    private String link;

    public String getLink() {
        return link;
    }
}
