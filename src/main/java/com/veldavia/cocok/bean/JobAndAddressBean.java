/*
 * Pairs a user's live address with their job record in one object.
 */
package com.veldavia.cocok.bean;

public class JobAndAddressBean {

    public LiveAddressBean address;
    public JobBean job;

}
