/*
 * Activity detail record holding the venue, organizer, pricing, schedule, sales and reminder state
 * of one activity, plus the int codes its flag fields take. Every private field has a plain getter
 * and setter with no checks or conversion; specialInfo and soldShowType are public as well. An
 * unset int field reads 0, which equals each *_0 constant, while a missing buyStatus or
 * remindStatus matches none of their codes.
 */
package cn.dortanor.module.quwan.bean;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.ArrayList;

public class QxActivityDetail extends BaseBean {

    /**
     * 是否是低价
     */
    public static final int   ISLOWPRICE_0    = 0;
    /**
     * Codes for isLowPrice; 0 is both the not-low-price code and the default of an unset field.
     */
    public static final int   ISLOWPRICE_1    = 1;

    /**
     * 是否需要选时间
     */
    public static final int   IS_NEED_DATE_0    = 0;
    /**
     * Codes for isNeedDate; an unset field reads 0, the no-date code.
     */
    public static final int   IS_NEED_DATE_1    = 1;


    /**
     * 是否包邮
     * 0.否  1.是
     */
    public static final int   IS_FREE_0       = 0;
    /**
     * Codes for isFree; the field's own comment also lists a value 2, which has no constant here.
     */
    public static final int   IS_FREE_1       = 1;

    /**
     * 是否达限额
     */
    public static final int   IS_LIMIT_0      = 0;
    /**
     * Codes for isLimit; 1 marks that the limit is reached.
     */
    public static final int   IS_LIMIT_1      = 1;

    /**
     * 购买状态，1.购买中   2.待开始    3.报名截止  4.即将开始  5.活动结束
     */
    public static final int   IS_BUYSTATUS_1  = 1;
    /**
     * QzDetailTicketAdapter treats 2 exactly like 1: buying is allowed while the SKU's
     * currentAmount is above zero.
     */
    public static final int   IS_BUYSTATUS_2  = 2;
    /**
     * Statuses 3 to 5 each disable the buy button in QzDetailTicketAdapter, with labels 报名截止, 即将开始
     * and 活动结束 respectively.
     */
    public static final int   IS_BUYSTATUS_3  = 3;
    public static final int   IS_BUYSTATUS_4  = 4;
    public static final int   IS_BUYSTATUS_5  = 5;

    public static final int   IS_TOP_2  = 2;//ISTOP(1底部推荐   2顶部推荐)

    /**
     * 是否可以退款  0：不能退款  1：可以退款
     */
    public static final int   IS_ALLOW_REFUND_0  = 0;
    /**
     * Codes for allowRefund, read through getAllowRefund; an unset field reads 0, the
     * non-refundable code.
     */
    public static final int   IS_ALLOW_REFUND_1  = 1;

    /**
     * (1:提醒/2:已提醒)
     */
    public static final int   IS_REMIND_STATUS_1 = 1;
    /**
     * Codes for remindStatus; the 0 of an unset field matches neither.
     */
    public static final int   IS_REMIND_STATUS_2  = 2;

    /**
     * 是否收藏
     */
    public static final int IS_FAVOURITE_0=0;
    /**
     * Codes for favourite, read and written through getFavourite and setFavourite.
     */
    public static final int IS_FAVOURITE_1=1;
    /**
     * A separate contact number ybphone exists below; the two fields are independent and nothing
     * here copies one into the other.
     */
    private String            mobile;               //参与联系电话
    private String            address;              //地址
    private String            agencyId;             //机构ID
    private String            agencyName;           //机构名称
    private String            activityId;           //活动ID
    private String            contenturl;           //图文链接
    private String            activityName;         //活动名称
    private String            coverImgUrl;          //封面图片链接
    private int               isFree;               //是否是免费（0.否  1.是   2.活动套票）
    private int               isLimit;              //是否达限额(0.否   1.是)
    private int               isLowPrice;           //是否低价
    /**
     * Takes the IS_BUYSTATUS_1 to 5 codes; QzDetailTicketAdapter takes an int of these codes in
     * its constructor to label the buy buttons.
     */
    private int               buyStatus;            //购买状态，1.购买中   2.待开始    3.报名截止  4.即将开始  5.活动结束
    /**
     * Kept as display text, not a number; no parsing or currency formatting happens in this class.
     */
    private String            price;                //展示价格
    private String            fromTime;             //开始时间
    private String            endTime;              //结束时间
    private String            descript;             //描述
    private String            time;                 //时间通告
    private String            notice;               //注意事项
    private String            area;                 //城市
    /**
     * An int here, unlike the String counts in ActivityListBean, so a missing value reads 0.
     */
    private int               soldCount;            //已售票
    /**
     * Public with no accessor, so it is read and written directly as a field; a String, unlike the
     * int codes around it.
     */
    public String             soldShowType;         //1为本次报名数，其它为累计报名数
    private int               consultCount;         //咨询条数
    private String            endAge;
    private String            fromAge;
    /**
     * Remaining places as an int; nothing here keeps it consistent with soldCount.
     */
    private int               remainCount ;         //剩余报名名额数
    /**
     * Coordinates as doubles; when unset both read 0.0, itself a valid point, so they cannot
     * signal absence on their own.
     */
    private double            latitude;
    private double            longitude;
    /**
     * Current time as a long; nothing here fixes its unit or source.
     */
    private long              nowTime ;
    /**
     * Score kept as text so values such as "4.5" pass through unchanged.
     */
    private String            activityScore;			//活动评分 支持一位小数点
    private String            specialRemind;  		//特殊提醒
    private int               isNeedDate ;                     	//是否需要选择日期：0：无需  1:需要选择日期
    private int               isTop ;                     	//ISTOP(0他们还喜欢  1精选推荐    2热门推荐)
    private int               allowRefund ;                     	//是否可以退款  0：不能退款  1：可以退款
    private int               evaluateCount ;                     	//评论数量
    /**
     * Public and also exposed through getSpecialInfo and setSpecialInfo; both paths reach the same
     * list object.
     */
    public ArrayList<SpecialItem> specialInfo;

    private String            applyFromDate ;       //提醒日期（开始日期）
    private String            applyEndDate ;        //提醒日期（结束日期）
    private int               remindCount ;         //已提醒
    /**
     * Takes IS_REMIND_STATUS_1 or 2 when set; remindCount beside it is a separate counter with no
     * link enforced here.
     */
    private int               remindStatus ;        //(1:提醒/2:已提醒)
    private int               notPayCount;
    private String            ybphone;//联系电话
    /**
     * Int code matching IS_FAVOURITE_0 or IS_FAVOURITE_1.
     */
    private int               favourite;//是否收藏

	public int getFavourite() {
		return favourite;
	}

	public void setFavourite(int favourite) {
		this.favourite = favourite;
	}

    /**
     * Key/value pair of a special item; as a non-static inner class, an instance needs an
     * enclosing QxActivityDetail to be created.
     */
    public class SpecialItem extends BaseBean{
        public String   key;
        public String   value;

    }


    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setIsLowPrice(int isLowPrice) {
        this.isLowPrice = isLowPrice;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setConsultCount(int consultCount) {
        this.consultCount = consultCount;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setContenturl(String contenturl) {
        this.contenturl = contenturl;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public int getAllowRefund() {
        return allowRefund;
    }

    public void setAllowRefund(int allowRefund) {
        this.allowRefund = allowRefund;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getIsLowPrice() {
        return isLowPrice;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getMobile() {
        return mobile;
    }

    public int getConsultCount() {
        return consultCount;
    }

    public String getAgencyId() {
        return agencyId;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getContenturl() {
        return contenturl;
    }

    public int getIsFree() {
        return isFree;
    }

    public String getPrice() {
        return price;
    }

    public String getFromTime() {
        return fromTime;
    }

     /**
      * Returns the raw code with no range check; values outside 1 to 5 come back unchanged.
      */
     public int getBuyStatus() {
        return buyStatus;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDescript() {
        return descript;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public long getNowTime() {
        return nowTime;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNotice() {
        return notice;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public void setSoldCount(int soldCount) {
        this.soldCount = soldCount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getEndAge() {
        return endAge;
    }

    public void setEndAge(String endAge) {
        this.endAge = endAge;
    }

    public String getFromAge() {
        return fromAge;
    }

    public void setFromAge(String fromAge) {
        this.fromAge = fromAge;
    }

    public String getSpecialRemind() {
        return specialRemind;
    }

    public void setSpecialRemind(String specialRemind) {
        this.specialRemind = specialRemind;
    }

    public String getYbphone() {
        return ybphone;
    }

    public void setYbphone(String ybphone) {
        this.ybphone = ybphone;
    }

    public String getActivityScore() {
        return activityScore;
    }

    public void setActivityScore(String activityScore) {
        this.activityScore = activityScore;
    }

    public int getIsNeedDate() {
        return isNeedDate;
    }

    public void setIsNeedDate(int isNeedDate) {
        this.isNeedDate = isNeedDate;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * object.
     */
    public ArrayList<SpecialItem> getSpecialInfo() {
        return specialInfo;
    }

    /**
     * Stores the given reference as is; null is accepted and later returned by getSpecialInfo.
     */
    public void setSpecialInfo(ArrayList<SpecialItem> specialInfo) {
        this.specialInfo = specialInfo;
    }

    public int getEvaluateCount() {
        return evaluateCount;
    }

    public void setEvaluateCount(int evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getApplyFromDate() {
        return applyFromDate;
    }

    public void setApplyFromDate(String applyFromDate) {
        this.applyFromDate = applyFromDate;
    }

    public String getApplyEndDate() {
        return applyEndDate;
    }

    public void setApplyEndDate(String applyEndDate) {
        this.applyEndDate = applyEndDate;
    }

    public int getRemindCount() {
        return remindCount;
    }

    public void setRemindCount(int remindCount) {
        this.remindCount = remindCount;
    }

    public int getRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(int remindStatus) {
        this.remindStatus = remindStatus;
    }

    /**
     * Unpaid count as an int, defaulting to 0 when never set.
     */
    public int getNotPayCount() {
        return notPayCount;
    }

    public void setNotPayCount(int notPayCount) {
        this.notPayCount = notPayCount;
    }



}
