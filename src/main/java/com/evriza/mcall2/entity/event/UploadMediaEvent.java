/*
 * Carries media to upload, either one MediaBean or a list; each constructor fills only one field
 * and leaves the other null.
 */
package com.evriza.mcall2.entity.event;

import com.evriza.mcall2.entity.MediaBean;

import java.util.ArrayList;

public class UploadMediaEvent {
	public MediaBean uploadBean;
	public ArrayList<MediaBean> uploadList;
	public UploadMediaEvent(ArrayList<MediaBean> list){
		this.uploadList = list;
		
	}
	public UploadMediaEvent(MediaBean uploadBean) {
		this.uploadBean = uploadBean;
	}
}
