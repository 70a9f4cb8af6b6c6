/*
 * Splits the text after a URL's first "?" into a map of names to values, giving "" to bare names,
 * so "pay?x=1&y" yields x→1 and y→"".
 */
package com.telnelia.smspay.device;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class QueryParser {

	public static Map<String, String> parseQuery(String url) {
		Map<String, String> map = new HashMap<String, String>();
		String tmp = url.trim();

		if (TextUtils.isEmpty(tmp)) {
			return map;
		}
		// 取"?"之后的查询串
		String payQuery = null;
		if (!TextUtils.isEmpty(tmp)) {
			String str = tmp.trim();
			String[] pc = str.split("[?]");
			if (str.length() > 1 && pc.length > 1 && pc[1] != null) {
				payQuery = pc[1];
			}
		}

		if (TextUtils.isEmpty(payQuery)) {
			return map;
		}
		String[] data = payQuery.split("[&]");

		for (String mydata : data) {
			// "a=b=c" keeps only a→b, a repeated name keeps its last value, and a null url throws
			// at trim.
			String[] mychild = mydata.split("[=]");
			if (mychild.length > 1) {
				map.put(mychild[0], mychild[1]);
			} else {
				if (!TextUtils.isEmpty(mychild[0])) {
					map.put(mychild[0], "");
				}

			}
		}

		return map;
	}
}
