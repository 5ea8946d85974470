/*
 * A ConfigItemBean subtype that adds only a TAG constant.
 */
package com.veldavia.cocok.bean;

public class ThirdAccountConfig extends ConfigItemBean {
    private static final String TAG = "ThirdAccountConfig";

}
