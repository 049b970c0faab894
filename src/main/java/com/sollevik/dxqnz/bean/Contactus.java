/*
 * Read-only holder for the contactus object of a response: seven strings, including phone, about,
 * web and download. With no setters, they are filled only by JSON parsing and stay null when a key
 * is absent.
 */
package com.sollevik.dxqnz.bean;

public class Contactus {
    private String phone;
    private String about;
    private String web;
    private String agreement;
    private String policy;
    private String treatypolicy;
    private String download;

    public String getPhone() {
        return phone;
    }

    public String getAbout() {
        return about;
    }

    public String getWeb() {
        return web;
    }

    public String getAgreement() {
        return agreement;
    }

    public String getPolicy() {
        return policy;
    }

    public String getTreatypolicy() {
        return treatypolicy;
    }

    public String getDownload() {
        return download;
    }
}
