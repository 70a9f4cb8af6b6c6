/*
 * Flat record of one payment step with device details, used both as a row of the pay table and as
 * JSON. Every string field starts empty, so unset fields are sent as empty strings rather than
 * null.
 */
package com.telnelia.smspay.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayInfo {
	/**
	 * Set only when the record is read back from the database, so toJsonObject sends 0 for a
	 * record that was never stored.
	 */
	public int id;
	public String imei = "";
	public String imsi = "";
	public String mob = "";
	public String sysVer = "";
	public String model = "";
	public String apkVer = "";
	public String pkgName = "";
	public String mac = "";
	public String width = "";
	public String height = "";
	public String sdkVer = "";
	public String oid = "";
	public String spid = "";
	public String uid = "";
	public String payType = "";
	public String step = "";
	public String desc = "";
	public String time = "";
	

	public JSONObject toJsonObject() {
		// The keys are the lowercase database column names plus id, and the HashMap gives no fixed
		// key order in the JSON.
		Map<String, Object> valueMap = new HashMap<String, Object>();
		valueMap.put("id", id);
		valueMap.put("imei", imei);
		valueMap.put("imsi", imsi);
		valueMap.put("mob", mob);
		valueMap.put("sysver", sysVer);
		valueMap.put("model", model);
		valueMap.put("apkver", apkVer);
		valueMap.put("pkgname", pkgName);
		valueMap.put("mac", mac);
		valueMap.put("width", width);
		valueMap.put("height", height);
		valueMap.put("sdkver", sdkVer);
		valueMap.put("oid", oid);
		valueMap.put("spid", spid);
		valueMap.put("uid", uid);
		valueMap.put("paytype", payType);
		valueMap.put("step", step);
		valueMap.put("desc", desc);
		valueMap.put("time", time);
		return new JSONObject(valueMap);
	}

	@Override
	public String toString() {
		// The label is InfoPay rather than the class name, which matters when searching logs.
		return "InfoPay{" +
				"id=" + id +
				", imei='" + imei + '\'' +
				", imsi='" + imsi + '\'' +
				", mob='" + mob + '\'' +
				", sysver='" + sysVer + '\'' +
				", model='" + model + '\'' +
				", apkver='" + apkVer + '\'' +
				", pkgname='" + pkgName + '\'' +
				", mac='" + mac + '\'' +
				", width='" + width + '\'' +
				", height='" + height + '\'' +
				", sdkver='" + sdkVer + '\'' +
				", oid='" + oid + '\'' +
				", spid='" + spid + '\'' +
				", uid='" + uid + '\'' +
				", paytype='" + payType + '\'' +
				", step='" + step + '\'' +
				", desc='" + desc + '\'' +
				", time='" + time + '\'' +
				'}';
	}
}
