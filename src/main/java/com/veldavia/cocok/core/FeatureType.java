/*
 * Thirteen feature constants; their ordinals follow declaration order, so reordering them changes
 * ordinal().
 */
package com.veldavia.cocok.core;

public enum FeatureType {

    QUERY_CREDIT,

    FAST_LOAN,

    CONSUME_RECORD,
    HAPPY_LIST,

    MY_ACCOUNT,

    MY_PROFILE,

    JUJIUPEI,

    BILL_LIST,
    CUSTOM_LOAN,

    DETECT_REPORT,

    DEFAULT,
    CREDIT_DETECT,
    CONTACT_DETECT;

}
