/*
 * Carries a list of ClasszoneMessage posts together with a class id and STU, QuanStatInfo and
 * Recommend objects. It has no logic beyond getters and setters, so unset fields stay null or 0.
 */
package cn.dortanor.common.service.classzone.bean;

import java.util.List;

public class ClasszoneMsgListGetResponse {
	private List<ClasszoneMessage> resultList;
	/**
	 * An int here, whereas ClasszoneMessage and ClasszoneUnit keep qid as a String.
	 */
	private int qid;
	private STU stuInfo;
	private QuanStatInfo quanStatInfo;
	private Recommend ad;
	public List<ClasszoneMessage> getResultList() {
		return resultList;
	}
	public void setResultList(List<ClasszoneMessage> resultList) {
		this.resultList = resultList;
	}
	public int getQid() {
		return qid;
	}
	public void setQid(int qid) {
		this.qid = qid;
	}
	public QuanStatInfo getQuanStatInfo() {
		return quanStatInfo;
	}
	public void setQuanStatInfo(QuanStatInfo quanStatInfo) {
		this.quanStatInfo = quanStatInfo;
	}
	public STU getStuInfo() {
		return stuInfo;
	}
	public void setStuInfo(STU stuInfo) {
		this.stuInfo = stuInfo;
	}
	public Recommend getAd() {
		return ad;
	}
	public void setAd(Recommend ad) {
		this.ad = ad;
	}
}
