/*
 * Holds public static fields that any class can read or reassign at run time, with no
 * synchronization.
 */
package com.evriza.mcall2.util;

import java.util.ArrayList;

public class CallConfig {
	public static int lengthLimit = 16;
	public static ArrayList<String> pendingNames = new ArrayList<>();
	
	
	public static boolean showCamera = false;
	public static int maxImageNumber = 6;
	public static int minImageSize = 20000;
}
