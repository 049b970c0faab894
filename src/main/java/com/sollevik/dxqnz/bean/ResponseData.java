/*
 * Envelope of a server reply: a resultcode string that UpdateManager compares with "200", a
 * message and a Resultvalue payload.
 */
package com.sollevik.dxqnz.bean;

public class ResponseData {
    private String resultcode;
    private String resultmsg;
    private Resultvalue resultvalue;

    public String getResultcode() {
        return resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public Resultvalue getResultvalue() {
        return resultvalue;
    }
}
