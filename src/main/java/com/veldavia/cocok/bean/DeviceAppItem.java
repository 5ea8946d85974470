/*
 * Pairs an app's display name with its package name; the constructor sets both, and they stay
 * public and mutable.
 */
package com.veldavia.cocok.bean;

public class DeviceAppItem {
    public String appName;
    public String packageName;

    public DeviceAppItem(String appName, String packageName) {
        this.appName = appName;
        this.packageName = packageName;
    }
}
