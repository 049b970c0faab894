/*
 * Builds every endpoint address as a fixed path appended to one base URL, which is read once when
 * the class loads. It also offers static factories that pack form fields into RequestParams for
 * the calls that send data. Each factory makes a fresh RequestParams and puts each argument under
 * a fixed key, so callers pass values in parameter order and the server receives them under those
 * field names.
 */
package com.sollevik.dxqnz.app.constans;

import com.loopj.android.http.RequestParams;

/**
 * Every address of the clinic's API, built on one base address. The base is this machine
 * (stubs/server.py); the system property "dxqnz.base" points the app at another server.
 */
public class HttpConstants {
    public static final String BASE = System.getProperty("dxqnz.base", "http://localhost:8765/");

    /**
     * These addresses are computed once, during class initialisation, so setting the property
     * after the class has loaded does not move them.
     */
    public static final String indeximg = BASE + "indeximg";
    public static final String listpic1 = BASE + "listpic1";
    public static final String selkeyword = BASE + "selkeyword";
    public static final String contactus = BASE + "contactus";
    public static final String category = BASE + "category";
    public static final String articlec = BASE + "articlec";
    public static final String categorya = BASE + "categorya";
    public static final String categoryd = BASE + "categoryd";
    public static final String numbers = BASE + "numbers";
    public static final String number2 = BASE + "number2";
    public static final String selswt = BASE + "selswt";
    public static final String onecaseswt = BASE + "onecaseswt";
    public static final String rename = BASE + "rename";
    public static final String ChangePassword = BASE + "ChangePassword";
    public static final String Add_ClientS = BASE + "Add_ClientS";
    public static final String login = BASE + "login";
    public static final String feedback = BASE + "feedback";
    public static final String mycollect = BASE + "mycollect";
    public static final String version = BASE + "version";

    /** A list asked for by its title (a category, a tab, a city or a search word). */
    public static RequestParams indexpic(String title) {
        RequestParams params = new RequestParams();
        params.put("title", title);
        return params;
    }

    public static RequestParams ChangeNickname(String telphone, String username) {
        RequestParams params = new RequestParams();
        params.put("telphone", telphone);
        params.put("username", username);
        return params;
    }

    public static RequestParams ChangePassword(String oldpwd, String telphone, String pwd) {
        RequestParams params = new RequestParams();
        params.put("oldpwd", oldpwd);
        params.put("telphone", telphone);
        params.put("pwd", pwd);
        return params;
    }

    public static RequestParams Login(String telphone, String pwd) {
        RequestParams params = new RequestParams();
        params.put("telphone", telphone);
        params.put("pwd", pwd);
        return params;
    }

    public static RequestParams FeedBack(String telphone, String content) {
        RequestParams params = new RequestParams();
        params.put("telphone", telphone);
        params.put("content", content);
        return params;
    }

    public static RequestParams MyCollect(String telphone) {
        RequestParams params = new RequestParams();
        params.put("telphone", telphone);
        return params;
    }

    /**
     * Fields are paired by position: keys[i] goes with values[i]. Both arrays hold 15 entries, in
     * the same order as the parameters.
     */
    public static RequestParams Add_ClientS(String phone1, String phone2, String phone3, String phone4, String name, String age, String sex, String marriage, String work, String lian, String history, String diseasetype, String depttime, String describetext, String docname) {
        String[] keys = {"phone1", "phone2", "phone3", "phone4", "name", "age", "sex", "marriage", "work", "lian", "history", "diseasetype", "depttime", "describetext", "docname"};
        String[] values = {phone1, phone2, phone3, phone4, name, age, sex, marriage, work, lian, history, diseasetype, depttime, describetext, docname};
        RequestParams params = new RequestParams();
        // The loop is bounded by keys.length. A key added without a matching value would throw
        // ArrayIndexOutOfBoundsException, and a value added without a key would be dropped
        // silently.
        for (int i = 0; i < keys.length; i++) {
            params.put(keys[i], values[i]);
        }
        return params;
    }
}
