/*
 * Serializable album record whose fields are public and also have matching getters and setters, so
 * callers may use either.
 */
package cn.dortanor.common.service.classAlbum;

import java.io.Serializable;

public class ClassAlbum implements Serializable {

	/**
	 * The fixed serialVersionUID keeps previously serialized albums readable when compatible
	 * fields change.
	 */
	private static final long serialVersionUID = -7787787122990675539L;
	/**
	 * All id fields are strings, so comparisons need equals rather than ==.
	 */
	public String q_id;
	public String album_id;
	public String creator_id;
	public String name;
	/**
	 * Kept as text exactly as received; nothing here parses it.
	 */
	public String createdate;
	public String description;
	/**
	 * def_flag and num are primitives, so an absent value reads as 0, not null.
	 */
	public int def_flag;
	public String pic_id;
	public String file_id;
	public int num;

	public String getQ_id() {
		return q_id;
	}

	public void setQ_id(String q_id) {
		this.q_id = q_id;
	}

	public String getAlbum_id() {
		return album_id;
	}

	public void setAlbum_id(String album_id) {
		this.album_id = album_id;
	}

	public String getCreator_id() {
		return creator_id;
	}

	public void setCreator_id(String creator_id) {
		this.creator_id = creator_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getDef_flag() {
		return def_flag;
	}

	public void setDef_flag(int def_flag) {
		this.def_flag = def_flag;
	}

	public String getPic_id() {
		return pic_id;
	}

	public void setPic_id(String pic_id) {
		this.pic_id = pic_id;
	}

	public String getFile_id() {
		return file_id;
	}

	public void setFile_id(String file_id) {
		this.file_id = file_id;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
