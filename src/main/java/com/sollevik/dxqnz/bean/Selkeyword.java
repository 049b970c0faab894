/*
 * Holds one title string, an element of a response's selkeyword list.
 */
package com.sollevik.dxqnz.bean;

public class Selkeyword {
    private String title;

    public String getTitle() {
        return title;
    }
}
