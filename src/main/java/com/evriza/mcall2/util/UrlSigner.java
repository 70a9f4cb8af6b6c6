package com.evriza.mcall2.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters and appends parameters to links.
 */
public class UrlSigner {

    /**
     * MD5 (lower-case hex) of every entry as key=value, sorted by key and joined with "&", so the
     * same parameters give the same signature whatever order they were put in.
     */
    public static String getSignature(Map<String, String> params) {
        return CommonUtils.md5(joinSorted(params, false));
    }

    /**
     * Appends the parameters, URL-encoded and sorted by key, to url as its query string.
     */
    public static String getUrlByParams(String url, Map<String, String> params) {
        String query = joinSorted(params, true);
        if (query.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    private static String joinSorted(Map<String, String> params, boolean encode) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(encode ? encode(value) : value);
        }
        return builder.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
