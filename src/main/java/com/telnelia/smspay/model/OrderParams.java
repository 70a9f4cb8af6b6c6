/*
 * Parses a payment URL into its base address and the query values an order needs, and records
 * whether the required values are present. The constructor does all the work: it strips the query
 * to get url, has QueryParser build the value map, and then checks each key in turn. A missing or
 * empty mz, md5, oid or spid clears complete, while uid is optional. The short keys od and sp are
 * accepted in place of oid and spid.
 */
package com.telnelia.smspay.model;

import android.text.TextUtils;

import com.telnelia.smspay.device.QueryParser;

import java.util.Map;

public class OrderParams {
	private String mz;
	private String md5;
	private String uid;
	private String oid;
	private String spid;
	private Map<String, String> valueMap;
	private boolean complete;
	private String url;
	
	public OrderParams(String payUrl) {
		this.mz = "";
		this.md5 = "";
		this.uid = "";
		this.oid = "";
		this.spid = "";
		this.complete = true;
		this.url = "";
		parseUrl(payUrl);
		valueMap = QueryParser.parseQuery(payUrl);
		String mz = valueMap.get("mz");
		if (TextUtils.isEmpty(mz)) {
			this.setMz("");
			complete = false;
		} else {
			this.setMz(mz);
		}
		String md5 = valueMap.get("md5");
		if (TextUtils.isEmpty(md5)) {
			this.setMd5("");
			complete = false;
		} else {
			this.setMd5(md5);
		}
		String uid = valueMap.get("uid");
		if (TextUtils.isEmpty(uid)) {
			this.setUid("");
		} else {
			this.setUid(uid);
		}
		String oid = valueMap.get("oid");
		if (TextUtils.isEmpty(oid)) {
            // If only od is present, for example od=7, then oid becomes 7 and the map entry is
            // renamed to oid, so callers of getValueMap see the full key.
            String od = valueMap.get("od");
            if(TextUtils.isEmpty(od)){
			    this.setOid("");
			    complete = false;
            }else{
                this.setOid(od);
                valueMap.remove("od");
                valueMap.put("oid", od);
            }
		} else {
			this.setOid(oid);
		}
		String spid = valueMap.get("spid");
		if (TextUtils.isEmpty(spid)) {
            String sp = valueMap.get("sp");
            if(TextUtils.isEmpty(sp)){
			    this.setSpid("");
			    complete = false;
            }else{
                this.setSpid(sp);
                valueMap.remove("sp");
                valueMap.put("spid", sp);
            }
		} else {
			this.setSpid(spid);
		}
	}

	private void setMz(String mz) {
		this.mz = mz;
	}

	private void setMd5(String md5) {
		this.md5 = md5;
	}

	private void setUid(String uid) {
		this.uid = uid;
	}

	private void setOid(String oid) {
		this.oid = oid;
	}

	private void setSpid(String spid) {
		this.spid = spid;
	}

	private void parseUrl(String payUrl) {
		if (!TextUtils.isEmpty(payUrl)) {
			if (payUrl.contains("?")) {
				// Everything from the first ? onward is dropped, so a/b?c=1 gives a/b.
				this.url = payUrl.substring(0, payUrl.indexOf("?"));
			} else {
				this.url = payUrl;
			}
		} else {
			this.url = "";
		}
	}

	public String getMd5() {
		return md5;
	}

	public String getMz() {
		return mz;
	}

	public String getOid() {
		return oid;
	}

	public String getSpid() {
		return spid;
	}

	public String getUid() {
		return uid;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Returns the map object itself, including the renamed keys, not a copy.
	 */
	public Map<String, String> getValueMap() {
		return valueMap;
	}

	public boolean isComplete() {
		return complete;
	}
	
}
