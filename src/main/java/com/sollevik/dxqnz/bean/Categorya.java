/*
 * Read-only holder for one item of a response's categorya list. Gson fills its private fields by
 * name. Beside plain strings such as title, describe, content, link and videourl, it carries imgs,
 * a list of strings. With no setters, values come only from parsing, and a field whose key is
 * absent stays null.
 */
package com.sollevik.dxqnz.bean;

import java.util.ArrayList;

public class Categorya {
    private String id;
    private String sid;
    private String title;
    private String describe;
    private String img;
    private ArrayList<String> imgs;
    private String content;
    private String link;
    private String videourl;
    private String sort;

    public String getId() {
        return id;
    }

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getImg() {
        return img;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getSort() {
        return sort;
    }
}
