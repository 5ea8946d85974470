/*
 * Aggregates a user's profile sub-beans and answers whether each profile section is complete or
 * expired. The profile-key methods dispatch a string key to per-section checks, and several of
 * those checks treat an expired field equal to FLAG_USER_DETAIL_EXPIRED as not complete.
 * needPerfectProfileCount reuses the contact and carrier checks to count unfinished sections. The
 * bean moves between components as a Parcelable, and writeToParcel and the Parcel constructor
 * share one field order.
 */
package com.veldavia.cocok.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldavia.cocok.utils.ListUtils;

import java.util.ArrayList;

public class UserDetailBean implements Parcelable {
    private static final String TAG = "UserDetailBean";

    public static final String KEY_WITHUSERDETAIL = "withUserDetail";
    public static final String KEY_WITH_MERCHANT_CODE = "merchantCode";

    public static final String KEY_WITHREALNAME = "withRealname";
    public static final String KEY_WITHCOMMENDFLAG = "withCommendFlag";
    public static final String KEY_WITHZHIMAINFO = "withZhimaInfo";
    public static final String KEY_WITH_ADDRESS = "withAddress";
    public static final String KEY_WITH_CONTACT = "withContact";
    public static final String KEY_WITH_JOB = "withJob";
    public static final String KEY_WITH_TAOBAO = "withTaobao";
    public static final String KEY_WITH_JINGDONG = "withJingdong";
    public static final String KEY_WITH_EMAIL = "withEmail";


    public static final String KEY_WITHUSER = "withUser";
    public static final String KEY_WITHREALMAN = "withRealman";
    public static final String KEY_WITHLOANREPORT = "withLoanReport";
    public static final String KEY_WITHCONTACTREPORT = "withContactReport";

    public static final String KEY_WITHMAINCONTACT = "withMainContact";
    public static final String KEY_WITHMOBILECARRIER = "withMobileCarrier";
    public static final String KEY_WITHMESSAGE = "withMessage";
    public static final String KEY_WITHDEBITCARD = "withDebitcard";
    public static final String KEY_WITH_MORE_CONTACT = "withMoreContact";
    public static final String KEY_WITHACCOUNT = "withAccount";
    public static final String KEY_WITH_JOB_LIVE = "withJobAndAddr";

    public UserBean user;//账号信息,
    public RealNameBean realname;//实名信息,

    public ArrayList<UserReportBean> loanReports;//贷款账号(报告),
    public ArrayList<UserReportBean> contactReports;//联系人(报告),
    public ArrayList<UserReportBean> centralCreditReports;//央行信用
    public ArrayList<ContactBean> moreContact;
    public ArrayList<ContactBean> mainContact;//手机通讯录,

    public MobileCarrierBean mobileCarrier;//手机运营商,
    public Message message;
    public UserInsuranceBean userInsuranceBean;

    public RealManBean realman;//活体检测,
    public ZhimaBean zhimaInfo;//芝麻信息,
    public UserAccount account;
    public int commendFlag;

    public JobBean job;

    public AccountPassBean taobao;
    public AccountPassBean email;
    public AccountPassBean jingdong;

    public ArrayList<BankCardBean> debitcards;
    public JobAndAddressBean jobAndAddr;

    /**
     * Value of the expired field on sub-beans that marks them as expired; every expiry test in
     * this class compares against 1.
     */
    public static final int FLAG_USER_DETAIL_EXPIRED = 1;

    public UserDetailBean() {
    }


    /**
     * Maps a profile key to its completeness check. An unrecognised key returns false, and a null
     * key throws NullPointerException because Java's switch on a String dereferences it. PHOTOS
     * needs the photo, front and back ids; JOBLIVE checks job only, not jobAndAddr.
     */
    public boolean isCompleteByProfileKey(String profile) {
        switch (profile) {
            case "PHOTOS":
                return isRealnameAndFaceDetectComplete();
            case "MOBILECARRIER":
                return isMobileCarrierComplete();
            case "CONTACT":
                return isContactComplete();
            case "DEBITCARD":
                return isDebitCardComplete();
            case "JOBLIVE":
                return isJobComplete();
        }
        return false;
    }

    /**
     * Expects user to be non-null; all three codes must be positive, so any zero or negative code
     * makes the section incomplete.
     */
    public boolean isFamilyEduComplete() {
        return user.eduDegree > 0 && user.houseStatus > 0 && user.marryStatus > 0;
    }

    /**
     * Companion to isCompleteByProfileKey over the same keys. PHOTOS and DEBITCARD can never be
     * reported expired here, and an unknown key gives false.
     */
    public boolean isExpiredByProfileKey(String profile) {
        switch (profile) {
            case "PHOTOS":
                return false;
            case "MOBILECARRIER":
                return isMobileCarrierExpired();
            case "CONTACT":
                return isContactExpired();
            case "DEBITCARD":
                return false;
            case "JOBLIVE":
                return isJobExpired();
        }
        return false;
    }

    /**
     * Each of the three ids must be strictly greater than 1, so 0 and 1 both count as not
     * uploaded; for example, photoId 1 with front and back ids of 5 still fails.
     */
    public boolean isRealnameAndFaceDetectComplete() {
        return realname != null && realname.photoId > 1
                && realname.frontFileId > 1 && realname.backFileId > 1
                ;
    }

    public boolean isTaobaoComplete(){
        return taobao != null;
    }

    /**
     * Requires status 1 and a non-expired flag; a null zhimaInfo is incomplete.
     */
    public boolean isZhimaInfoComplete() {
        return zhimaInfo != null
                && zhimaInfo.status == 1
                && zhimaInfo.expired != FLAG_USER_DETAIL_EXPIRED
                ;
    }

    /**
     * Needs both job and address present inside jobAndAddr, and neither of them may carry the
     * expired flag.
     */
    public boolean isJobAndLiveComplete() {
        return jobAndAddr != null
                && jobAndAddr.job != null
                && jobAndAddr.address != null
                && !isJobOrLiveExperid();
    }

    /**
     * Requires faceCheck equal to 1, and faceCheckExpired must not equal the expired flag.
     */
    public boolean isRealManComplete() {
        return realman != null
                && realman.faceCheck == 1
                && realman.faceCheckExpired != FLAG_USER_DETAIL_EXPIRED
                ;
    }

    /**
     * Authorised (isAuthorized equal to 1) and not flagged expired; this is one of the two checks
     * counted by needPerfectProfileCount.
     */
    public boolean isMobileCarrierComplete() {
        return mobileCarrier != null
                && mobileCarrier.isAuthorized == 1
                && mobileCarrier.expired != FLAG_USER_DETAIL_EXPIRED
                ;
    }

    /**
     * Reports expiry only when the carrier bean exists; a missing bean is incomplete but not
     * expired.
     */
    public boolean isMobileCarrierExpired() {
        return mobileCarrier != null && mobileCarrier.expired == FLAG_USER_DETAIL_EXPIRED;
    }


    /**
     * Incomplete when the list is null or empty, or when any non-null entry is flagged expired;
     * null entries are skipped rather than failing the check.
     */
    public boolean isContactComplete() {
        if (ListUtils.isEmpty(mainContact)) return false;
        for (ContactBean bean : mainContact) {
            if (bean != null && bean.expired == FLAG_USER_DETAIL_EXPIRED) {
                return false;
            }
        }
        return true;
    }

    /**
     * For a non-empty list this is the exact negation of isContactComplete. An empty or null list
     * gives false here and false there, so "not complete" does not imply "expired".
     */
    public boolean isContactExpired() {
        if (ListUtils.isEmpty(mainContact)) return false;
        for (ContactBean bean : mainContact) {
            if (bean != null && bean.expired == FLAG_USER_DETAIL_EXPIRED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any card at all counts; the card contents are not inspected.
     */
    public boolean isDebitCardComplete() {
        return debitcards != null && debitcards.size() > 0;
    }

    /**
     * Both the completed flag and a non-expired job are required; the literal 1 here equals
     * FLAG_USER_DETAIL_EXPIRED.
     */
    public boolean isJobComplete() {
        return job != null && job.completed && job.expired != 1;
    }

    /**
     * Same threshold as isRealnameAndFaceDetectComplete, but photoId is not checked.
     */
    public boolean isRealnameComplete() {
        return realname != null && realname.backFileId > 1
                && realname.frontFileId > 1;
    }

    public boolean isEmailComplete() {
        return email != null;
    }

    public boolean isJingdongComplete() {
        return jingdong != null;
    }

    public boolean isJobExpired() {
        return job != null && job.expired == FLAG_USER_DETAIL_EXPIRED;
    }

    /**
     * True if either the address or the job inside jobAndAddr is flagged expired; a missing part
     * counts as not expired.
     */
    public boolean isJobOrLiveExperid() {
        return jobAndAddr != null && jobAndAddr.address != null && jobAndAddr.address.expired == FLAG_USER_DETAIL_EXPIRED
                || jobAndAddr != null && jobAndAddr.job != null && jobAndAddr.job.expired == FLAG_USER_DETAIL_EXPIRED
                ;
    }


    /**
     * Non-empty and with no entry flagged expired; unlike mainContact, entries here are read
     * without a null check.
     */
    public boolean isMoreContactComplete() {
        return !ListUtils.isEmpty(moreContact) && !isMoreCotactExpired();
    }

    public boolean isMoreCotactExpired() {
        if(moreContact != null) {
            for (ContactBean bean : moreContact) {
                if (bean.expired == FLAG_USER_DETAIL_EXPIRED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts only the contact and carrier sections. For example, an empty mainContact with an
     * authorised, non-expired carrier gives 1, and a null carrier adds another for 2.
     */
    public int needPerfectProfileCount() {
        int numProfile = 0;
        if (!isContactComplete()) {
            ++numProfile;
        }

        if (!isMobileCarrierComplete()) {
            ++numProfile;
        }
        return numProfile;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly. Any field added or moved needs
     * the same position in both, or every later read gets the wrong data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.realname, flags);
        dest.writeParcelable(this.realman, flags);
        dest.writeTypedList(this.loanReports);
        dest.writeTypedList(this.contactReports);
        dest.writeTypedList(this.centralCreditReports);
        dest.writeTypedList(this.mainContact);
        dest.writeTypedList(this.moreContact);
        dest.writeParcelable(this.mobileCarrier, flags);
        dest.writeParcelable(this.message, flags);
        dest.writeParcelable(this.zhimaInfo, flags);
        dest.writeTypedList(this.debitcards);
        dest.writeParcelable(this.userInsuranceBean, flags);
        dest.writeParcelable(this.account, flags);
        dest.writeInt(this.commendFlag);
        dest.writeParcelable(this.job, flags);
    }

    /**
     * Reads fields in the order writeToParcel writes them; typed lists come back through each
     * element type's CREATOR, and nested beans through their class loader.
     */
    protected UserDetailBean(Parcel in) {
        this.user = in.readParcelable(UserBean.class.getClassLoader());
        this.realname = in.readParcelable(RealNameBean.class.getClassLoader());
        this.realman = in.readParcelable(RealManBean.class.getClassLoader());
        this.loanReports = in.createTypedArrayList(UserReportBean.CREATOR);
        this.contactReports = in.createTypedArrayList(UserReportBean.CREATOR);
        this.centralCreditReports = in.createTypedArrayList(UserReportBean.CREATOR);
        this.mainContact = in.createTypedArrayList(ContactBean.CREATOR);
        this.moreContact = in.createTypedArrayList(ContactBean.CREATOR);
        this.mobileCarrier = in.readParcelable(MobileCarrierBean.class.getClassLoader());
        this.message = in.readParcelable(Message.class.getClassLoader());
        this.zhimaInfo = in.readParcelable(ZhimaBean.class.getClassLoader());
        this.debitcards = in.createTypedArrayList(BankCardBean.CREATOR);
        this.userInsuranceBean = in.readParcelable(UserInsuranceBean.class.getClassLoader());
        this.account = in.readParcelable(UserAccount.class.getClassLoader());
        this.commendFlag = in.readInt();
        this.job = in.readParcelable(JobBean.class.getClassLoader());
    }

    public static final Creator<UserDetailBean> CREATOR = new UserDetailBeanCreator();


}
