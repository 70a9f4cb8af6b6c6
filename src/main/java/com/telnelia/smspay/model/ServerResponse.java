/*
 * Parses a server JSON reply into string fields, reading each field on its own so that a missing
 * key leaves only that field empty. The JSON keys are the lowercase forms of the field names.
 */
package com.telnelia.smspay.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerResponse {
    public String status = "";
    public String command = "";
    public String serviceId = "";
    public String userNo = "";
    public String price = "";
    public String spOrder = "";
    public String typeCode = "";
    public String smsType = "";
    public String sdkFlag = "";
    public String sdkKeyword = "";
    public String cpParam = "";
    
    public ServerResponse(String result) {
    	try {
    		// If the text is not a JSON object, the stack trace is printed and every field keeps
    		// its empty default.
    		JSONObject json = new JSONObject(result);
			try {
				// getString throws when the key is absent, and the inner catch turns that into an
				// empty value.
				this.status = json.getString("status");
			} catch (JSONException e) {
				this.status = "";
			}
			try {
				this.command = json.getString("command");
			} catch (JSONException e) {
				this.command = "";
			}
			try {
				this.serviceId = json.getString("serviceid");
			} catch (JSONException e) {
				this.serviceId = "";
			}
			try {
				this.userNo = json.getString("userno");
			} catch (JSONException e) {
				this.userNo = "";
			}
			try {
				this.price = json.getString("price");
			} catch (JSONException e) {
				this.price = "";
			}
			try {
				this.spOrder = json.getString("sporder");
			} catch (JSONException e) {
				this.spOrder = "";
			}
			try {
				this.typeCode = json.getString("typecode");
			} catch (JSONException e) {
				this.typeCode = "";
			}
			try {
				this.smsType = json.getString("smstype");
			} catch (JSONException e) {
				this.smsType = "";
			}
			try {
				this.sdkFlag = json.getString("sdkflag");
			} catch (JSONException e) {
				this.sdkFlag = "";
			}
			try {
				this.sdkKeyword = json.getString("sdkkeyword");
				// Lowercased with the device's default locale, while every other field keeps the
				// server's case.
				this.sdkKeyword = this.sdkKeyword.toLowerCase();
			} catch (JSONException e) {
				this.sdkKeyword = "";
			}
			try {
				this.cpParam = json.getString("cpparam");
			} catch (JSONException e) {
				this.cpParam = "";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
