/*
 * A list of MyBillsBean entries together with one timestamp value.
 */
package com.veldavia.cocok.bean;

import com.veldavia.cocok.base.JsonBean;

import java.util.List;

public class MyBillsListBean extends JsonBean{

    public long timestamp;
    public List<MyBillsBean> detail;

}
