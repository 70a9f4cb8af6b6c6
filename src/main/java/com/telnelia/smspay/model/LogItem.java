/*
 * Builds one log entry for a payment request and turns it into a parameter map that carries a
 * signature. The creation time is stamped when the object is constructed, not when getParams is
 * called.
 */
package com.telnelia.smspay.model;

import com.telnelia.smspay.PayConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LogItem {
	private String uid;
	private String orderid;
	private String result;
	private String createDate;
	private String project;
	private String url;//去掉"?"及其后查询参数的地址
	
	public LogItem() {
			// Uses the device's default time zone, so the stamp is local time in 24-hour form.
			createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
	
	public LogItem(String uid, String orderid, String result, String project, String url) {
		this();
			try {
			this.uid = uid;
			this.orderid = orderid;
			this.result = result;
			this.project = project;
			// A null url throws here and the exception is caught, which leaves url null while the
			// fields above are already set.
			if(url.contains("?")){
				this.url = url.substring(0,url.indexOf("?"));
			}else{
				this.url = url;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private String md5Hex(String fil) {
		MessageDigest md = null;
		String hashStr = "";
		try {
			md = MessageDigest.getInstance("MD5"); 
			byte[] b = fil.getBytes();
			md.update(b);
			b = md.digest();
			StringBuilder sb = new StringBuilder("");
			// Each signed byte is shifted into the range 0 to 255 and padded to two hex digits, so
			// -1 gives ff and 10 gives 0a, for 32 lowercase characters in all.
			for (int offset=0; offset<b.length; offset++) {
				int i = b[offset];
				if (i<0) {
					i+=256;
				}
				if(i<16) {
					sb.append("0");  
				}
				sb.append(Integer.toHexString(i));
			}
			hashStr = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return hashStr;
	}
	
	public Map<String, Object> getParams() {//sign = md5 of both "@"-separated parts of the app key
		// appKey must contain at least one "@", or the [1] index throws; any parts after the
		// second are ignored, so for a@b the value b is sent as logID.
		String[] fiders = PayConfig.appKey.split("@");
		String sign = md5Hex(fiders[0]+fiders[1]);
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("logID", fiders[1]);
		values.put("sign", sign);
		values.put("uid", uid);
		values.put("orderid", orderid);
		values.put("result", result);
		values.put("createDate", createDate);
		values.put("Project", project);
		values.put("url", url);
		return values;
	}

	@Override
	public String toString() {
		return "LogItem{" +
				"uid='" + uid + '\'' +
				", orderid='" + orderid + '\'' +
				", result='" + result + '\'' +
				", createDate='" + createDate + '\'' +
				", Project='" + project + '\'' +
				", url='" + url + '\'' +
				'}';
	}
}
