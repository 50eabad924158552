package cn.dortanor.ybt.ui.classzone.entity;

import java.io.Serializable;

public class ClassAlbum implements Serializable {

	/**
	 * The fixed serialVersionUID keeps previously serialized albums readable when compatible
	 * fields change.
	 */
	private static final long serialVersionUID = -7787787122990675539L;
	public int q_id;
	public int album_id;
	public int creator_id;
	public String name;
	public String createdate;
	public String description;
	public int def_flag;
	public int pic_id;
	public int file_id;
	public int num;

}
