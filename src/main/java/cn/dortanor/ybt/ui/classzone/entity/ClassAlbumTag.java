/*
 * Declares no fields or methods, so instances carry no state.
 */
package cn.dortanor.ybt.ui.classzone.entity;

public class ClassAlbumTag {
}
