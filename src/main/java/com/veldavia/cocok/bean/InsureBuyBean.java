/*
 * Carries the parameters of an insurance purchase request: an amount, an insurance id, a product
 * id and a nid string, each set and read through plain accessors.
 */
package com.veldavia.cocok.bean;

/**
 * 投保页面请求参数
 */
public class InsureBuyBean {

    /**
     * A float, so decimal sums are approximate; 0.1f is stored as about 0.100000001.
     */
    private float amount;
    private long insureId;
    private String nid;
    private long productId;

    public float getAmount() {
        return amount;
    }



    public long getInsureId() {
        return insureId;
    }

    public String getNid() {
        return nid;
    }

    public long getProductId() {
        return productId;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setInsureId(long insureId) {
        this.insureId = insureId;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }
}
