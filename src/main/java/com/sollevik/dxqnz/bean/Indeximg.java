/*
 * Holds imgurl, link and title strings; Resultvalue uses it for both indeximg and listpic1.
 */
package com.sollevik.dxqnz.bean;

public class Indeximg {
    private String imgurl;
    private String link;
    private String title;

    public String getImgurl() {
        return imgurl;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
