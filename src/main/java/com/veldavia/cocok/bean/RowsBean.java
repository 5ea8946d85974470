/*
 * Generic page bean parsed by fastjson, with T taken from the type given at parse time. timestamp
 * is a primitive, so a reply without it leaves 0.
 */
package com.veldavia.cocok.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.veldavia.cocok.base.JsonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a paged list: its items and the server timestamp that the next page's request
 * echoes. The list endpoints send the items as "detail" (see BaseCommuntiyBean); "rows" is
 * accepted too.
 */
public class RowsBean<T> extends JsonBean {

    public long timestamp;

    /** Never null after parsing: an absent list stays empty. */
    @JSONField(alternateNames = {"detail"})
    public List<T> rows = new ArrayList<>();
}
