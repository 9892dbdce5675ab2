/*
 * Holds one device's recording search result, keeping the main-stream and sub-stream file lists
 * side by side and exposing one of them as the active list through fileList. setCurrentStream
 * picks which list fileList points at, so it should run after the stream lists are set. fileList
 * shares the chosen list object rather than copying it, and count is stored separately rather than
 * derived from any list.
 */
package com.taltalia.qvplayer.publico.entity;

import com.taltalia.publico.utils.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 录像查询结果
 */
public class QvSearchMedia implements Serializable {
	private int count;
	private String uid;//设备唯一ID
	private List<QvMediaFile> fileList;
	private List<QvMediaFile> subStreamFileList;//子码流录像
	private List<QvMediaFile> mainStreamFileList;//主码流录像
	private QvSearchParam searchParam;

	/**
	 * Stream 2 selects the sub-stream list, and any other value, such as 1, selects the main
	 * stream. A missing list yields a fresh empty list that is stored only in fileList, not back
	 * into the stream field.
	 */
	public void setCurrentStream(int currStream) {
		LogUtil.i( "setCurrentStream: " + currStream);
		if (currStream == 2) {
			this.setFileList(this.getSubStreamFileList() != null ? this.getSubStreamFileList() : new ArrayList<QvMediaFile>());
		} else {
			this.setFileList(this.getMainStreamFileList() != null ? this.getMainStreamFileList() : new ArrayList<QvMediaFile>());
		}
	}

	public int getCount() {
		return count;
	}

	public List<QvMediaFile> getFileList() {
		// Creating the list lazily means callers never get null here.
		if (fileList == null) {
			fileList = new ArrayList<>();
		}
		return fileList;
	}

	public int getMainStreamCount(){
		return mainStreamFileList != null ? mainStreamFileList.size() : 0;
	}

	public List<QvMediaFile> getMainStreamFileList() {
		return mainStreamFileList;
	}

	public QvSearchParam getSearchParam() {
		return searchParam;
	}

	public int getSubStreamCount() {
		return subStreamFileList != null ? subStreamFileList.size() : 0;
	}

	public List<QvMediaFile> getSubStreamFileList() {
		return subStreamFileList;
	}

	public String getUid() {
		return uid;
	}

	/**
	 * True only when both lists are non-null and non-empty.
	 */
	public boolean isHaveMultipleStreams() {
		return getMainStreamCount() > 0 && getSubStreamCount() > 0;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setFileList(List<QvMediaFile> fileList) {
		this.fileList = fileList;
	}

	public void setMainStreamFileList(List<QvMediaFile> mainStreamFileList) {
		this.mainStreamFileList = mainStreamFileList;
	}

	public void setSearchParam(QvSearchParam searchParam) {
		this.searchParam = searchParam;
	}

	public void setSubStreamFileList(List<QvMediaFile> subStreamFileList) {
		this.subStreamFileList = subStreamFileList;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
