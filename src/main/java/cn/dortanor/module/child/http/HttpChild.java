/*
 * Holds the server root and the request paths used by the child service interface. Retrofit
 * resolves the relative paths against its configured base URL, while REMOVE_CON_PIC already
 * carries BASE_URL as a full address.
 */
package cn.dortanor.module.child.http;

public class HttpChild {

    public static final String BASE_URL = "https://api.schoolapp.example";

    public static final String CHILD_DETAIL = "/ajax/mystuinfo.do";//宝贝详情

    public static final String CHILD_MODIFY = "/ajax/modybtstu.do";//编辑宝贝

    public static final String CHILD_DELETE = "/ajax/delybtstu.do";//删除宝贝

    public static final String CHILD_OPEN_BIS = "/ajax/kaitongFromRelation.do";//开通宝贝之亲情付

    public static final String PARENT_BASIC_PHOTO = "/attend/conPicUpload.do";//宝贝基本信息上传头像

    public static final String CHILD_BASIC_PHOTO = "/attend/basicPicUpload.do";// 宝贝基本信息上传修改头像

    public static final String REMOVE_CON_PIC = BASE_URL +"/attend/stuPicRemove.do ";// 删除楼道卡照片
}
