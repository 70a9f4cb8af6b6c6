/*
 * Groups a list of answer strings, a list of EvaluateItemInfo items and a string UserID. getAnswer
 * and setAnswer read and replace the dataAnswer field, and each list is returned as the stored
 * reference, not a copy.
 */
package com.evriza.mcall2.entity;

import java.util.List;

public class QuestionNaireInfo {
	private List<String> dataAnswer;
	private List<EvaluateItemInfo> dataItems;
	private String UserID;

	public List<String> getAnswer() {
		return dataAnswer;
	}

	public List<EvaluateItemInfo> getDataItems() {
		return dataItems;
	}

	public String getUserID() {
		return UserID;
	}

	public void setAnswer(List<String> answer) {
		this.dataAnswer = answer;
	}

	public void setDataItems(List<EvaluateItemInfo> dataItems) {
		this.dataItems = dataItems;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

}
