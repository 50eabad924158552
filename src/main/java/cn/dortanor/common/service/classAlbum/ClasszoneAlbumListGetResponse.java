/*
 * One page of album results: a page size and a list of ClassAlbum. resultList has no initial
 * value, so getResultList returns null until it is set.
 */
package cn.dortanor.common.service.classAlbum;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.List;

public class ClasszoneAlbumListGetResponse extends BaseBean {
	private int pageSize;
	private List<ClassAlbum> resultList;

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public List<ClassAlbum> getResultList() {
		return resultList;
	}

	public void setResultList(List<ClassAlbum> resultList) {
		this.resultList = resultList;
	}

}
