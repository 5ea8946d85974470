/*
 * Renders an ArrayList as its toString() text inside a fixed label; an empty list yields "LogUtils
 * Formatter ArrayList { [] }", and null throws NullPointerException.
 */
package com.veldavia.cocok.application;

import com.blankj.utilcode.util.H;

import java.util.ArrayList;

class ArrayListFormatter implements H.b_2<ArrayList> {
    final MyApplication application;

    ArrayListFormatter(MyApplication application) {
        this.application = application;
    }

    @Override
    public String a(ArrayList list) {
        return "LogUtils Formatter ArrayList { " + list.toString() + " }";
    }
}
