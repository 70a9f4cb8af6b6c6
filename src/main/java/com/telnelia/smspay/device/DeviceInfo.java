/*
 * Reads identifiers and network facts from an Android device: the phone's device id, SIM serial
 * and subscriber id, per-slot SIM data on dual-SIM handsets, connectivity, IP address and MAC
 * address. A TelephonyManager taken once from the Context in the constructor serves most methods.
 * The two dual-SIM readers reach further slots through reflection on platform classes and fall
 * back to that single manager when reflection fails. The IP and MAC getters call the private
 * static helpers only when the Android service gives nothing. The helpers run a shell command,
 * scan network interfaces or read interface address files, and catch their own exceptions instead
 * of throwing.
 */
package com.telnelia.smspay.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.telnelia.smspay.PayLogger;
import com.telnelia.smspay.model.SimCardInfo;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Random;
import java.util.UUID;

/**
 * 手机硬件信息获取类<br>
 */
public final class DeviceInfo {
	private String TAG = "DeviceUtils";
	private TelephonyManager telephonyManager;
	private Context context;

	/**
	 * The manager fetched here is shared by getDeviceId, the SIM getters and every single-SIM
	 * fallback in the dual-SIM readers.
	 */
	public DeviceInfo(Context context) {
		this.context = context;
		this.telephonyManager = (TelephonyManager) this.context
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * 执行指定命令，读取输出结果
	 * 
	 * @param cmdString
	 *            cmd命令
	 * @param findString
	 *            输出结果中需要查找的关键字
	 * @return 查找到的包含关键字的第一行
	 */
	private static String execAndFindLine(String cmdString, String findString) {
		// This stays "" if exec or reading throws, but if the output ends with no matching line
		// the loop assigns null, so callers must handle both "" and null.
		String result = "";
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(cmdString);
			InputStreamReader ir = new InputStreamReader(
					process.getInputStream());
			BufferedReader input = new BufferedReader(ir);
			String line;
			do {
				line = input.readLine();
				// The null test runs first so contains is never called at end of stream; the loop
				// stops at the first matching line and returns it whole, leading text included.
				if (line == null || line.contains(findString)) {
					result = line;
					break;
				}
			} while (line != null);
			input.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// destroy also runs when a match stops reading early, so the child process is not left
			// running with unread output.
			if (process != null) {
				process.destroy();
			}
		}
		return result;
	}

	/**
	 * 获取本机第一个非回环的IPv4地址
	 * 
	 * @return
	 */
	private static String getLocalIpv4Address() {
		// Walks interfaces and their addresses in the order the platform enumerates them and
		// returns the first IPv4 address that is not loopback, or null if none is found or the
		// enumeration throws.
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& inetAddress instanceof Inet4Address) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads the eth0 address file and, only if that gives no bytes, the wlan0 one, taking at most
	 * 8192 bytes in a single read; the text is trimmed to drop surrounding whitespace, and an
	 * exception leaves whatever was read so far, usually "".
	 */
	private static String readMacFromSysFile() {
		String mac = "";
		FileInputStream fin = null;

		try {
			fin = new FileInputStream(
					"sys/class/net/eth0/address");
			byte[] buffer = new byte[8192];
			int count = fin.read(buffer);
			if (count > 0) {
				mac = new String(buffer, 0, count, "utf-8");
			}
			// The first stream is closed and cleared before reopening, so the finally block closes
			// only the second stream.
			if (mac.length() == 0) {
				fin.close();
				fin = null;
				fin = new FileInputStream("sys/class/net/wlan0/address");
				buffer = new byte[8192];
				count = fin.read(buffer);
				if (count > 0) {
					mac = new String(buffer, 0, count, "utf-8");
				}
			}
			if (mac.length() == 0) {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fin != null) {
				try {
					fin.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return mac.trim();
	}

	/**
	 * 获取设备Id
	 * 
	 * @return 设备唯一Id
	 */
	public final String getDeviceId() {
		String deviceId = telephonyManager.getDeviceId();
		if(TextUtils.isEmpty(deviceId)){
		// Fallback id: seconds since the epoch, the low 32 bits of nanoTime and two random ints, 4
		// bytes each in that order, make 16 bytes that Base64 without line breaks turns into 24
		// characters ending in "==". Nothing stores the result, so each call on such a device
		// yields a new value.
		int i = (int) (System.currentTimeMillis() / 1000);
		int j = (int) System.nanoTime();
		int k = new Random().nextInt();
		int m = new Random().nextInt();

		byte[] b1 = IntBytes.toBytes(i);
		byte[] b2 = IntBytes.toBytes(j);
		byte[] b3 = IntBytes.toBytes(k);
		byte[] b4 = IntBytes.toBytes(m);
		byte[] myid = new byte[16];
		System.arraycopy(b1, 0, myid, 0, 4);
		System.arraycopy(b2, 0, myid, 4, 4);
		System.arraycopy(b3, 0, myid, 8, 4);
		System.arraycopy(b4, 0, myid, 12, 4);

		deviceId = Base64.encodeToString(myid, Base64.NO_WRAP);
		}
		return deviceId;
	}

	/**
	 * Packs a UUID whose high 64 bits are the ANDROID_ID string's hashCode sign-extended to long,
	 * and whose low 64 bits hold seedChars1's hash in the upper half and seedChars2's hash in the
	 * lower half. Both seeds must be non-null, since hashCode is called on them directly.
	 */
	public final String buildUuid(String seedChars1, String seedChars2) {
        long high64 = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID).hashCode();

        long p3 = seedChars1.hashCode();
        long p4 = seedChars2.hashCode();

        // The mask stops p4's sign extension from overwriting p3's bits: p3 = 1 and p4 = -1 give
        // 0x00000001FFFFFFFF, whereas without the mask the OR would be all ones.
        long low64 = (p3 << 32) | (p4 & 0xFFFFFFFFL);

        UUID myuuid = new UUID(high64, low64);

        return myuuid.toString();
    }
	
	/**
	 * 获取SIM卡序列号
	 * 
	 * @return SIM卡序列号
	 */
	public final String getSimSerialNumber() {
		return telephonyManager.getSimSerialNumber();
	}

	/**
	 * 获取IMSI码
	 * 
	 * @return IMSI码
	 */
	public final String getImsi() {
		return telephonyManager.getSubscriberId();
	}

	/**
	 * Reads both slots on handsets whose internal Phone class has GEMINI_SIM_1 and GEMINI_SIM_2
	 * and whose TelephonyManager has the slot-taking methods looked up below. Either reflection
	 * step failing returns a single-SIM record filled from the shared manager with isDualSim
	 * false; isDualSim becomes true only when both steps succeed.
	 */
	public final SimCardInfo getMtkDoubleSimInfo() {
		PayLogger.logInfo(TAG,"initMtkDoubleSim.....");
		SimCardInfo simCardInfo=new SimCardInfo();
		/**
		 * MTK判断是否双卡
		 */
		try {
			Class<?> sp = Class.forName("com.android.internal.telephony.Phone");
			Field f;
			f = sp.getField("GEMINI_SIM_1");
			f.setAccessible(true);
			simCardInfo.simSlot1 = (Integer) f.get(null);
			f = sp.getField("GEMINI_SIM_2");
			f.setAccessible(true);
			simCardInfo.simSlot2 = (Integer) f.get(null);
			
		} catch (Exception e1) {
			PayLogger.logInfo(TAG,"not mtkDouble");
			simCardInfo.isDualSim = false;
			simCardInfo.defaultImsi = telephonyManager.getSubscriberId();
			simCardInfo.defaultImei = getDeviceId();
			simCardInfo.defaultSimSerial= telephonyManager.getSimSerialNumber();
			return simCardInfo;
		}

		// MTK获得双卡IMSI IMEI ICCID
		try {
			Method gemini1 = TelephonyManager.class.getDeclaredMethod(
					"getSubscriberIdGemini", int.class);
			simCardInfo.imsi1 =  (String)gemini1.invoke(telephonyManager, simCardInfo.simSlot1);// IMSI
			simCardInfo.imsi2 =  (String)gemini1.invoke(telephonyManager, simCardInfo.simSlot2);// IMSI
			Method gemini2 = TelephonyManager.class.getDeclaredMethod(
					"getDeviceIdGemini", int.class);
			simCardInfo.imei1 = (String) gemini2.invoke(telephonyManager, simCardInfo.simSlot1);// IMEI
			simCardInfo.imei2 =  (String)gemini2.invoke(telephonyManager, simCardInfo.simSlot2);// IMEI

			Method gemini3 = TelephonyManager.class.getDeclaredMethod(
				"getSimSerialNumber", int.class);
			simCardInfo.simSerial1 =(String) gemini3.invoke(telephonyManager,simCardInfo.simSlot1);// ICCID  
			simCardInfo.simSerial2 = (String) gemini3.invoke(telephonyManager,simCardInfo.simSlot2);// ICCID
			//获取第一张卡和第二张卡的状态
			Method simstate = TelephonyManager.class.getDeclaredMethod(
					"getSimStateGemini", int.class);
			Object state_1= simstate.invoke(telephonyManager,simCardInfo.simSlot1);
			Object state_2= simstate.invoke(telephonyManager,simCardInfo.simSlot2);
			
			// States are parsed through their text, so any result that prints as an integer works;
			// a null state throws here and lands in the single-SIM fallback.
			int state_one=Integer.valueOf(state_1.toString());
			int state_two=Integer.valueOf(state_2.toString());
			
			PayLogger.logInfo(TAG, "state_1="+state_one+", state_2="+state_two);
			
			PayLogger.logInfo(TAG, "getImei_1="+simCardInfo.imei1 +", getImei_2="+simCardInfo.imei2);
			PayLogger.logInfo(TAG, "getImsi_1="+simCardInfo.imsi1 +",getImsi_2="+simCardInfo.imsi2);
			PayLogger.logInfo(TAG, "simserial_1="+simCardInfo.simSerial1+", simserial_2="+ simCardInfo.simSerial2);
			// 5：SIM卡就绪
			if(state_one==5 && state_two !=5){
				simCardInfo.defaultImsi = simCardInfo.imsi1;
				simCardInfo.defaultImei = simCardInfo.imei1;
				simCardInfo.defaultSimSerial = simCardInfo.simSerial1;
			}else if(state_one!=5 && state_two ==5){
				simCardInfo.defaultImsi = simCardInfo.imsi2;
				simCardInfo.defaultImei = simCardInfo.imei2;
				simCardInfo.defaultSimSerial = simCardInfo.simSerial2;
			}else if(state_one==5 && state_two ==5){
				simCardInfo.defaultImsi = telephonyManager.getSubscriberId();
				simCardInfo.defaultImei = getDeviceId();
				simCardInfo.defaultSimSerial= telephonyManager.getSimSerialNumber();
			}
			
			// These backfills also cover a ready slot whose reflected value came back empty.
			if(TextUtils.isEmpty(simCardInfo.defaultImei)){
				simCardInfo.defaultImei = getDeviceId();
			}
			
			if(TextUtils.isEmpty(simCardInfo.defaultSimSerial)){
				simCardInfo.defaultSimSerial = telephonyManager.getSimSerialNumber();
			}
			

		} catch (Exception e) {
			PayLogger.logInfo(TAG,"not mtkDouble");
			simCardInfo.isDualSim = false;
			simCardInfo.defaultImsi = telephonyManager.getSubscriberId();
			simCardInfo.defaultImei = getDeviceId();
			simCardInfo.defaultSimSerial= telephonyManager.getSimSerialNumber();
			return simCardInfo;
		}
		
		PayLogger.logInfo(TAG, "getDefault="+simCardInfo.defaultImsi);
		simCardInfo.isDualSim=true;
		return simCardInfo;
	}

	/**
	 * Fills the same record for handsets where PhoneFactory.getServiceName("phone", 1) names a
	 * second telephony service. That manager supplies slot 2 and the standard TELEPHONY_SERVICE
	 * manager supplies slot 1, while default selection, backfills and fallback match
	 * getMtkDoubleSimInfo.
	 */
	public final SimCardInfo getSpreadDoubleSimInfo() {
		
		PayLogger.logInfo(TAG,"initSpreadDoubleSim.....");
		SimCardInfo simCardInfo=new SimCardInfo();
		// 展讯
		try {
			Class<?> sp = Class.forName("com.android.internal.telephony.PhoneFactory");
			Method doublePost = sp.getMethod("getServiceName",String.class,int.class);
			// The Class object is passed as target; for a static method Method.invoke ignores it,
			// otherwise the call throws and the single-SIM fallback runs.
			String defaultSubId = (String) doublePost.invoke(sp, "phone", 1);
			// getSystemService returns null for an unknown service name, and the next call then
			// throws into the same fallback.
			TelephonyManager manager=(TelephonyManager)context.getSystemService(defaultSubId);  
			simCardInfo.imsi2 = manager.getSubscriberId();
			simCardInfo.imei2 = manager.getDeviceId();
			simCardInfo.simSerial2 = manager.getSimSerialNumber();
			int state_2=manager.getSimState();

			TelephonyManager  manager2 = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			simCardInfo.imsi1 = manager2.getSubscriberId();
			simCardInfo.imei1 =manager2.getDeviceId();
			simCardInfo.simSerial1 =manager2.getSimSerialNumber();
			int state_1=manager2.getSimState();
			
			PayLogger.logInfo(TAG, "state_1="+state_1 +", state_2="+state_2);
			PayLogger.logInfo(TAG, "state_1="+state_1+", state_2="+state_2);
			PayLogger.logInfo(TAG, "getImei_1="+simCardInfo.imei1 +", getImei_2="+simCardInfo.imei2);
			PayLogger.logInfo(TAG, "getImsi_1="+simCardInfo.imsi1 +",getImsi_2="+simCardInfo.imsi2);
			PayLogger.logInfo(TAG, "simserial_1="+simCardInfo.simSerial1+", simserial_2="+ simCardInfo.simSerial2);
			// 5：SIM卡就绪
			if(state_1==5 && state_2 !=5){
				simCardInfo.defaultImsi = simCardInfo.imsi1;
				simCardInfo.defaultImei = simCardInfo.imei1;
				simCardInfo.defaultSimSerial = simCardInfo.simSerial1;
			}else if(state_1!=5 && state_2 ==5){
				simCardInfo.defaultImsi = simCardInfo.imsi2;
				simCardInfo.defaultImei = simCardInfo.imei2;
				simCardInfo.defaultSimSerial = simCardInfo.simSerial2;
			}else if(state_1==5 && state_2 ==5){
				simCardInfo.defaultImsi = telephonyManager.getSubscriberId();
				simCardInfo.defaultImei = getDeviceId();
				simCardInfo.defaultSimSerial= telephonyManager.getSimSerialNumber();
			}
			
			if(TextUtils.isEmpty(simCardInfo.defaultImei)){
				simCardInfo.defaultImei = getDeviceId();
			}
			
			if(TextUtils.isEmpty(simCardInfo.defaultSimSerial)){
				simCardInfo.defaultSimSerial = telephonyManager.getSimSerialNumber();
			}
			
		} catch (Exception e) {
			PayLogger.logInfo(TAG,"not zXunDouble");
			simCardInfo.isDualSim = false;
			simCardInfo.defaultImsi = telephonyManager.getSubscriberId();
			simCardInfo.defaultImei = getDeviceId();
			simCardInfo.defaultSimSerial= telephonyManager.getSimSerialNumber();
			return simCardInfo;
		}
		
		PayLogger.logInfo(TAG, "getDefault="+simCardInfo.defaultImsi);
		simCardInfo.isDualSim=true;
		return simCardInfo;
	}

	/**
	 * 判断SIM卡是否就绪
	 * 
	 * @return SIM卡是否处于就绪状态
	 */
	public final boolean isSimReady() {
		return telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	/**
	 * 判断网络是否连接<br>
	 * 使用前请申请权限android.permission.ACCESS_NETWORK_STATE
	 * 
	 * @return 网络是否连接
	 */
	public final boolean isNetworkConnected() {
		// Counts a connecting network as connected; returns false when there is no active network
		// or the lookup throws.
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null) {
				return info.isConnectedOrConnecting();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取当前IP地址<br>
	 * 网络类型 0：没有网络 1：wifi 2：net 3：cmnet；wifi下返回wifi的IP，否则返回本机IPv4地址
	 * 
	 * @return IP地址
	 */
	public final String getIpAddress2() {
		// Only type 1 changes the result: types 0, 2 and 3 all fall through to the interface scan,
		// and a mobile network with empty extra info stays at 0.
		int type = 0;

		ConnectivityManager coonectivity;
		coonectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = coonectivity.getActiveNetworkInfo();
		if (networkInfo != null) {
			if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				String proxyHost = networkInfo.getExtraInfo();
				if (!TextUtils.isEmpty(proxyHost)) {
					if (proxyHost.toLowerCase().equals("cmnet")) {
						type = 3;
					} else {
						type = 2;
					}
				}
			} else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				type = 1;
			}
		}

		if (type == 1) {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			int i = wifiInfo.getIpAddress();
			return String.format("%d.%d.%d.%d", (i & 0xff), (i >> 8 & 0xff),
					(i >> 16 & 0xff), (i >> 24 & 0xff));

		} else {
			return getLocalIpv4Address();
		}

	}

	/**
	 * 获取WiFi Mac地址
	 * 
	 * @return WiFi网卡的Mac地址
	 */
	public final String getMacAddress2() {
		// Tries WifiInfo, then the sysfs files, then busybox ifconfig output, stopping at the
		// first non-empty result, and returns it upper-cased or returns "".
		String macSerial = null;

		// 从wifi获取
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		macSerial = wifiInfo.getMacAddress();
		if (TextUtils.isEmpty(macSerial)) {
			// 从sys读取
			macSerial = readMacFromSysFile();
		}
		if (TextUtils.isEmpty(macSerial)) {
			// 执行ifconfig命令，在输出中查找
			macSerial = DeviceInfo.execAndFindLine("busybox ifconfig",
					"HWaddr");
			// execAndFindLine returns null when no output line contains the key, and "" when the
			// command fails.
			if (macSerial == null) 
				macSerial = "";
			else
			{
				// Keeps the text after "HWaddr", drops the line's last character and trims the spaces.
				if (macSerial.length() > 0 && macSerial.contains("HWaddr")) {
					macSerial = macSerial.substring(macSerial.indexOf("HWaddr") + 6,
							macSerial.length() - 1).trim();
				}
			}
		}
		if (TextUtils.isEmpty(macSerial)) {
			return "";
		}
		return macSerial.toUpperCase();
	}
}
