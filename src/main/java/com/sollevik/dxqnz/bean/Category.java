/*
 * Read-only holder for img, sort and name strings, set only by JSON parsing.
 */
package com.sollevik.dxqnz.bean;

public class Category {
    private String img;
    private String sort;
    private String name;

    public String getImg() {
        return img;
    }

    public String getSort() {
        return sort;
    }

    public String getName() {
        return name;
    }
}
