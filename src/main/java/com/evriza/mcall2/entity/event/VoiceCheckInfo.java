/*
 * Each constructor sets one field and leaves the other at its default, null or false.
 */
package com.evriza.mcall2.entity.event;

public class VoiceCheckInfo {
	
	public String publicDate;
	
	public boolean cleanNoPassInfo;
	
	public VoiceCheckInfo(String info) {
		this.publicDate = info;
	}
	
	public VoiceCheckInfo(boolean clear) {
		this.cleanNoPassInfo = clear;
	}
	
}
