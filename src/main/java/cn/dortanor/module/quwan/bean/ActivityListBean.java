package cn.dortanor.module.quwan.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * One activity row in a list. Counts and status codes arrive as Strings, so compare them as text
 * or parse them first. Only nowTime is numeric.
 */
public class ActivityListBean extends BaseBean {

    public String  soldShowType;           //虚拟销量显示方式
    //(0:不显示 1：已售XX张 2：虚拟销量:X+(虚拟+真实) 3:虚拟销量:随机,如果>50随机数   ,如果<50真实销量+随机数)


    public String  isLowPrice;           //是否是低价
    public String  isNew;           //是否是新的
    public String  isTop;
    public String  endAge;              //结束年龄
    public String  fromAge;              //开始年龄
    public String  id;
    public String  totalAmount ;          //库存
    public String  soldCount;             //已售票
    /**
     * The same codes as QxActivityDetail.IS_BUYSTATUS_1 through 5, but held here as a String.
     */
    public String  buyStatus;             //购买状态，1.购买中   2.待开始    3.报名截止  4.即将开始  5.活动结束
    public String  status ;               //购买状态
    public String  name ;                 //活动名称
    public String  price  ;               //原价
    public String  fromTime  ;            //开始时间
    public String  endTime  ;             //结束时间
    public String  area   ;               //地点
    public String  url  ;                 //封面图片
    public long    nowTime  ;             //现在时间
    public String  isSoldOut;             //是否售完
    public String  coverImgUrl;           //封面图片链接
    public String  applyFromDate;         //开始提醒时间
    public String  applyEndDate;          //结束提醒时间
    /**
     * Same 1/2 meaning as QxActivityDetail.remindStatus.
     */
    public String  applyStatus;           //是否已提醒，1.未提醒   2：已提醒

}
