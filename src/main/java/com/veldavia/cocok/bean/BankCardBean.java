/*
 * Holds one bank card's data, turns it into a fastjson JSONObject for sending, and moves it
 * between Android components through Parcel. convert2JSONObject always writes card number, bank,
 * card type and mobile, but adds the credit fields and id only when their values are positive.
 * writeToParcel and the Parcel constructor must keep the same field order, because a Parcel is
 * read back by position, not by name. bgDrawable is not written to the parcel, so it is null after
 * unparceling.
 */
package com.veldavia.cocok.bean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.base.JsonBean;

public class BankCardBean extends JsonBean implements Parcelable {

    //	The mobile that bound to bankcard.
    public static final String KEY_MOBILE = "mobile";

    //	The database ID of bankcard.
    public static final String KEY_ID = "id";
    //	The ID of bank.
    public static final String KEY_BANKID = "bankId";
    //	The type of bankcard. Value 1 to debit and 2 to credit.
    public static final String KEY_CARDTYPE = "cardType";
    //	银行卡号
//	The account number of bankcard.
    public static final String KEY_CARDNO = "cardNo";

    public static final String KEY_CVV2 = "cvv2";
    public static final String KEY_VALIDITYMONTH = "validityMonth";

    public static final String KEY_CREDITAMOUNT = "creditAmount";

    // OCR接口返回的卡号
    public static final String KEY_CARDNO_OCR = "ocrCardNo";
    // 是否过期
    public int expired;


    // 银行卡类型
    public static final int BANKCARD_TYPE_DEBIT = 1;
    public static final int BANKCARD_TYPE_CREDIT = 2;


    public int bankId;
    public String bankName;
    public String cardNo;
    public int cardType;
    public int creditAmount;
    public int enabled;
    public String mobile;
    public int status;
    public int id;
    public Drawable bgDrawable;//背景色
    public int logoResId;
    public String validityMonth;
    public String cvv2;
    public String ocrCardNo;
    public String background1;
    public String background2;

    public BankCardBean() {

    }

    /**
     * Builds the request body from the current fields; for example, with creditAmount 5000 and id
     * 0 the result holds cardNo, bankId, cardType, creditAmount, validityMonth, cvv2 and mobile,
     * but no id. The literal keys match the KEY_ constants above.
     */
    public JSONObject convert2JSONObject() {
        JSONObject json = new JSONObject();
        json.put("cardNo", cardNo);
        json.put("bankId", bankId);
        json.put("cardType", cardType);
        // A positive creditAmount is what adds the credit fields; at 0 or below, validityMonth and
        // cvv2 are left out even when they are set.
        if (creditAmount > 0) {
            json.put("creditAmount", creditAmount);
            json.put("validityMonth", validityMonth);
            json.put("cvv2", cvv2);
        }
        // An id of 0 or below leaves the id key out entirely.
        if (id > 0) {
            json.put("id", id);
        }

        json.put("mobile", mobile);
        json.put("cardType", cardType);

        // OCR返回的卡号作为单独字段传输
        if (!TextUtils.isEmpty(ocrCardNo)) {
            json.put(KEY_CARDNO_OCR, ocrCardNo);
        }

        return json;
    }

    /**
     * Android finds this public static CREATOR field when it rebuilds a BankCardBean from a
     * Parcel.
     */
    public static final Parcelable.Creator<BankCardBean> CREATOR = new BankCardBeanCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.bankId);
        dest.writeString(this.bankName);
        dest.writeString(this.cardNo);
        dest.writeInt(this.cardType);
        dest.writeInt(this.creditAmount);
        dest.writeInt(this.enabled);
        dest.writeString(this.mobile);
        dest.writeInt(this.status);
        dest.writeInt(this.logoResId);
        dest.writeString(this.validityMonth);
        dest.writeString(this.cvv2);
        dest.writeInt(this.expired);
        dest.writeString(this.ocrCardNo);
        dest.writeInt(this.id);
        dest.writeString(this.background1);
        dest.writeString(this.background2);
    }

    /**
     * Reads in exactly the write order. A new field must go at the same position in both methods,
     * or every later value shifts into the wrong field.
     */
    protected BankCardBean(Parcel in) {
        this.bankId = in.readInt();
        this.bankName = in.readString();
        this.cardNo = in.readString();
        this.cardType = in.readInt();
        this.creditAmount = in.readInt();
        this.enabled = in.readInt();
        this.mobile = in.readString();
        this.status = in.readInt();
        this.logoResId = in.readInt();
        this.validityMonth = in.readString();
        this.cvv2 = in.readString();
        this.expired = in.readInt();
        this.ocrCardNo = in.readString();
        this.id = in.readInt();
        this.background1 = in.readString();
        this.background2 = in.readString();
    }
}
