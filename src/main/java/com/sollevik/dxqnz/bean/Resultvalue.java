/*
 * Payload of a reply, with one field per kind of data the server can return. A given reply fills
 * only the fields whose JSON keys it contains; the rest stay null, and versioncode stays 0. Gson
 * matches fields by their names, so renaming a field breaks its mapping unless a serialized-name
 * annotation keeps the old key. UpdateManager compares versioncode with the installed app's
 * version code.
 */
package com.sollevik.dxqnz.bean;

import java.util.ArrayList;

public class Resultvalue {
    private ArrayList<Category> category;
    private ArrayList<Categorya> categorya;
    private ArrayList<Categoryd> categoryd;
    private ArrayList<Articlec> articlec;
    private ArrayList<Selkeyword> selkeyword;
    private Contactus contactus;
    private ArrayList<Onecaseswt> onecaseswt;
    private String selswt;
    private Indeximg indeximg;
    private Indeximg listpic1;
    private String number;
    private User user;
    /**
     * An int, so a reply without this key leaves 0 rather than null.
     */
    private int versioncode;

    public ArrayList<Category> getCategory() {
        return category;
    }

    public ArrayList<Categorya> getCategorya() {
        return categorya;
    }

    public ArrayList<Categoryd> getCategoryd() {
        return categoryd;
    }

    public ArrayList<Articlec> getArticlec() {
        return articlec;
    }

    public ArrayList<Selkeyword> getSelkeyword() {
        return selkeyword;
    }

    public Contactus getContactus() {
        return contactus;
    }

    public ArrayList<Onecaseswt> getOnecaseswt() {
        return onecaseswt;
    }

    public String getSelswt() {
        return selswt;
    }

    public Indeximg getIndeximg() {
        return indeximg;
    }

    public Indeximg getListpic1() {
        return listpic1;
    }

    public String getNumber() {
        return number;
    }

    public User getUser() {
        return user;
    }

    public int getVersioncode() {
        return versioncode;
    }
}
