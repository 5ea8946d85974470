/*
 * Holds an account name and a password as two public, mutable string fields.
 */
package com.veldavia.cocok.bean;

public class AccountPassBean {

    public String account;


    public String password;
}
