/*
 * Holds an amount, a product code and a report id behind plain getters and setters, with no
 * validation.
 */
package com.veldavia.cocok.bean;

public class CentralCreditBuyBean {

    /**
     * amount is a float, so decimal values may not be exact; for example, 0.1f is stored as the
     * nearest binary value.
     */
    private float amount;
    private String productCode;
    private String reportId;

    public float getAmount() {
        return amount;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getReportId() {
        return reportId;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }
}
