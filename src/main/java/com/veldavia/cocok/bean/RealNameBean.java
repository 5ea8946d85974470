/*
 * Carries identity-card data: the entered name and card number, gender, a photo and front/back
 * file ids with URLs, a status, ten OCR-read strings, and education and marriage codes.
 * convert2JSONObject builds a JSONObject from a subset of these. writeToParcel and the Parcel
 * constructor copy all 22 fields in matching declaration order.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.base.JsonBean;

public class RealNameBean extends JsonBean implements Parcelable {
    private static final String TAG = "RealNameBean";

    public String cardId;
    public String realname;

    public int gender;

    public int photoId;
    public String photoURL;
    public int frontFileId;
    public String frontFileURL;
    public int backFileId;
    public String backFileURL;
    public int status;
    public String ocrRealname;
    public String ocrCardId;
    public String orcGender;
    public String ocrNation;
    public String ocrBirthday;
    public String ocrAddress;
    public String ocrValidityBegin;
    public String ocrValidityEnd;
    public String ocrAuthority;
    public String ocrProvider;
    public int eduDegree;
    public int marryStatus;

    /**
     * Only part of the bean goes into the JSON: gender, the photo and file fields and status are
     * never put. realname and cardId are always present. Null or empty becomes "", and anything
     * else is trimmed, so "  abc  " becomes "abc" and a blank-only "   " becomes "". eduDegree and
     * marryStatus are always put, as 0 when never set.
     */
    public JSONObject convert2JSONObject() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("realname", TextUtils.isEmpty(realname) ? "" : realname.trim());
        jsonObject.put("cardId", TextUtils.isEmpty(cardId) ? "" : cardId.trim());
        jsonObject.put("eduDegree", eduDegree);
        jsonObject.put("marryStatus", marryStatus);

        // Each OCR key is added only when its value is non-empty, so a missing key means the field
        // was null or "". OCR values are put untrimmed, and the key names follow the field names
        // exactly, including "orcGender".
        if (!TextUtils.isEmpty(ocrRealname)) {
            jsonObject.put("ocrRealname", ocrRealname);
        }

        if (!TextUtils.isEmpty(ocrCardId)) {
            jsonObject.put("ocrCardId", ocrCardId);
        }

        if (!TextUtils.isEmpty(orcGender)) {
            jsonObject.put("orcGender", orcGender);
        }

        if (!TextUtils.isEmpty(ocrNation)) {
            jsonObject.put("ocrNation", ocrNation);
        }

        if (!TextUtils.isEmpty(ocrBirthday)) {
            jsonObject.put("ocrBirthday", ocrBirthday);
        }

        if (!TextUtils.isEmpty(ocrAddress)) {
            jsonObject.put("ocrAddress", ocrAddress);
        }

        if (!TextUtils.isEmpty(ocrValidityBegin)) {
            jsonObject.put("ocrValidityBegin", ocrValidityBegin);
        }

        if (!TextUtils.isEmpty(ocrValidityEnd)) {
            jsonObject.put("ocrValidityEnd", ocrValidityEnd);
        }

        if (!TextUtils.isEmpty(ocrAuthority)) {
            jsonObject.put("ocrAuthority", ocrAuthority);
        }

        if (!TextUtils.isEmpty(ocrProvider)) {
            jsonObject.put("ocrProvider", ocrProvider);
        }
        return jsonObject;
    }

    public RealNameBean() {
    }



    // Parcelable 支持

    public static final Creator<RealNameBean> CREATOR = new RealNameBeanCreator();

    /**
     * Writes every field in declaration order, and the Parcel constructor below reads in the same
     * order. A new field must be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardId);
        dest.writeString(this.realname);
        dest.writeInt(this.gender);
        dest.writeInt(this.photoId);
        dest.writeString(this.photoURL);
        dest.writeInt(this.frontFileId);
        dest.writeString(this.frontFileURL);
        dest.writeInt(this.backFileId);
        dest.writeString(this.backFileURL);
        dest.writeInt(this.status);
        dest.writeString(this.ocrRealname);
        dest.writeString(this.ocrCardId);
        dest.writeString(this.orcGender);
        dest.writeString(this.ocrNation);
        dest.writeString(this.ocrBirthday);
        dest.writeString(this.ocrAddress);
        dest.writeString(this.ocrValidityBegin);
        dest.writeString(this.ocrValidityEnd);
        dest.writeString(this.ocrAuthority);
        dest.writeString(this.ocrProvider);
        dest.writeInt(this.eduDegree);
        dest.writeInt(this.marryStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A String that was null when written comes back as null, because Parcel's writeString and
     * readString preserve null.
     */
    protected RealNameBean(Parcel in) {
        this.cardId = in.readString();
        this.realname = in.readString();
        this.gender = in.readInt();
        this.photoId = in.readInt();
        this.photoURL = in.readString();
        this.frontFileId = in.readInt();
        this.frontFileURL = in.readString();
        this.backFileId = in.readInt();
        this.backFileURL = in.readString();
        this.status = in.readInt();
        this.ocrRealname = in.readString();
        this.ocrCardId = in.readString();
        this.orcGender = in.readString();
        this.ocrNation = in.readString();
        this.ocrBirthday = in.readString();
        this.ocrAddress = in.readString();
        this.ocrValidityBegin = in.readString();
        this.ocrValidityEnd = in.readString();
        this.ocrAuthority = in.readString();
        this.ocrProvider = in.readString();
        this.eduDegree = in.readInt();
        this.marryStatus = in.readInt();
    }

}
