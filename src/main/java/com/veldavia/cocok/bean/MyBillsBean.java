/*
 * One bill entry: an amount, a creation time, two titles and a type code.
 */
package com.veldavia.cocok.bean;

import com.veldavia.cocok.base.JsonBean;

public class MyBillsBean extends JsonBean{

    /**
     * Double rather than double, so amount can be null when unset.
     */
    public Double amount;
    public long create_time;
    public String msg_title;
    public String title;
    public int type;

}
