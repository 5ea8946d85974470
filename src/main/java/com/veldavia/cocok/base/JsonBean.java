/*
 * Gives subclasses a toString that renders the instance as JSON with fastjson.
 */
package com.veldavia.cocok.base;

import com.alibaba.fastjson.JSON;

public class JsonBean {

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
