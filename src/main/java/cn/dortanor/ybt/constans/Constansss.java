/*
 * Collects, in one class of static string fields, the request addresses and string keys used to
 * reach several remote HTTP services. Each address field is a concatenation of a scheme field, a
 * host field and a fixed path, so those few scheme and host fields are the shared state every
 * address depends on. The concatenations run once, top to bottom, when the class is first
 * initialized. Later assignments to the non-final scheme or host fields change only those fields,
 * never an address already built. Most METHOD_ fields near the top are short literal keys, while
 * the METHOD_ groups further down hold full addresses, so the prefix alone does not tell a key
 * from an address.
 */
package cn.dortanor.ybt.constans;

/**
 * Holds only static fields and declares no constructor, so the compiler supplies a public
 * no-argument one and an instance carries no state. Every field is public, and those without final
 * can be reassigned from anywhere. Each address field keeps whatever values its parts had at class
 * initialization.
 */
public class Constansss {
	/**
	 * XXT 接口
	 */
	public static String XXT_HTTP = "https://";
	/**
	 * Host for the login-side XXT addresses, joined after XXT_HTTP. Both must stay declared above
	 * every field that uses them, because an unqualified forward reference in a static initializer
	 * does not compile.
	 */
	public static String XXT_HOST_LOGIN = "login.xxt.cn";
	/**
	 * Host for most XXT addresses from API_XXT_MCHOOSE onward. The first four login addresses and
	 * API_XXT_MULTIDENTITY use XXT_HOST_LOGIN instead.
	 */
	public static String XXT_HOST_JXLX = "jxlx.xxt.cn";
	
	/**
	 * Worked example of how every address here is formed: XXT_HTTP, then XXT_HOST_LOGIN, then the
	 * path, joined into one absolute string with no trailing separator. Assigning a new value to
	 * XXT_HOST_LOGIN afterwards leaves this field unchanged, so a caller that needs the new host
	 * must build the string itself.
	 */
	public static String API_XXT_PRE_LOGINBYCMCCSSOTOKEN = XXT_HTTP + XXT_HOST_LOGIN + "/login/ajax/loginbycmccssotoken.do";
	public static String API_XXT_PRE_LOGIN = XXT_HTTP + XXT_HOST_LOGIN + "/login/ajax/loginpre.do";
	/**
	 * Nothing in this class ties this address to METHOD_XXT_LOGIN or to any other key. The two are
	 * matched only by their shared name part, so renaming one leaves the other untouched.
	 */
	public static String API_XXT_LOGIN = XXT_HTTP + XXT_HOST_LOGIN + "/login/ajax/login4json.do";
	public static String API_XXT_USERSELECT = XXT_HTTP + XXT_HOST_LOGIN + "/login/ajax/userselect4json.do";
	/**
	 * Ends in the same path as API_XXT_MULTIDENTITY but is built on XXT_HOST_JXLX, while that
	 * field uses XXT_HOST_LOGIN. They are therefore two different strings, and changing one host
	 * changes only one of them.
	 */
	public static String API_XXT_MCHOOSE = XXT_HTTP + XXT_HOST_JXLX + "/jxlx/android/multiIdentityChoose.action";
	public static String API_XXT_SEND_NOTICE = XXT_HTTP + XXT_HOST_JXLX + "/jxlx/android/message/msgSave.action";
	/**
	 * Same path as API_XXT_MCHOOSE on the login host. Editing the path in one place does not carry
	 * over to the other.
	 */
	public static String API_XXT_MULTIDENTITY = XXT_HTTP + XXT_HOST_LOGIN + "/jxlx/android/multiIdentityChoose.action";
	public static String API_XXT_GETNAME = XXT_HTTP + XXT_HOST_JXLX + "/jxlx/android/message/initSm.action";
	/**
	 * The person/ addresses from here down to API_XXT_SAVEPARENT2 share one directory under
	 * XXT_HOST_JXLX. Moving that directory means editing each field separately, since no shared
	 * prefix field exists for it.
	 */
	public static String API_XXT_ADDSUTDENT = XXT_HTTP + XXT_HOST_JXLX + "/jxlx/android/person/saveStudentInfo.action";
	public static String API_XXT_DELSTUDENT = XXT_HTTP + XXT_HOST_JXLX + "/jxlx/android/person/deleteStudent.action";
	public static String API_XXT_MODIFYSTUDENT = XXT_HTTP + XXT_HOST_JXLX + "/jxlx/android/person/modifyStudentOnly.action";
	public static String API_XXT_MODIFYSTUDENTPRE = XXT_HTTP + XXT_HOST_JXLX + "/jxlx/android/person/modifyStudentPre.action";
	public static String API_XXT_MODIFYPARENT = XXT_HTTP + XXT_HOST_JXLX + "/jxlx/android/person/modifyParent.action";
	public static String API_XXT_MODIFYPARENT2 = XXT_HTTP + XXT_HOST_JXLX + "/jxlx/android/person/modifyParent2.action";
	public static String API_XXT_GET_PASSWORD = XXT_HTTP + XXT_HOST_JXLX + "/jxlx/android/AndroidGetPassword.action";
	public static String API_XXT_SHOUCLASSPERSONLIST = XXT_HTTP + XXT_HOST_JXLX + "/jxlx/android/person/showClassPersonList.action";
	public static String API_XXT_DELETECHECK = XXT_HTTP + XXT_HOST_JXLX + "/jxlx/android/person/deleteCheck.action";
	public static String API_XXT_SAVEPARENT = XXT_HTTP + XXT_HOST_JXLX + "/jxlx/android/person/saveParent.action";
	public static String API_XXT_SAVEPARENT2 = XXT_HTTP + XXT_HOST_JXLX + "/jxlx/android/person/saveParent2.action";
	public static String API_XXT_GETCODE = XXT_HTTP + XXT_HOST_JXLX + "/jxlx/android/message/getyzm.action";
	/**
	 * Already carries a fixed query parameter. Anything appended to this address must begin with
	 * an ampersand, not a question mark, or the result would contain a second query separator.
	 */
	public static String API_XXT_GETXIEYI = XXT_HTTP + XXT_HOST_JXLX + "/jxlx/ktxxt/androidgethelpinfo.action?type=1";
	/**
	 * API_XXT_GETAUTHCODE, API_XXT_VERIFYAUTHCODE, API_XXT_REGISTER and
	 * API_XXT_GETCLASSLISTBYTEACHERNUM share the ktxxt directory rather than the android one used
	 * by their neighbours.
	 */
	public static String API_XXT_GETAUTHCODE = XXT_HTTP + XXT_HOST_JXLX + "/jxlx/ktxxt/androidgetvcode.action";
	public static String API_XXT_VERIFYAUTHCODE = XXT_HTTP + XXT_HOST_JXLX + "/jxlx/ktxxt/androidcheckvcode.action";
	public static String API_XXT_REGISTER = XXT_HTTP + XXT_HOST_JXLX + "/jxlx/ktxxt/androidktxxt.action";
	public static String API_XXT_GETCLASSLISTBYTEACHERNUM = XXT_HTTP + XXT_HOST_JXLX + "/jxlx/ktxxt/androidgetclasslistbyteachernum.action";
	public static String API_XXT_DEL_PARENT = XXT_HTTP + XXT_HOST_JXLX + "/jxlx/android/person/deleteParent.action";
	/**
	 * XXT 方法
	 */
	public static final String METHOD_XXT_LOGIN = "xxt_login";
	/**
	 * Unlike its neighbours, which start with xxt_, this value repeats the final path segment of
	 * API_XXT_MCHOOSE. String comparison with equals is case-sensitive, so code matching this key
	 * needs the exact mixed-case spelling.
	 */
	public static final String METHOD_XXT_MCHOOSE = "multiIdentityChoose";
	/**
	 * These final fields are initialized with literals, which makes them compile-time constants.
	 * The compiler copies their values into every class that reads them, so changing one here
	 * requires recompiling those readers. The non-final address fields are instead read at run
	 * time.
	 */
	public static final String METHOD_XXT_SENDNOTICE = "xxt_sendNotice";
	public static final String METHOD_XXT_USERSELECT = "xxt_user_select";
	public static final String METHOD_XXT_GETNAME = "xxt_getName";
	public static final String METHOD_XXT_ADDSUTDENT = "xxt_add_student";
	public static final String METHOD_XXT_DELSTUDENT = "xxt_del_student";
	public static final String METHOD_XXT_MODIFYPARENT = "xxt_modify_parent";
	public static final String METHOD_XXT_MODIFYPARENT2 = "xxt_modify_parent2";
	public static final String METHOD_XXT_MODIFYSTUDENT = "xxt_modify_student";
	public static final String METHOD_XXT_MODIFYSTUDENTPRE = "xxt_modify_student_pre";
	public static final String METHOD_XXT_PRE_LOGIN = "xxt_pre_login";
	@Deprecated
	public static final String METHOD_XXT_TEMPLATE = "xxt_template";
	@Deprecated
	public static final String METHOD_XXT_FAV_TEMPLATE = "xxt_fav_template";
	@Deprecated
	public static final String METHOD_XXT_ADD_FAV = "xxt_add_fav";
	
	
	
	/**
	 * Scheme for every address built on HOST, HOST_FIRST, HOST_QINZI and HOST_WEKE, and it is not
	 * final. It must stay above all of them. Unqualified uses below it would otherwise be illegal
	 * forward references. The qualified Constansss.HTTP uses would compile but read null, giving
	 * addresses that begin with the text null.
	 */
	public static String HTTP = "https://";
	/**
	 * Main host, used by the large majority of addresses below, including the METHOD_CLASSZONE_,
	 * METHOD_SQUARE_ and STORY_ groups. Editing this literal changes all of them at the next class
	 * initialization; assigning the field at run time changes none of them.
	 */
	public static String HOST = "main.edu-app.example";
	/**
	 * Host for the public-account message addresses such as API_FIRSTINDEXLIST, API_GETMPLIST and
	 * API_GETFIRSTPARENTSHISTORYINFO. API_SENDFIRSTPARENTS, despite its name, is built on HOST.
	 */
	public static String HOST_FIRST = "mp.edu-app.example";
	/**
	 * Host for METHOD_QINZI_SUBMIT_TOKEN and the METHOD_QUXUE_ and METHOD_QX_ addresses.
	 * METHOD_QINZI_HOME, despite its name, is built on HOST instead and so does not follow this
	 * field.
	 */
	public static String HOST_QINZI = "family.edu-app.example";
	/**
	 * Host for the WEKE_, WEIKE_ and ORDER_ addresses at the end of the class, all of which sit
	 * under an app path prefix.
	 */
	public static String HOST_WEKE = "course.edu-app.example";

	public static String TEST = "test.edu-app.example";

	public static String API__DEMO = HTTP + HOST + "/api/demo.do";
	/**
	 * API_LOGIN and API_APPLOGIN are built from identical parts and therefore hold equal strings.
	 * Changing the path in one does not update the other.
	 */
	public static String API_LOGIN = HTTP + HOST + "/ajax/applogin.do";
	public static String API_APPLOGIN = HTTP + HOST + "/ajax/applogin.do";
	public static String API_GETCLASSLIST = HTTP + HOST +"/ajax/classlists.do";
	public static String API_SENDCHATMESSAGE = HTTP + HOST + "/ajax/sendChatMessage";
	/**
	 * The final segment of this path is the same text as the value of
	 * METHOD_APP_TEST_SENDCHATMESSAGE. API_SENDCHATMESSAGE above it, by contrast, lives under the
	 * ajax directory.
	 */
	public static String API_TEST_SENDCHATMESSAGE = HTTP + HOST + "/im/pushperson.do";
	public static String API_SENDFIRSTPARENTS = HTTP + HOST + "/im/sendMsg2Mp.do";
	public static String API_SENDGROPMESSAGE = HTTP + HOST + "/im/pushgroup.do";
	public static String API_GETUNREADMESSAGE = HTTP + HOST + "/im/getUnReadMessage.do";
	/**
	 * The unread-message addresses and API_GETUNREADCOMMAND share the im directory with the
	 * push-setting addresses built much further down, such as METHOD_PUSHSETGET.
	 */
	public static String API_GETUNREADMESSAGECOUNT = HTTP + HOST + "/im/getUnReadMessageCount.do";
	public static String API_GETUNREADCOMMAND = HTTP + HOST + "/im/rePushCommand.do";
	public static String API_GETUNITLIST = HTTP + HOST +"/ajax/getUnitListNew.do";
	public static String API_GETUSERGROUP = HTTP + HOST +"/ajax/getUserGroup.do";
	public static String API_INVITEMSGGET= HTTP + HOST +"/ajax/invitemsgget.do";
	public static String API_GETUSERGROUP_MEMBER = HTTP + HOST +"/ajax/getUserGroupMember.do";
	/**
	 * Also in the im directory and paired by name with METHOD_APP_UPLOADCLIENTID. Nothing here
	 * binds the two together.
	 */
	public static String API_UPLOADCLIENTID = HTTP + HOST+"/im/clientbinding.do";
	public static String API_GETAPPLIST = HTTP + HOST +"/ajax/applist.do";
	public static String API_GETAPPINFO = HTTP + HOST +"/ajax/appInfo.do";
	@Deprecated  //老接口
	public static String API_XXT_TEMPLATE = XXT_HTTP + XXT_HOST_JXLX + "/jxlx/android/message/msgTemplate.action";
	public static String API_XXT_FAV_TEMPLATE = XXT_HTTP + XXT_HOST_JXLX + "/jxlx/android/message/msgFavorites.action";
	public static String API_XXT_ADD_FAV = XXT_HTTP + XXT_HOST_JXLX + "/jxlx/android/message/msgFavoritesSave.action";
	
	/**
	 * Keys paired by name with API_GETAPPLIST and API_GETAPPINFO. Their camel-case spelling
	 * differs from the lower-case app keys below, and equals compares case, so each must be
	 * spelled exactly.
	 */
	public static final String METHOD_GETAPPLIST = "getAPPList";
	public static final String METHOD_GETAPPINFO = "getAPPInfo";

	//app 方法
    public static final String METHOD_APP_TEST_SENDCHATMESSAGE = "pushperson";
	/**
	 * Its value applogin is the final path segment of API_APPLOGIN and API_LOGIN without the
	 * suffix.
	 */
	public static final String METHOD_APP_LOGIN = "applogin";
	public static final String METHOD_APP_GETCLASSLIST = "getclasslist";
	public static final String METHOD_APP_MODIFYSTUDENT = "modify_student";
	public static final String METHOD_APP_DELSTUDENT = "delstudent";
	public static final String METHOD_APP_SENDCHATMESSAGE= "sendchatmessage";
	public static final String METHOD_APP_UPLOADCLIENTID = "uploadclientid";
	public static final String METHOD_APP_GETUNITLIST = "getUnitList";
	public static final String METHOD_APP_GETUSERGROUP = "getUserGroup";
	public static final String METHOD_APP_GETUSERGROUPMEMBER = "getUserGroupMember";




	/**
	 * The keys from here on use mixed spellings: some start with a capital, some with lower case,
	 * and METHOD_APP_CreateQun keeps mixed case even in its field name. References must match each
	 * name and value exactly.
	 */
	public static final String METHOD_APP_ADDQUNMEMBER = "AddQunMember";
	public static final String METHOD_APP_GETJZHMEETINGLISTUNREADCOUNT= "getJzhMeetingListUnReadCount";
	public static final String METHOD_APP_GETJZHLIST= "GetjzhList";
	public static final String METHOD_APP_CREATEJZH = "CreateJzh";
	public static final String METHOD_APP_GETMEETINGDETAILANDMEMBERS = "GetMeetingDetailAndMembers";
	public static final String METHOD_APP_GETMEETINGINFO = "GetMeetingInfo";
	public static final String METHOD_APP_MODIFYJZHMEMBER = "ModifyJzhMember";
	public static final String METHOD_APP_MODIFYJZHMEETINGSTATUS = "ModifyJzhMeetingStatus";
	public static final String METHOD_APP_UPDATEJZHMEETINGMEMBERSTATUS = "UpdateJzhMeetingMemberStatus";
	public static final String METHOD_APP_JZHSENDMESSAGE = "JzhSendMessage";
	public static final String METHOD_APP_GETJZHUNREADMESSAGE = "GetJzhUnreadMessage";
	public static final String METHOD_APP_MODIFYJZHMEETINGINFO = "ModifyJzhMeetingInfo";
	public static final String METHOD_APP_DELQUNMEMBER = "DelQunMember";
	public static final String METHOD_APP_GETQUNMEMBER = "getQunMember";
	public static final String METHOD_APP_DISMISSQUN = "dismissQun";
	public static final String METHOD_APP_UPDATEQUN = "updateQun";
	public static final String METHOD_APP_CreateQun = "CreateQun";
	public static final String METHOD_APP_QUITQUN = "quitQun";
	public static final String METHOD_APP_GETACCOUNTINFO = "getAccountInfo";
	public static final String METHOD_APP_GETFRIENDLIST = "getFriendList";
	public static final String METHOD_APP_SENDNOTICE = "sendNotice";
	public static final String METHOD_APP_GETNOTICELIST = "getNotice";
	public static final String METHOD_APP_GETRECEIVENOTICE = "getReceiveNotice";
	public static final String METHOD_APP_TEACHERRIGHT = "getJxlxteacherRightUnits";
	public static final String METHOD_APP_SENDNOTICE_CONFIRM = "notice_confirm";
	/**
	 * From here to METHOD_APP_GETVERSION the values are text starting with API_, not addresses.
	 * For example, this value spells the field name API_FILEUPLOAD but is only that text, not the
	 * address that field holds.
	 */
	public static final String METHOD_APP_FILEUPLOAD = "API_FILEUPLOAD";
	public static final String METHOD_APP_SHOWPERSONLIST = "API_SHOWPERSONLIST";
	public static final String METHOD_APP_DELETECHECK = "API_DELETECHECK";
	public static final String METHOD_APP_SAVEPARENT = "API_SAVEPARENT";
	public static final String METHOD_APP_SAVEPARENT2 = "API_SAVEPARENT2";
	public static final String METHOD_APP_FINDPASSWORD = "API_FINDPASSWORD";
	public static final String METHOD_APP_GETCODE = "API_GETCODE";
	public static final String METHOD_APP_GETVERSION = "API_VERSION";

	/**
	 * The four image addresses are complete literals with a plain http scheme and their own host.
	 * They use neither HTTP nor HOST, so changing those fields leaves them as they are.
	 */
	public static String IMG_FACE = "http://img.edu-app.example/user_img/0/0/face.png";
	public static String IMG_NOTICE = "http://img.edu-app.example/user_img/0/0/icon_notice.png";
	public static String IMG_NOTICE_ASSISTANT = "http://img.edu-app.example/user_img/0/0/icon_notice_assistants.png";
	public static String IMG_QUN = "http://img.edu-app.example/user_img/0/0/icon_qunchat.png";

	/**
	 * 公众号消息
	 **/
	public static String API_FIRSTINDEXLIST = HTTP + HOST_FIRST + "/appajax/receivedMpMsgList.do";
	public static final String METHOD_GETFIRSTINDEXLIST = "getFirstIndexList";
	/**
	 * Holds the same string as METHOD_GETFIRSTINDEXLIST, so any code that chooses behaviour by key
	 * value cannot tell these two apart.
	 */
	public static final String METHOD_FIRSTSENDMSG = "getFirstIndexList";
	/**
	 * Has the same path as API_SENDCHATMESSAGE but sits on HOST_FIRST, so the two are separate
	 * strings that change with different host fields.
	 */
	public static String API_FIRST_SENDCHATMESSAGE = HTTP + HOST_FIRST + "/ajax/sendChatMessage";
	public static String API_GETMPLIST = HTTP + HOST_FIRST + "/appajax/mpList.do";
	public static String API_GETMPINFO = HTTP + HOST_FIRST + "/appajax/mpInfo.do";
	public static String API_GETMPMENU = HTTP + HOST_FIRST + "/appajax/getmpmenu.do";
	public static String API_CLICKMPMENU = HTTP + HOST_FIRST + "/appajax/clickmpmenu.do";

	public static final String METHOD_GETMPLIST = "getMpList";
	public static final String METHOD_GETMPINFO = "getMpInfo";
	
	/**
	 * These template addresses sit on HOST under the ajax directory, apart from the older XXT
	 * template addresses on XXT_HOST_JXLX above. They are paired by name with the METHOD_TEMPLATE_
	 * keys that follow.
	 */
	public static String API_TEMPLATE_NEW = HTTP + HOST + "/ajax/smsTemplateQuery.do";
	public static String API_TEMPLATE_NEW_CLASSIFY_SORT = HTTP + HOST + "/ajax/smsTemplateSortQuery.do";
	public static String API_TEMPLATE_NEW_CLASSIFY_SMS = HTTP + HOST + "/ajax/smsTemplateQueryBySort.do";
	public static String API_TEMPLATE_SEARCH_HOTWORDS = HTTP + HOST + "/ajax/smsHotWordQuery.do";
	public static String API_TEMPLATE_SEARCH_KEYWORDS = HTTP + HOST + "/ajax/smsTemplateTitleQuery.do";
	public static String API_TEMPLATE_SEARCH_CONTENT_BY_KEYWORDS = HTTP + HOST + "/ajax/smsTemplateQueryBySearchWord.do";
	public static String API_TEMPLATE_SEARCH_CONTENT_BY_HOTWORDSID = HTTP + HOST + "/ajax/smsTemplateQueryByHotWord.do";
	public static final String METHOD_TEMPLATE_NEW = "template_new";
	public static final String METHOD_TEMPLATE_NEW_CLASSIFY_SORT = "template_new_classify_sort";
	public static final String METHOD_TEMPLATE_SEARCH_HOTWORDS = "template_search_hotwords";
	public static final String METHOD_TEMPLATE_SEARCH_KEYWORDS = "template_search_KeyWords";
	/**
	 * Holds the same string as METHOD_TEMPLATE_NEW_CLASSIFY_SORT, so these two keys compare equal
	 * even though API_TEMPLATE_NEW_CLASSIFY_SMS and API_TEMPLATE_NEW_CLASSIFY_SORT are different
	 * addresses.
	 */
	public static final String METHOD_TEMPLATE_NEW_CLASSIFY_SMS = "template_new_classify_sort";
	public static final String METHOD_TEMPLATE_SEARCH_CONTENT = "template_search_content";
	/**
	 * Ends in a slash with no file part, so a caller appends its own segment directly. Adding
	 * another leading slash would produce a doubled separator.
	 */
	public static String API_USER_AVATAR = HTTP + HOST +"/ajax/avatar/";
	/**
	 * The registration addresses from here to API_REGISTER_SAVEYBTSTU, and the login-by-code pair
	 * after them, all sit in the ajax directory on HOST. Only the code-request paths carry a v2
	 * suffix.
	 */
	public static String API_REGISTRE_GETCODEBYMOBILE = HTTP + HOST +"/ajax/reggetcodev2.do";
	public static String API_REGBYCODE = HTTP + HOST +"/ajax/regbycode.do";
	public static String API_REGISTER_GETCLASSLISTBYTEACHERNUM = HTTP + HOST +"/ajax/unitlistbymaster.do";
	public static String API_REGISTER_ADDXXTUNIT = HTTP + HOST +"/ajax/addtounit.do";
	public static String API_REGISTER_GETGRADEINFO = HTTP + HOST +"/ajax/gradedic.do";
	public static String API_REGISTER_GETRELATIONSHIPINFO = HTTP + HOST +"/ajax/relationshipdic.do";
	public static String API_REGISTER_SAVEYBTSTU = HTTP + HOST +"/ajax/saveybtstu.do";
	public static String API_LOGIN_GETCODEBYMOBILE = HTTP + HOST +"/ajax/logingetcodev2.do";
	public static String API_LOGIN_BYCODE = HTTP + HOST +"/ajax/loginbycode.do";
	public static String API_MYADDRESSLIST = HTTP + HOST +"/ajax/myaddresslist.do";
	public static String API_GETAREA = HTTP + HOST +"/ajax/areadic.do";
	public static String API_MYADDRESSEDIT = HTTP + HOST +"/ajax/myaddressedit.do";
	public static String API_MYADDRESSDEL = HTTP + HOST +"/ajax/myaddressdel.do";
	public static String API_MYSTULIST = HTTP + HOST +"/ajax/mystulist.do";
	public static String API_MODIPWDGETCODE = HTTP + HOST +"/ajax/modipwdgetcode.do";
	public static String API_MODYBTSTU = HTTP + HOST +"/ajax/modybtstu.do";
	public static String API_MODIPWD =HTTP + HOST +"/ajax/modifyPwd.do";
	public static String API_FORGETPWDGETCODE =HTTP + HOST +"/ajax/forgetpwdgetcodev2.do";
	public static String API_FORGETPWDBYCODE =HTTP + HOST +"/ajax/forgetpwdbycode.do";
	public static String API_DELYBTSTU =HTTP + HOST +"/ajax/delybtstu.do";
	public static String API_USERBASICPHOTO =HTTP + HOST +"/ajax/userBasicPhoto.do";
	public static String API_USERBASICPHOTOLIST =HTTP + HOST +"/ajax/userBasicPhotoList.do";
	public static String API_USERPHOTODELETE =HTTP + HOST +"/ajax/userPhotoDelete.do";
	public static String API_CRASH_ERROR_REPORT=HTTP + HOST+"/error/apperror.do";
	public static String API_USER_PHOTO=HTTP + HOST+"/ajax/userPhoto.do";
	public static String API_USER_PHOTO_LIST=HTTP + HOST+"/ajax/userPhotoList.do";
	/**
	 * Same path on the same host as API_USERPHOTODELETE, so the two fields hold equal strings that
	 * must be edited together if that path moves.
	 */
	public static String API_USER_DELETE_PHONE=HTTP + HOST+"/ajax/userPhotoDelete.do";
	public static String API_USER_ERROR_PHONE=HTTP + HOST+"/ajax/userPhotoError.do";
	/**
	 * The card and attendance addresses down to API_LEAVESTULIST use the attend directory instead
	 * of ajax. Relocating one of these is a path edit, not a host edit.
	 */
	public static String API_MYCARDLIST=HTTP + HOST+"/attend/mycardlist.do";
	public static String API_ADDMYCARD=HTTP + HOST+"/attend/addmycard.do";
	public static String API_MYCARDEDIT=HTTP + HOST+"/attend/editmycard.do";
	public static String API_DELETEMYCARD=HTTP + HOST+"/attend/deletemycard.do";
	public static String API_CARDBINDING=HTTP + HOST+"/attend/cardbinding.do";
	public static String API_CHANGCARDBINDING=HTTP + HOST+"/attend/modifycardbinding.do";
	public static String API_ATTNDCALENDAR=HTTP + HOST+"/attend/stuAttendDatelist.do";
	public static String API_GETATTNDDETAIL=HTTP + HOST+"/attend/getattnddetail.do";
	public static String API_GETLEAVEINFO=HTTP + HOST+"/attend/submitLeaveDetail.do";
	public static String API_LEAVESTULIST=HTTP + HOST+"/attend/getMyStuList.do";
	/**
	 * The custom-group addresses from here on pair by name with METHOD_APP_ keys declared earlier,
	 * such as METHOD_APP_CreateQun and METHOD_APP_ADDQUNMEMBER. Only the shared name part links a
	 * key to its address.
	 */
	public static String API_CREATEQUN=HTTP + HOST+"/ajax/createCustomGroup.do";
	public static String API_ADDQUNMEMBER = HTTP + HOST +"/ajax/addCustomGroupMember.do";
	/**
	 * The meeting addresses down to API_GETJZHUNREADMESSAGE share an ajax/meeting subdirectory,
	 * and each pairs by name with a METHOD_APP_ key such as METHOD_APP_CREATEJZH.
	 */
	public static String API_GETJZHMEETINGLISTUNREADCOUNT = HTTP + HOST+"/ajax/meeting/getUnreadMeetingMsg.do";
	public static String API_GETJZHLIST = HTTP + HOST+"/ajax/meeting/getMeetingList.do";
	public static String API_CREATEJZH = HTTP + HOST+"/ajax/meeting/saveMeeting.do";
	public static String API_GETMEETINGDETAILANDMEMBERS = HTTP + HOST+"/ajax/meeting/viewUserDetail.do";
	public static String API_GETMEETINGINFO = HTTP + HOST+"/ajax/meeting/meetingdata.do";
	public static String API_MODIFYJZHMEMBER = HTTP + HOST+"/ajax/meeting/modifyMember.do";
	public static String API_MODIFYJZHMEETINGINFO = HTTP + HOST+"/ajax/meeting/modiMeeting.do";
	public static String API_MODIFYJZHMEETINGSTATUS = HTTP + HOST+"/ajax/meeting/modiMeetingStatus.do";
	public static String API_UPDATEJZHMEETINGMEMBERSTATUS = HTTP + HOST +"/ajax/meeting/modiJoinStatus.do";
	public static String API_JZHSENDMESSAGE = HTTP + HOST+"/ajax/meeting/saveMeetingMsg.do";
	public static String API_GETJZHUNREADMESSAGE = HTTP + HOST+"/ajax/meeting/unreadmeetingmsglist.do";
	public static String API_DELQUNMEMBER = HTTP + HOST +"/ajax/removeCustomGroupMember.do";
	public static String API_MODIFYGROUPNICK = HTTP + HOST +"/ajax/modifyGroupNick.do";
	/**
	 * Built from the same parts as API_GETUSERGROUP_MEMBER, so both fields hold one and the same
	 * address under two names.
	 */
	public static String API_GETQUNMEMBER = HTTP + HOST +"/ajax/getUserGroupMember.do";
	public static String API_DISMISSQUN = HTTP + HOST +"/ajax/dismissCustomGroup.do";
	public static String API_UPDATEQUN= HTTP + HOST + "/ajax/updateCustomGroupInfo.do";
	public static String API_QUITQUN= HTTP + HOST + "/ajax/quitCustomGroup.do";
	public static String API_GETACCOUNTINFO= HTTP + HOST + "/ajax/queryYbtAccountByJxlxUser.do";
	public static String API_GETFRIENDLIST= HTTP + HOST + "/ajax/getFriendList.do";
	public static String API_SENDNOTICE= HTTP + HOST + "/ajax/sendNotifyMsg.do";
	public static String API_SENDNOTICE_CONFIREM= HTTP + HOST + "/ajax/completeSendXxtMsg.do";
	public static String API_GETMEMBERINFO= HTTP + HOST + "/ajax/getUserBaseInfo.do";
	public static String API_GETXXTMEMBERINFO= HTTP + HOST + "/ajax/getUserXxtInfo.do";
	public static String API_GETNOTICELIST= HTTP + HOST + "/ajax/getSendNotifyMsgList.do";
	public static String API_GETRECEIVENOTICELIST= HTTP + HOST + "/ajax/getReceivedNotifyMsgList.do";
	public static String API_GETCONNECTORNOTIFYMSGLIST= HTTP + HOST + "/ajax/getConnectorNotifyMsgList.do";
	public static String API_NOTICE_RECEIVE_DELETE = HTTP + HOST + "/ajax/delReceivedNotifyMsgs.do";
	public static String API_NOTICE_SEND_DELETE = HTTP + HOST + "/ajax/delSentNotifyMsgs.do";
	@Deprecated   //接口移除
	public static String API_GETUSERACCOUNTPOWER= HTTP + HOST + "/ajax/getUserAccountPower.do";
	public static String API_GETTEACHERTITLE= HTTP + HOST + "/ajax/getTeacherTitle.do";
	public static String API_GET_XXT_OPEN_STATE= HTTP + HOST + "/ajax/showKaitongFromNotifyMsg.do";
	public static String API_XXT_OPEN_STATE= HTTP + HOST + "/ajax/kaitongFromNotifyMsg.do";
	public static String API_WAIT_NOTICE_LIST= HTTP + HOST + "/ajax/presendMsgList.do";
	public static String API_WAIT_NOTICE_REMOVE= HTTP + HOST + "/ajax/removePresendMsg.do";
	/**
	 * Uses a literal plain http scheme plus HOST rather than HTTP. It follows changes to the HOST
	 * literal but not to HTTP; STORY_TOPIC_SHARE and STORY_SERIES_SHARE are built the same way.
	 */
	public static String API_FILEUPLOAD= "http://" + HOST + "/ajax/fileUpload.do";
	public static String API_ADDFRIEND= HTTP + HOST + "/ajax/inviteFriend.do";
	public static String API_DELFRIEND= HTTP + HOST + "/ajax/unfriend.do";
	public static String API_ADDFRIEND_BACK= HTTP + HOST + "/ajax/answerInviteFriend.do";
	public static String API_MOBILECHECK= HTTP + HOST + "/ajax/xxtMobileCheck.do";
	public static String API_DELSTUDENT= HTTP + HOST + "/ajax/delstudent.do";
	public static String API_GETJXLXUSERINFOBYWEBID= HTTP + HOST + "/ajax/getJxlxUserInfoByWebId.do";
	public static String API_UPDATEUSERHEADPORTRAIT= HTTP + HOST + "/ajax/updateUserHeadportrait.do";
	public static String API_GETMYBASEINFO= HTTP + HOST + "/ajax/getMyBaseInfo.do";
	public static String API_UPDATEUSERBASEINFO= HTTP + HOST + "/ajax/updateUserBaseInfo.do";
	public static String API_SETPRIVATEAUTH= HTTP + HOST + "/ajax/SetPrivateAuth.do";
	//管理群成员
	public static String API_QunSetMemberManager= HTTP + HOST + "/ajax/setUnitGroupMemberForbidFlag.do";

	public static String API_GETCHILDRENINFO = HTTP + HOST + "/ajax/getChildrenInfo.do";
	public static String API_UPDATECHILDINFO = HTTP + HOST +"/ajax/modifyChildInfo.do";

	public static String API_GETTOKEN = HTTP + HOST + "/auth/getToken.do";
	/**
	 * Same path and host as API_FIRSTINDEXLIST, so the two fields are equal strings.
	 */
	public static String API_GETFIRSTPARENTSHISTORYINFO = HTTP + HOST_FIRST + "/appajax/receivedMpMsgList.do";//历史消息
	public static String API_REMOVESTUDENT = HTTP + HOST +"/ajax/removeJxlxStudent.do";
	public static String API_GETVERSION = HTTP + HOST +"/ajax/getNewVersionInfo.do";
	//收藏
	public static String API_ADDFAVORITE = HTTP + HOST + "/ajax/addFavorite.do";
	public static String API_MSGFAVLIST = HTTP + HOST + "/ajax/msgFavList.do";
	public static String API_CANCELFAVORITE = HTTP + HOST + "/ajax/cancelFavorite.do";

	//教学类型老师管理的班级
	public static String API_TEACHERRIGHT = HTTP + HOST + "/ajax/getJxlxteacherRightUnits.do";

	public static String API_GET_HELP_LIST = HTTP + HOST + "/ajax/helpList.do";   //帮助列表
	public static String API_GET_HELP_DETAIL = HTTP + HOST + "/ajax/helpDetail.do"; //帮助详情
	public static String API_SAVE_SUGGEST = HTTP + HOST + "/ajax/supportMsg.do"; //提交反馈
	 /**
	  * 补丁信息
	  */
	public static final String API_GETPATCHINFO=HTTP+HOST+"/ajax/getPatchInfo.do";
	/**
	 * From API_GETPATCHINFO to the end, every field is final. Because HTTP and HOST are not final,
	 * these are still not compile-time constants: their values are computed at class
	 * initialization and read at run time, not copied into callers.
	 */
	public static final String API_GETPROMPT=HTTP+HOST+"/ajax/getPrompt.do";
	public static final String API_SPLASHLIST=HTTP+HOST+"/ajax/splashlist.do";

	/**全园通接口************************************************************************************************************/
	/**
	 * 获取班级列表
	 */
	public static final String METHOD_CLASSZONE_UNITLIST_GET = Constansss.HTTP+HOST+"/ajax/q/unitlistget.do";
	/**
	 * 全园通首页
	 */
	public static final String METHOD_CLASSZONE_INDEX_GET = Constansss.HTTP+HOST+"/ajax/q/quanindex.do";
	/**
	 * 全园通设置
	 */
	public static final String METHOD_CLASSZONE_SETTING_MODI = Constansss.HTTP+HOST+"/ajax/q/quanmodi.do";
	/**
	 * 添加班级相册
	 */
	public static final String METHOD_CLASSZONE_ALBUM_ADD = Constansss.HTTP+HOST+"/ajax/q/quanalubmadd.do";
	/**
	 * 班级相册修改
	 */
	public static final String METHOD_CLASSZONE_ALBUM_MODI = Constansss.HTTP+HOST+"/ajax/q/quanalubmmodi.do";
	/**
	 * 删除班级相册
	 */
	public static final String METHOD_CLASSZONE_ALBUM_DEL = Constansss.HTTP+HOST+"/ajax/q/quanalubmdel.do";
	/**
	 * 获取相册列表
	 */
	public static final String METHOD_CLASSZONE_ALBUM_LIST_GET = Constansss.HTTP+HOST+"/ajax/q/quanalubmlistget.do";
	/**
	 * 获取班级相册相片列表
	 */
	public static final String METHOD_CLASSZONE_ALBUM_PICLIST_GET = Constansss.HTTP+HOST+"/ajax/q/quanalubmpiclistget.do";
	/**
	 * 获取全园内容列表
	 */
	public static final String METHOD_CLASSZONE_MSGLIST_GET = Constansss.HTTP+HOST+"/ajax/q/quanmsglistget.do";
	/**
	 * 发表全园内容，可多图、单图、文字
	 */
	public static final String METHOD_CLASSZONE_MSG_ADD = Constansss.HTTP+HOST+"/ajax/q/quanmsgadd.do";
	/**
	 * 删除全园内容
	 */
	public static final String METHOD_CLASSZONE_MSG_DEL = Constansss.HTTP+HOST+"/ajax/q/quanmsgdel.do";
	/**
	 * 上传班级封面
	 */
	public static final String METHOD_CLASSZONE_COVER_MODI = Constansss.HTTP+HOST+"/ajax/q/quanmodi.do";
	/**
	 * 获取全园通图片
	 */
	public static final String METHOD_CLASSZONE_FILE_GET = Constansss.HTTP+HOST+"/ajax/getFile.do?fileId=";
	/**
	 * Like METHOD_CLASSZONE_FILE_GET, ends in an open fileId parameter, so the caller appends the
	 * id directly. This variant sets imgsize=L first, and any parameter added after the id must
	 * start with an ampersand.
	 */
	public static final String METHOD_CLASSZONE_FILE_GET_L = Constansss.HTTP+HOST+"/ajax/getFile.do?imgsize=L&fileId=";
	/**
	 * 全园内容回复
	 */
	public static final String METHOD_CLASSZONE_MSG_REPLY_ADD = Constansss.HTTP+HOST+"/ajax/q/quanmsgreplyadd.do";
	/**
	 * 全园内容删除回复
	 */
	public static final String METHOD_CLASSZONE_MSG_REPLY_DEL = Constansss.HTTP+HOST+"/ajax/q/quanmsgreplydel.do";
	/**
	 * 获取回复
	 */
	public static final String METHOD_CLASSZONE_MSG_REPLY_GET = Constansss.HTTP+HOST+"/ajax/q/quanmsgreplyget.do";
	/**
	 * 全园内容点赞
	 */
	public static final String METHOD_CLASSZONE_MSG_ZAN_ADD = Constansss.HTTP+HOST+"/ajax/q/quanmsgzanadd.do";
	/**
	 * 删除内容点赞
	 */
	public static final String METHOD_CLASSZONE_MSG_ZAN_DEL = Constansss.HTTP+HOST+"/ajax/q/quanmsgzandel.do";
	/**
	 * 班级相册照片移动
	 */
	public static final String METHOD_CLASSZONE_ALBUM_PIC_MOV = Constansss.HTTP+HOST+"/ajax/q/quanalbumpicmov.do";
	/**
	 * 班级相册图片删除
	 */
	public static final String METHOD_CLASSZONE_ALBUM_PIC_DEL = Constansss.HTTP+HOST+"/ajax/q/quanalbumpicdel.do";
	/**
	 * 班级相册详细
	 */
	public static final String METHOD_CLASSZONE_ALBUM_GET = Constansss.HTTP+HOST+"/ajax/q/quanalubminfoget.do";
	/**
	 * 获取分享班级列表
	 */
	public static final String METHOD_CLASSZONE_SHAREUNITLIST_GET = Constansss.HTTP+HOST+"/ajax/q/shareunitlistget.do";
	/**
	 * 图片分享
	 */
	public static final String METHOD_CLASSZONE_QUANURLSHARE = Constansss.HTTP+HOST+"/ajax/q/quanurlshare.do";
	/**
	 * 获取跟我相关列表
	 */
	public static final String METHOD_CLASSZONE_ME_RELATED = Constansss.HTTP+HOST+"/ajax/q/quanmsgmyrelated.do";
	
	/**
	 * Like the rest of the class-zone group, this mixes the qualified Constansss.HTTP with an
	 * unqualified HOST. The unqualified HOST is what makes the compiler reject a move above the
	 * HOST declaration.
	 */
	public static final String METHOD_CLASSZONE_MSG_COMPLAIN = Constansss.HTTP+HOST+"/ajax/q/quanmsgcomplain.do";
	/**
	 * METHOD_CLASSZONE_MSG_DETAIL and the complaint address beside it are full addresses under
	 * ajax/q on HOST, despite the METHOD_ prefix.
	 */
	public static final String METHOD_CLASSZONE_MSG_DETAIL = Constansss.HTTP+HOST+"/ajax/q/quanmsgget.do";
	/**
	 * 鼓励
	 */
	public static final String METHOD_CLASSZONE_ENCOURAGE = Constansss.HTTP+HOST+"/ajax/encourage.do";
	/******************************************************************************************************************/
	/**
	 * 今日话题
	 */
	public static final String METHOD_SQUARE_TOPICBANNER_GET = Constansss.HTTP+HOST+"/topic/topicbanner.do";
	/**
	 * 话题详情
	 */
	public static final String METHOD_SQUARE_TOPIC_DETAIL = Constansss.HTTP+HOST+"/topic/topicinfo.do";
	/**
	 * 话题内容列表
	 */
	public static final String METHOD_SQUARE_TOPICMSGLIST_GET = Constansss.HTTP+HOST+"/topic/topicmsglistv2.do";
	/**
	 * 发布话题回复/图片/文字
	 */
	public static final String METHOD_SQUARE_TOPICMSGSAVE = Constansss.HTTP+HOST+"/topic/topicmsgsave.do";
	/**
	 * 话题列表获取
	 */
	public static final String METHOD_SQUARE_TOPICLIST = Constansss.HTTP+HOST+"/topic/topiclist.do";
	/**
	 * 话题内容发布删除
	 */
	public static final String METHOD_SQUARE_TOPIC_DELETE = Constansss.HTTP+HOST+"/topic/topicmsgdel.do";

	//话题投诉
	public static final String METHOD_SQUARE_TOPIC_COMPLAIN = Constansss.HTTP+HOST+"/topic/topicmsgcomplain.do";

	//话题消息详情
	public static final String METHOD_SQUARE_TOPICMSGINFO = Constansss.HTTP+HOST+"/topic/topicmsginfo.do";

	//话题消息评论回复
	public static final String METHOD_SQUARE_TOPICMSGREPLY = Constansss.HTTP+HOST+"/topic/topicmsgreply.do";

	//话题消息删除回复
	public static final String METHOD_SQUARE_TOPICMSGREPLYDEL = Constansss.HTTP+HOST+"/topic/topicmsgreplydel.do";

	//话题消息点赞
	public static final String METHOD_SQUARE_TOPICMSG_ZAN_ADD = Constansss.HTTP+HOST+"/topic/topicmsgzan.do";

	//话题消息取消点赞
	public static final String METHOD_SQUARE_TOPICMSG_ZAN_CANCEL = Constansss.HTTP+HOST+"/topic/topicmsgzandel.do";

	//话题消息提醒
	public static final String METHOD_SQUARE_TOPICMSG_REMIND = Constansss.HTTP+HOST+"/topic/myrelated.do";
	/**
	 * 亲子首页
	 */
	public static final String METHOD_QINZI_HOME = Constansss.HTTP+HOST+"/qinziHome.do";
	/**
	*历史回顾列表
	**/
	public static final String METHOD_HISTORYCLASSZONE_HISQUANLIST = Constansss.HTTP+HOST+"/ajax/q/hisquanlist.do";
	/**
	*历史回顾内容列表
	**/	
	public static final String METHOD_HISTORYCLASSZONE_CONTENT_LIST = Constansss.HTTP+HOST+"/ajax/q/hisquanmsglist.do";
	/**
	 * The three push-setting addresses share the im directory with the message addresses near the
	 * top and, like them, are built on HOST.
	 */
	public static final String METHOD_PUSHSETGET = Constansss.HTTP+HOST+"/im/pushSetGet.do";//获取额外通知设置
	public static final String METHOD_PUSHSETADD = Constansss.HTTP+HOST+"/im/pushSetAdd.do";//添加额外通知设置
	public static final String METHOD_PUSHSETDEL = Constansss.HTTP+HOST+"/im/pushSetDel.do";//删除额外通知设置
	/***************************************************************
	 *亲子
	 *************************************************************/
	public static final String METHOD_QINZI_SUBMIT_TOKEN = HTTP + HOST_QINZI + "/api/validatetoken.do"; //校验token

	/**
	 * 活动列表
	 */
	public static final String METHOD_QUXUE_ACTIVITYLIST_GET = HTTP + HOST_QINZI + "/api/activitylist_get.do";
	//活动历史列表
	public static final String METHOD_QUXUE_ACTIVITYLIST_HISTORY_GET = HTTP + HOST_QINZI + "/api/activitylist_history_get.do";
	//活动详情
	public static final String METHOD_QX_ACTIVITY_DETAIL = HTTP + HOST_QINZI + "/api/activitydetail_get.do";
	//活动门票列表
	public static final String METHOD_QX_MY_ECODE_LIST = HTTP + HOST_QINZI + "/api/ecodelist_get.do";
	//提交订单创建
	public static final String METHOD_QX_SUBMIT_CREATE_ORDER = HTTP + HOST_QINZI + "/api/order_create.do";
	//提交支付方式及优惠券，返回支付结果
	public static final String METHOD_QX_ORDER_PAY_CONFIRM = HTTP + HOST_QINZI + "/api/pay_deal.do";
	//我的订单数量
	public static final String METHOD_QX_MY_ORDER = HTTP + HOST_QINZI + "/api/my_order.do";
	//订单列表
	public static final String METHOD_QX_ORDERLIST_GET = HTTP + HOST_QINZI + "/api/orderlist_get.do";
	//订单详情
	public static final String METHOD_QX_ORDERDETAIL_GET = HTTP + HOST_QINZI + "/api/orderdetail_get.do";
	//优惠列表
	public static final String METHOD_QX_FAVOURLIST_GET = HTTP + HOST_QINZI + "/api/favourlist_get.do";
	//支付类型列表
	public static final String METHOD_QX_PAY_CONFIG = HTTP + HOST_QINZI + "/api/payconfig_get.do";
	//取消订单
	public static final String METHOD_QX_ORDER_CANCEL = HTTP + HOST_QINZI + "/api/order_cancel.do";
	//订单退款
	public static final String METHOD_QX_ORDER_REFUND = HTTP + HOST_QINZI + "/api/refund_create.do";

    //退款原因列表
    public static final String METHOD_QX_ORDER_REFUND_REASON = HTTP + HOST_QINZI + "/api/refundreasonlist_get.do";

    //退款详情
    public static final String METHOD_QX_ORDER_REFUND_PROGRESS = HTTP + HOST_QINZI + "/api/refund_detail_get.do";

    //活动收藏
    public static final String METHOD_QX_ACTIVITY_FAVOURITE = HTTP + HOST_QINZI + "/api/user_favourite.do";

    //创建咨询
    public static final String METHOD_QX_CREATE_CONSULT = HTTP + HOST_QINZI + "/api/consult_create.do";

    //咨询列表
    public static final String METHOD_QX_CONSULTLIST_GET = HTTP + HOST_QINZI + "/api/consultlist_get.do";
    //我的咨询列表
    public static final String METHOD_QX_MYCONSULTLIST_GET = HTTP + HOST_QINZI + "/api/myconsultlist_get.do";
    //获取全国活动城市列表
    public static final String METHOD_QX_ACTIVITY_CITY_GET = HTTP + HOST_QINZI + "/api/areaList.do";
   //活动分类
    public static final String METHOD_QX_ACTIVITY_CLASSIFY = HTTP + HOST_QINZI + "/activityCategoryList.do";
   //搜索 活动、机构列表
    public static final String METHOD_QX_ACTIVITY_SEARCH = HTTP + HOST_QINZI + "/api/activitylist_search.do";
   //热搜词 获取
    public static final String METHOD_QX_POPULARSEARCH = HTTP + HOST_QINZI + "/api/popularsearch_get.do";
	//机构详情
	public static final String METHOD_QX_ORGANDETAIL = HTTP + HOST_QINZI + "/api/agencyinfo_get.do";
	//机构内全部评价
	public static final String METHOD_QX_EVALUATEINFO_GETMORE = HTTP + HOST_QINZI + "/api/evaluateinfo_getmore.do";
	//机构内全部活动列表
	public static final String METHOD_QX_AGENCYACTIVITYLIST_GET = HTTP + HOST_QINZI + "/api/agencyactivitylist_get.do";
	//提交评价
	public static final String METHOD_QX_ORDEREVALUATE_CREATE = HTTP + HOST_QINZI + "/api/orderevaluate_create.do";
	//订单状态数量
	public static final String METHOD_QX_ORDER_NUM = HTTP + HOST_QINZI + "/api/orderStatusNumber.do";
	//sku价格日历
	public static final String METHOD_QX_SKU_DATE_CALEBDAR = HTTP + HOST_QINZI + "/api/activitySkuDatePrice.do";
	//设置活动提醒
	public static final String METHOD_QX_ACTIVITY_REMIND_CREATE = HTTP + HOST_QINZI + "/api/activityRemind_create.do";
	//取消活动提醒接口
	public static final String METHOD_QX_ACTIVITY_REMIND_CANCEL = HTTP + HOST_QINZI + "/api/activityRemind_cancel.do";
	//首页轮播接口
	public static final String METHOD_QX_ACTIVITYSCROLL_GET = HTTP + HOST_QINZI + "/api/activityScroll_get.do";
	/*****************************************************************************************************************************
	* 故事
	*******************************************************************************************************************************/
    /***
     * 故事列表搜索提示词
     */
	public static final String STORY_SEARCH_KEYWORD = HTTP + HOST + "/gsw/searchwordlist.do";
	/***
     * 搜索出来的故事列表
     */
	public static final String STORY_SEARCH_RESULT = HTTP + HOST + "/gsw/searchstorylist.do";
	/***
     * 故事首页banner
     */
	public static final String STORY_FIRST_BANNER = HTTP + HOST + "/gsw/bannerlist.do";
	/***
     * 故事首页的顶级分类
     */
	public static final String STORY_FIRST_STORE = HTTP + HOST + "/gsw/topclassifylist.do";
	/***
     * 故事文库的故事列表
     */
	public static final String STORY_LIBRARY_STORY = HTTP + HOST + "/gsw/classifystorylist.do";
	/***
     * 故事文库的评论列表
     */
	public static final String STORY_LIBRARY_COMMENT = HTTP + HOST + "/gsw/classifyreplylist.do";
	/***
     * 故事首页每日推荐
     */
	public static final String STORY_FIRST_EVERY_RECOMMEND = HTTP + HOST + "/gsw/newstorylist.do";
	/***
     * 我的收藏
     */
	public static final String STORY_MY_COLLECTE = HTTP + HOST + "/gsw/collectstorylist.do";
	/***
     * 取消收藏
     */
	public static final String STORY_CANCLE_COLLECTE = HTTP + HOST + "/gsw/collectstorydel.do";
	/***
     * 热门播放
     */
	public static final String STORY_HOT_PALY = HTTP + HOST + "/gsw/hotstorylist.do";
	/***
     * 故事更多列表
     */
	public static final String STORY_LIBRARY_MORE = HTTP + HOST + "/gsw/classifylist.do";
	/***
     * 故事评论
     */
	public static final String STORY_REPLY_STORY = HTTP + HOST + "/gsw/replystory.do";
	/***
     * 删除故事评论
     */
	public static final String STORY_REPLY_STORY_DEL = HTTP + HOST + "/gsw/replystorydel.do";
	/***
     * 故事投诉
     */
	public static final String STORY_REPLY_STORY_COMPLAIN = HTTP + HOST + "/gsw/complainstory.do";
	/***
     * 故事收藏
     */
	public static final String STORY_CREATE_COLLECTE= HTTP + HOST + "/gsw/collectstory.do";
	/***
     * 话题详情的故事
     */
	public static final String STORY_TOPIC_STORY = HTTP + HOST + "/gsw/topicstorylist.do";
	/***
     * 话题详情的评论
     */
	public static final String STORY_TOPIC_COMMENT= HTTP + HOST + "/gsw/topicreplylist.do";

	/*****************************************************************************************************************************
	* 视频直播
	*******************************************************************************************************************************/
	public static final String LIVE_VIDEO_ACCESS_TOKEN = HTTP + HOST + "/video/getAccessToken.do";
	/**
	 * The video addresses, LIVE_VIDEO_ACCESS_TOKEN included, share the video directory on HOST.
	 */
	public static final String LIVE_VIDEO_DEVICE_LIST = HTTP + HOST + "/video/getCameraList.do";
	public static final String LIVE_VIDEO_SHOW_HELP = HTTP + HOST + "/video/getNotes.do";
	public static final String LIVE_VIDEO_LAST_TIME = HTTP + HOST + "/video/getVideoLastTime.do";
	
	/*****************************************************************************************************************************
	* 食谱
	*******************************************************************************************************************************/
	/***
     * 食谱列表
     */
	public static final String RECIPE_ORG_WEEK_LIST = HTTP + HOST + "/ajax/recipeList.do";

	/*****************************************************************************************************************************
	 * 故事第二版
	 *******************************************************************************************************************************/
	   /*
    故事首页
    */
	public static final String STORY_HOME_PAGE = HTTP + HOST + "/gsw2/homepage.do";

	/*
    宝宝日记列表
    */
	public static final String STORY_CALL_SLEEP = HTTP + HOST + "/gsw2/journal.do";

	/*
      精品系列列表
	 */
	public static final String STORY_HOME_SERIES = HTTP + HOST + "/gsw2/serieslist.do";

	/*
     精品系列详情
    */
	public static final String STORY_HOME_SERIES_INFO = HTTP + HOST + "/gsw2/seriesinfo.do";

    /*
    分类
        */
    public static final String STORY_HOME_TYPE = HTTP + HOST + "/gsw2/category.do";

	 /*
     精品系列的评论列表
     */
	public static final String STORY_HOME_SERIES_REPLY = HTTP + HOST + "/gsw2/seriesreplylist.do";

	/*
     收藏列表
     */
	public static final String STORY_SERIES_COLLECT_LIST = HTTP + HOST + "/gsw2/collectlist.do";

	/*
     收藏／取消收藏
     */
	public static final String STORY_SERIES_COLLECT = HTTP + HOST+ "/gsw2/collect.do";

	/*
     我喜欢的故事
     */
	public static final String STORY_HOME_LIKE = HTTP + HOST + "/gsw2/storymylike.do";

	/*
     我关注的宝宝词汇
     */
	public static final String STORY_HOME_LIKE_SET = HTTP + HOST + "/gsw2/myword.do";

	/*
     保存我关注的宝宝词汇
     */
	public static final String STORY_HOME_LIKE_SAVE = HTTP + HOST + "/gsw2/mywordsub.do";

	/*
    热门播放列表
    */
	public static final String STORY_HOME_HOT = HTTP + HOST + "/gsw2/hotstorylist.do";

    /*
     话题列表
     */
    public static final String STORY_TOPIC_LIST = HTTP + HOST + "/gsw2/topiclist.do";

	/*
     热门/搜索列表
     */
	public static final String STORY_SEARCH_WORD = HTTP + HOST + "/gsw2/searchwords.do";

	/*
      推荐列表
      */
	public static final String STORY_SEARCH_RECOMMEND = HTTP + HOST + "/gsw2/recommendstory.do";

	/*
     搜索列表
     */
	public static final String STORY_SEARCH_LIST = HTTP + HOST + "/gsw2/searchlist.do";

	/*
     话题详情
     */
	public static final String STORY_TOPIC_DETAIL = HTTP + HOST + "/gsw2/topicinfo.do";

    /*
     新上架故事列表
     */
	public static final String STORY_LATEST_STORY = HTTP + HOST + "/gsw2/lateststorylist.do";

	/*
     话题分享
     */
	public static final String STORY_TOPIC_SHARE =  "http://" + HOST + "/gsw2/storytopic.do";

	/*
     精品系列分享
     */
	public static final String STORY_SERIES_SHARE =  "http://" + HOST + "/gsw2/storyseries.do";

	/*
     精品系列文字介绍
     */
	public static final String STORY_SERIES_DIGEST_WEB = HTTP + HOST + "/gsw2/seriescontent.do";

	/*
     故事详情
     */
	public static final String STORY_DETAIL = HTTP + HOST + "/gsw2/storyinfo.do";

   /*
     故事评论
     */
	public static final String STORY_REPLY_LIST = HTTP + HOST + "/gsw2/storyreplylist.do";

	/**
	 * Course addresses built on HOST_WEKE under app/weike: home, special, collect, free, comment
	 * and consult paths. Coupon paths sit under app/order instead.
	 */
	public static final String WEKE_HOME_PAGE = HTTP + HOST_WEKE + "/app/weike/home.do";   //微课的首页

	public static final String WEKE_SPECIAL_LIST = HTTP + HOST_WEKE + "/app/weike/special/list.do"; //专题列表

	public static final String WEKE_SPECIAL_DETAIL = HTTP + HOST_WEKE + "/app/weike/special/detail.do"; //专题详情

	public static final String WEKE_ORDER_LIST = HTTP + HOST_WEKE + "/app/weike/order/list.do"; //已购课程列表

	public static final String WEKE_COLLECT_LIST = HTTP + HOST_WEKE + "/app/weike/collect/list.do"; //我的收藏

	public static final String WEKE_COLLECT_SAVE = HTTP + HOST_WEKE + "/app/weike/collect/save.do"; //加入收藏

	public static final String WEKE_COUPON_LIST = HTTP + HOST_WEKE + "/app/order/coupon/list.do"; //我的有效优惠券

	public static final String WEKE_COUPON_SAVE = HTTP + HOST_WEKE + "/app/order/coupon/save.do"; //领取优惠券

	public static final String WEKE_COUPON_CANUSE = HTTP + HOST_WEKE + "/app/order/coupon/canUse.do"; //激活优惠券

	public static final String WEKE_FREE_LIST = HTTP + HOST_WEKE + "/app/weike/free/list.do"; //限时免费

	public static final String WEKE_COMMENT_LIST = HTTP + HOST_WEKE + "/app/weike/comment/list.do"; //评论列表

	public static final String WEKE_COMMENT_ADD = HTTP + HOST_WEKE + "/app/weike/comment/add.do"; //发表评论

	public static final String WEKE_COMMENT_DEL = HTTP + HOST_WEKE + "/app/weike/comment/del.do"; //删除评论

	public static final String WEKE_COMMENT_COMPLAIN = HTTP + HOST_WEKE + "/app/weike/comment/complain.do"; //投诉评论

	public static final String WEKE_SPECIAL_RECOMMEND = HTTP + HOST_WEKE + "/app/weike/special/recommend.do"; //专题后半部分列表

	/**
	 * Despite its ORDER_ prefix, this sits under app/weike/order beside WEKE_ORDER_LIST. The other
	 * ORDER_ fields below sit under app/order/order or app/order/pay.
	 */
	public static final String ORDER_ALL_CREATE = HTTP + HOST_WEKE + "/app/weike/order/create.do"; //创建订单

	public static final String WEIKE_CONSULT_LIST = HTTP + HOST_WEKE + "/app/weike/consult/list.do"; //咨询列表

	public static final String WEIKE_CONSULT_CREATE = HTTP + HOST_WEKE + "/app/weike/consult/add.do"; //创建咨询

	public static final String WEIKE_MSG_NOTICE_LIST = HTTP + HOST_WEKE + "/app/weike/message/list.do"; //微课消息列表

	//微课订单

	public static final String ORDER_HOME_LIST = HTTP + HOST_WEKE + "/app/order/order/home.do"; //全国微课首页数据

	/**
	 * ORDER_HOME_LIST through ORDER_ALL_CANCLE share the app/order/order directory on HOST_WEKE.
	 * The pay and evaluate addresses that follow sit in sibling directories under app/order.
	 */
	public static final String ORDER_ALL_LIST = HTTP + HOST_WEKE + "/app/order/order/list.do"; //全部订单列表

	public static final String ORDER_ALL_DETAIL = HTTP + HOST_WEKE + "/app/order/order/detail.do"; //全部订单详情

	public static final String ORDER_ALL_CANCLE = HTTP + HOST_WEKE + "/app/order/order/cancel.do"; //全部订单取消

	public static final String ORDER_PAY_VALIDATE = HTTP + HOST_WEKE + "/app/order/pay/validate.do"; //订单支付确认

	public static final String ORDER_EVALUATE_CREATE = HTTP + HOST_WEKE + "/app/order/evaluate/create.do"; //搜索机构提交评价

	public static final String ORDER_EVALUATE_INFO = HTTP + HOST_WEKE + "/app/order/evaluate/get.do"; //搜索机构评价信息 

}
