/*
 * Three play modes, each carrying a fixed two-letter code returned by getValue.
 */
package com.veldavia.cocok.videomanager;

public enum PlayMode {

    DEFAULT("OD"),

    DOWNLOAD("LD"),

    PLAY("FD");

    private String mValue;

    PlayMode(String value)
    {
        this.mValue = value;
    }

    public String getValue()
    {
        return mValue;
    }

}
