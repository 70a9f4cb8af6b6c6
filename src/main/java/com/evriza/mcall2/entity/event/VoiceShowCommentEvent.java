/*
 * Identifies a comment by name, tnum and commentId, with an optional list position.
 */
package com.evriza.mcall2.entity.event;

public class VoiceShowCommentEvent{
	
	public String name;
	
	public String tnum;
	
	public String commentId;
	
	/**
	 * Stays 0 when the three-argument constructor is used.
	 */
	public int position;

	public VoiceShowCommentEvent(String name, String tnum,String commentId) {
		this.name = name;
		this.tnum = tnum;
		this.commentId = commentId;
	}
	
	public VoiceShowCommentEvent(String name, String tnum,String commentId,int position){
		this.name = name;
		this.tnum=  tnum;
		this.commentId = commentId;
		this.position = position;
	}
	
}
