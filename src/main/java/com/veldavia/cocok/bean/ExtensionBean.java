/*
 * Holds navigation details for an extension: label, page, url, type, target, a string param, a
 * login-needed value and a message id.
 */
package com.veldavia.cocok.bean;

public class ExtensionBean {

    public String label;
    public String page;
    public String url;
    public String type;
    public String target;
    public String param;            // string param
    public int needLogin;
    public String msgId;


    @Override
    public String toString() {
        return "Extension{" +
                "label='" + label + '\'' +
                ", type='" + type + '\'' +
                ", page='" + page + '\'' +
                ", url='" + url + '\'' +
                ", target='" + target + '\'' +
                ", needLogin=" + needLogin +
                '}';
    }
}
