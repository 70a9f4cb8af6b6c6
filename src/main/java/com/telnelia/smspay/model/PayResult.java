/*
 * Plain result holder that a PayChannel builds; every field starts null or false.
 */
package com.telnelia.smspay.model;

public class PayResult {
	public boolean success;
	public String title;
	public String message;
	public String code;
	public String extra;
	public String payUrl;
	public String id;
}
