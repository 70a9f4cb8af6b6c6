/*
 * Turns hour numbers into text ranges by joining runs of consecutive hours, so 8, 9 and 13 become
 * one range ending at 10:00 and one from 13:00 to 14:00. change builds only the text, while
 * changeAndCacheRanges and fomateCallTime also rebuild the shared listMapCache with one map per
 * range, keyed by that range's text and holding its hours; getListMap exposes that list. jointData
 * and jointDataForMate take a Set, drop its negatives in place, and feed the rest to those two
 * builders. split and getSplitStringTime convert between comma-separated text and sets.
 */
package com.evriza.mcall2.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * 时间拼接工具类
 */
public class SpliceTimeUtils {

	/**
	 * Shared by every call. changeAndCacheRanges and fomateCallTime clear and refill it, and getListMap hands
	 * out this same live list.
	 */
	private static List<Map<String, Set<Integer>>> listMapCache = new ArrayList<Map<String, Set<Integer>>>();

	/**
	 * Scans once with a run-start index: an element whose next hour is missing from the set closes
	 * a run, and the text from j[index] to that element plus one is appended. With {8,9,13}: 8
	 * continues because 9 is present, 9 closes "8:00 - 10:00 ", and 13 gives "13:00 - 14:00 ".
	 * Runs follow array order, so input is expected in ascending order; an empty array returns "".
	 */
	public static String change(int j[]) {
		// The set only answers whether the next hour exists; the order of the output still comes
		// from the array.
		Set<Integer> set = new TreeSet<Integer>();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < j.length; i++) {
			set.add(j[i]);
		}
		int index = 0;
		for (int x = 0; x < j.length; x++) {
			int c = j[x] + 1;
			Log.d("SpliceTimeUtils", "c==" + c);
			if (set.contains(c)) {
				Log.d("SpliceTimeUtils", "包含的c==" + c);
			} else {
				Log.d("SpliceTimeUtils", "end = x==" + x);

				// index == x means the run holds one hour, so it spans exactly one hour from
				// j[index].
				if (index == x) {
					sb.append(j[index] + ":00" + " - " + (j[index] + 1) + ":00" + " ");
					Log.d("SpliceTimeUtils", j[index] + ":00" + " - " + (j[index] + 1) + ":00"
									+ " , " + "我加1的数据");
					Log.d("SpliceTimeUtils", "j[index]加1的数据==" + j[index]);
					++index;
					Log.d("SpliceTimeUtils", "index++;==" + index);
				} else {
					sb.append(j[index] + ":00" + " - " + (j[x] + 1) + ":00" + " ");
					Log.d("SpliceTimeUtils", j[index] + ":00" + " - " + (j[x] + 1) + ":00"
									+ " , " + "我连续的连接数据");
					Log.d("SpliceTimeUtils", "j[index]连续的==" + j[index]);
					Log.d("SpliceTimeUtils", "j[end]连续的==" + j[x]);
					Log.d("SpliceTimeUtils", "end;==" + x);
					Log.d("SpliceTimeUtils", "index;==" + index);
					Log.d("SpliceTimeUtils", "j[index++]连续的==" + j[index]);
					// The next run starts right after the element that closed this one.
					index = x;
					++index;
				}
			}
		}
		Log.d("SpliceTimeUtils", "sb.toString()最后的结果==" + sb.toString());
		return sb.toString();
	}

	/**
	 * Same run detection as change, but it first clears listMapCache and then adds one
	 * single-entry map per run, so list order matches text order and keys repeat each run's text
	 * with its trailing space.
	 */
	public static String changeAndCacheRanges(int j[]) {
		Set<Integer> set = new TreeSet<Integer>();
		StringBuffer sb = new StringBuffer();
		listMapCache.clear();
		for (int i = 0; i < j.length; i++) {
			set.add(j[i]);
		}
		int index = 0;
		for (int x = 0; x < j.length; x++) {
			int c = j[x] + 1;
			Log.d("SpliceTimeUtils", "c==" + c);
			if (set.contains(c)) {
				Log.d("SpliceTimeUtils", "包含的c==" + c);
			} else {
				Log.d("SpliceTimeUtils", "end = x==" + x);
				if (index == x) {
					sb.append(j[index] + ":00" + " - " + (j[index] + 1) + ":00" + " ");
					Log.d("SpliceTimeUtils", j[index] + ":00" + " - " + (j[index] + 1) + ":00"
									+ " , " + "我加1的数据");
					Log.d("SpliceTimeUtils", "j[index]加1的数据==" + j[index]);
					Set<Integer> set1 = new TreeSet<Integer>();
					set1.add(j[index]);
					Map<String, Set<Integer>> map = new HashMap<String, Set<Integer>>();
					map.put(j[index] + ":00" + " - " + (j[index] + 1) + ":00" + " ", set1);
					listMapCache.add(map);
					++index;
					Log.d("SpliceTimeUtils", "index++;==" + index);
				} else {
					sb.append(j[index] + ":00" + " - " + (j[x] + 1) + ":00" + " ");
					Log.d("SpliceTimeUtils", j[index] + ":00" + " - " + (j[x] + 1) + ":00"
							+ " , " + "我连续的连接数据");
					Set<Integer> set1 = new TreeSet<Integer>();
					// A run of three or more hours gets every hour from start to end; a two-hour
					// run, difference 1, adds its two ends. So 8..10 stores {8,9,10} and 8..9
					// stores {8,9}.
					if (j[x] - j[index] > 1) {
						for (int a = j[index]; a <= j[x]; a++) {
							Log.d("SpliceTimeUtils", " a+==" + a);
							set1.add(a);
						}
					} else {
						set1.add(j[index]);
						set1.add(j[x]);
					}
					Map<String, Set<Integer>> map = new HashMap<String, Set<Integer>>();
					map.put(j[index] + ":00" + " - " + (j[x] + 1) + ":00" + " ", set1);
					listMapCache.add(map);
					index = x;
					++index;
				}
			}

		}
		Log.d("SpliceTimeUtils", "sb.toString()最后的结果==" + sb.toString());
		// Only logs the cached entries; the caller receives the text alone.
		if (listMapCache != null && listMapCache.size() > 0) {
			Log.d("SpliceTimeUtils", "listMap.size()==" + listMapCache.size());
			for (int i = 0; i < listMapCache.size(); i++) {
				Map<String, Set<Integer>> map = listMapCache.get(i);
				Iterator iter = map.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry entry = (Map.Entry) iter.next();
					String key = (String) entry.getKey();
					Set<Integer> value =  (Set) entry.getValue();
					Log.d("SpliceTimeUtils", "key==" + key + "and value= " + value);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Works like changeAndCacheRanges, but the returned text zero-pads hours below 10 and ends every range with
	 * a comma. Example: {8,9,13} gives "08:00-10:00,13:00-14:00,". The cache keys keep changeAndCacheRanges's
	 * unpadded form.
	 */
	public static String fomateCallTime(int j[]) {
		Set<Integer> set = new TreeSet<Integer>();
		StringBuffer sb = new StringBuffer();
		listMapCache.clear();
		for (int i = 0; i < j.length; i++) {
			set.add(j[i]);
		}
		int index = 0;
		for (int x = 0; x < j.length; x++) {
			int c = j[x] + 1;
			if (!set.contains(c)) {
				if (index == x) {
					String index_head = String.valueOf(j[index]);
					String index_foot = String.valueOf(j[index] + 1);
					// Single-digit hours get a leading zero: 9 becomes "09", while its end 9+1
					// stays "10".
					if (j[index] < 10) {
						index_head = "0" + index_head;
					}
					if ((j[index] + 1) < 10) {
						index_foot = "0" + index_foot;
					}
					sb.append(index_head + ":00" + "-" + index_foot + ":00" + ",");
					Set<Integer> set1 = new TreeSet<Integer>();
					set1.add(j[index]);
					Map<String, Set<Integer>> map = new HashMap<String, Set<Integer>>();
					map.put(j[index] + ":00" + " - " + (j[index] + 1) + ":00" + " ", set1);
					listMapCache.add(map);
					++index;
				} else {
					String index_head = String.valueOf(j[index]);
					String index_foot = String.valueOf(j[x] + 1);
					if (j[index] < 10) {
						index_head = "0" + index_head;
					}
					if ((j[x] + 1) < 10) {
						index_foot = "0" + index_foot;
					}
					sb.append(index_head + ":00" + "-" + index_foot + ":00" + ",");
					Set<Integer> set1 = new TreeSet<Integer>();
					if (j[x] - j[index] > 1) {
						for (int a = j[index]; a <= j[x]; a++) {
							set1.add(a);
						}
					} else {
						set1.add(j[index]);
						set1.add(j[x]);
					}
					Map<String, Set<Integer>> map = new HashMap<String, Set<Integer>>();
					map.put(j[index] + ":00" + " - " + (j[x] + 1) + ":00" + " ", set1);
					listMapCache.add(map);
					index = x;
					++index;
				}
			}
		}
		Log.d("SpliceTimeUtils", "sb.toString()最后的结果==" + sb.toString());
		if (listMapCache != null && listMapCache.size() > 0) {
			Log.d("SpliceTimeUtils", "listMap.size()==" + listMapCache.size());
			for (int i = 0; i < listMapCache.size(); i++) {
				Map<String, Set<Integer>> map = listMapCache.get(i);
				Iterator iter = map.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry entry = (Map.Entry) iter.next();
					String key = (String) entry.getKey();
					Set<Integer> value =  (Set) entry.getValue();
					Log.d("SpliceTimeUtils", "key==" + key + "and value= " + value);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * This is the live shared list, so a later changeAndCacheRanges or fomateCallTime call clears what the
	 * caller holds.
	 */
	public static List<Map<String, Set<Integer>>> getListMap() {
		return listMapCache;
	}

	/**
	 * Set集合拼接返回
	 * @param numSet
	 * @return String
	 */
	public static String getSplitStringTime(Set<Integer> numSet) {
		// Joins elements in the set's iteration order and cuts at the last comma, so {8,9,13}
		// gives "8,9,13"; a null or empty set returns null.
		StringBuilder sBuilder = new StringBuilder();
		if (numSet != null && numSet.size() != 0) {

			for (Integer uid : numSet) {
				sBuilder.append(uid + "");
				sBuilder.append(",");
				Log.d("SpliceTimeUtils", "numSet集合" + uid);
			}
			String time2 = sBuilder.toString();
			if (!TextUtils.isEmpty(time2)) {
				Log.d("SpliceTimeUtils", "拼接的起来的time2---" + time2);
				return time2.substring(0, time2.lastIndexOf(","));
			} else
				return null;
		}
		return null;

	}

	/**
	 * Adds every comma-separated integer in data to numSet and returns that same set, so "8,9"
	 * adds 8 and 9. A piece that is not an integer, including the empty piece from an empty
	 * string, throws NumberFormatException.
	 */
	public static Set split(String data, Set numSet) {
		String[] strData = data.split(",");
		for (int i = 0; i < strData.length; i++) {
			numSet.add(Integer.valueOf(strData[i]));
		}
		return numSet;
	}

	/**
	 * Removes negative values from the caller's set through the iterator, which avoids
	 * ConcurrentModificationException; a non-Integer element fails the cast.
	 */
	public static void removeElement(Set numSet){
		Iterator it=numSet.iterator();
		while(it.hasNext()){
			Integer s=(Integer) it.next();
			if(s<0){
				it.remove();
			}
		}
	}

	/**
	 * Changes the caller's set by dropping negatives, then copies it to an int[] in iteration
	 * order and runs changeAndCacheRanges, which also replaces listMapCache; an empty set yields
	 * "".
	 */
	public static String jointData(Set set) {
		removeElement(set);
		Integer[] array = new Integer[set.size()];
		set.toArray(array);
		int[] arrays = new int[array.length];
		for (int i = 0; i < array.length; i++) {
			arrays[i] = array[i];
		}
		String time = SpliceTimeUtils.changeAndCacheRanges(arrays);
		if (!TextUtils.isEmpty(time)) {
			Log.d("SpliceTimeUtils", "change去掉逗号---" + time);
			return time;
		}
		return "";
	}

	/**
	 * Same steps as jointData but through fomateCallTime, so the result uses padded hours and
	 * comma separators.
	 */
	public static String jointDataForMate(Set set) {
		removeElement(set);
		Integer[] array = new Integer[set.size()];
		set.toArray(array);
		int[] arrays = new int[array.length];
		for (int i = 0; i < array.length; i++) {
			arrays[i] = array[i];
		}
		String time = SpliceTimeUtils.fomateCallTime(arrays);
		if (!TextUtils.isEmpty(time)) {
			Log.d("SpliceTimeUtils", "change去掉逗号---" + time);
			return time;
		}
		return "";
	}
}
