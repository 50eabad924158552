/*
 * Shared integer codes for class-zone screens: request codes for activity results, handler message
 * ids for posts, approvals and comments, offline-message actions and delete types.
 */
package cn.dortanor.ybt.ui.classzone.activity;

public class ClasszoneCons
{
    /**
     * These request codes differ from the 9 and 11 used by ClasszoneAlbumSelectActivity.
     */
    public static final int REQUEST_SELECT_LOCAL_PIC = 7;
    public static final int REQUEST_MSG_ADD = 10;
    public static final int REQUEST_COVER_CHANGE = 19;
    public static final int REQUEST_SETTING = 20;
	
    public static final int MSGID_MESSAGE_DEL = 100;
	public static final int MSGID_MESSAGE_WIN_RESIZE = 99;
    public static final int MSGID_MESSAGE_APPROVAL_ADD = 101;
    public static final int MSGID_MESSAGE_APPROVAL_DEL = 102;
    public static final int MSGID_MESSAGE_COMMENTARY_ADD = 110;
    public static final int MSGID_MESSAGE_COMMENTARY_ADD_CANCEL = 111;
    public static final int MSGID_MESSAGE_COMMENTARY_DEL = 109;
    
    
    /**
     * Offline-message codes use values apart from the message ids 99 to 111.
     */
    public static final int OFFLIE_MESSAGE_DEL = 1001;
    public static final int OFFLIE_MESSAGE_RESEND = 1002;
    

    public static final int DELETE_MSG_TYPE_0 = 0;
    public static final int DELETE_MSG_TYPE_1 = 1;


}
