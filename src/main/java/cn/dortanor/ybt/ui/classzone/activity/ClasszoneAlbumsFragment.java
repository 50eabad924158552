/*
 * Holds only the album-selected message id, equal to the base activity's value.
 */
package cn.dortanor.ybt.ui.classzone.activity;

public class ClasszoneAlbumsFragment
{
    public static final int MSGID_ALBUM_SELECTED       = 1;
}
