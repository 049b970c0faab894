/*
 * Read-only holder for an entry of the categoryd list: id, name, title, img and describe strings.
 * They are set only by JSON parsing and are null when the reply omits them.
 */
package com.sollevik.dxqnz.bean;

public class Categoryd {
    private String id;
    private String name;
    private String title;
    private String img;
    private String describe;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getDescribe() {
        return describe;
    }
}
