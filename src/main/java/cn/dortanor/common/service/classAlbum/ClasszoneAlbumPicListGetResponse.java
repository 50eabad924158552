/*
 * One page of picture results: a page size and a list of ClasszonePic. resultList has no initial
 * value, so getResultList returns null until it is set.
 */
package cn.dortanor.common.service.classAlbum;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.List;

public class ClasszoneAlbumPicListGetResponse extends BaseBean {
	private int pageSize;
	private List<ClasszonePic> resultList;

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public List<ClasszonePic> getResultList() {
		return resultList;
	}

	public void setResultList(List<ClasszonePic> resultList) {
		this.resultList = resultList;
	}

}
