/*
 * Groups a merchant phone, per-profile filter results with a satisfaction flag, protocol entries
 * and requested profiles; MerchantBean and FileterResultBean are inner classes, so each needs an
 * enclosing ProfileWrapBean instance.
 */
package com.veldavia.cocok.bean;

import java.util.ArrayList;
import java.util.List;

public class ProfileWrapBean {

    public MerchantBean merchant;
    public List<FileterResultBean> filterResults;
    public ArrayList<ProtocolInfoBean> protocol;
    public ArrayList<RequestProfileBean> profiles;

    public class MerchantBean {
        public String phone;
    }

    public class FileterResultBean {
        public String profileCode;
        public String msg;
        public int isSatisfaction;
    }

}
