/*
 * Stateless helpers that turn codes, strings and numbers into display text; no method shares state
 * with another.
 */
package com.evriza.mcall2.util;

import android.text.TextUtils;
import android.util.SparseArray;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringFormatUtils {
	/**
	 * 获取状态值
	 * @param type
	 * @param type_array
	 * @param array
	 * @return
	 */
	public static String getStatus(int type, int[] type_array,
			String[] array) {
		// Maps type_array[i] to array[i] for each index of array, so type_array must be at least
		// as long; a repeated code keeps its last label and an unknown type gives null. With codes
		// {1,2}, labels {"A","B"} and type 2 the result is "B".
		String status = null;
		SparseArray<String> s_array = new SparseArray<String>();
		for (int i = 0; i < array.length; i++) {
			s_array.put(type_array[i], array[i]);
		}
		status = s_array.get(type);
		return status;
	}
	
	//判断字符串是否为空
	public static boolean isEmpty(String text) {
		// Literal "null" text, in any case and after trimming, also counts as empty.
		return text == null || "".equalsIgnoreCase(text.trim()) ||"null".equalsIgnoreCase(text.trim());
	}

	/*
	* 截取T之前的日期部分，例如 2017-02-21T23:55:23
	*
	* @param time
	* @return
	*/
	public static String getEditTime(String time) {

		if (time.contains("T")) {

			String[] s = time.split("T");

			return s[0];

		}
		return time;
	}

	public static String getOpenLiveTime(String time) {

		// Every T becomes a space, turning date T time into date and time; a null time throws
		// NullPointerException.
		if (time.contains("T")) {

			return time.replace("T", " ");
		}
		return time;
	}

	public static String formatTime() {
		Date date = new Date();
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		return sf.format(date);
	}

	public static int findIndex(int array[], int value) {
		int index = -1;
		for (int i = 0; i < array.length; i++) {
			if (value == array[i]) {
				index = i;
				break;
			}

		}
		return index;
		
	}

    /**
     * 自动去除末尾的0
     * @param s
     * @return String
     */
    public static String formatNumber(String s) {
        if(s != null){
            // Only strings with a dot after the first character are trimmed: "12.500" becomes
            // "12.5" and "3.00" becomes "3"; ".50" is left as is.
            if(s.indexOf(".") > 0){
                s = s.replaceAll("0+?$", "");//去掉多余的0
                s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
                return s;
            }
        }
        return s;
    }

	//给超过一万的点赞数，转换成×.×万的格式
	public static String getFormat(int number){

		String displayNum = "";//显示在前台的数字

		//当点赞数在一万以下时，显示原数值，大于一万时，进行单位转换
		if(number >= 0 && number < 10000){
			displayNum = String.valueOf(number);
		}else{

			double g = (double) number;

			// m's thousands digit decides the form: 12345 has m 2345 and digit 2, so 1.2345 rounds
			// half-up to "1.2万"; 10500 has digit 0 and shows "1万"; 99999 rounds to "10.0万".
			int m = number % 10000;//大于一万的余数部分（1X,XXX）最后四位

			int s = m/1000; //取千位

			if (s > 0){

				BigDecimal b = BigDecimal.valueOf(g/10000.00);

				double roundedWan = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

				displayNum = roundedWan + "万";

			}else{
				int n = number/10000;//整数万
				displayNum = n + "万";
			}
		}

		return displayNum;
	}

	public static String getFileName(String filePath){

		int index;

		String fileName;

		if(TextUtils.isEmpty(filePath)){

			return "";

		}

		// Text after the last slash: "a/b.jpg" gives "b.jpg"; no slash gives "".
		index = filePath.lastIndexOf("/");

		if(index != -1){

			fileName = filePath.substring(index + 1);

			return fileName;

		}

		return "";
	}
}
