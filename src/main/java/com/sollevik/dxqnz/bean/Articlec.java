/*
 * Read-only holder with one nname string, filled by JSON parsing.
 */
package com.sollevik.dxqnz.bean;

public class Articlec {
    private String nname;

    public String getNname() {
        return nname;
    }
}
