/*
 * Produces an identifier that stays the same across calls and app restarts. The first call in a
 * process reads ANDROID_ID and creates an INSTALLATION file in the app's files directory if the
 * file is missing. It then caches the file's text in memory. The file holds "RANDOM" followed by
 * the uppercased MD5 of ANDROID_ID joined with a random UUID.
 */
package com.evriza.mcall2.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

@SuppressLint("DefaultLocale")
public class DeviceIdHelper {

	/**
	 * getUniqueID sets this before it calls writeInstallationFile, which reads it, so the write
	 * must come after that assignment.
	 */
	private static String androidId = "";
	private static String cachedId = null;

	/**
	 * 读取文件内容
	 * 
	 * @param file  文件
	 * @return 文件内容
	 * @throws IOException IO异常
	 */
	private static String readFileText(File file) throws IOException {
		RandomAccessFile f = new RandomAccessFile(file, "r");//实例化随机访问对象，只读方式
		// The whole file is read in one go, with its length cast to int, and the bytes are decoded
		// with the platform default charset.
		byte[] bytes = new byte[(int) f.length()];//存储文件数据
		f.readFully(bytes);//读进byte数组
		f.close();
		return new String(bytes);//根据文件数据实例化字符串
	}

	/**
	 * 根据uuid，写入到文件中
	 * 
	 * @param installation 文件
	 * @throws IOException IO异常
	 */
	private static void writeInstallationFile(File installation)
			throws IOException {
		//写文件
		FileOutputStream out = new FileOutputStream(installation);
		String id = "RANDOM" + CommonUtils.md5(androidId + UUID.randomUUID().toString()).toUpperCase();//ANDROID_ID与随机uuid拼接后MD5，转换成大写并加RANDOM前缀
		try {
			out.write(id.getBytes());//byte输出到文件
			out.close();
		} catch (IOException e) {
			try {
				out.close();
			} catch (IOException ignored) {
			}
			// A failed write leaves no partial file behind, so a later call generates a new id
			// instead of caching a truncated one.
			installation.delete();
			throw e;
		}
	}

	/**
	 * 获取设备唯一标识，首次调用时生成并写入INSTALLATION文件
	 * 
	 * @param context 上下文
	 * @return 唯一标识
	 */
	public static synchronized String getUniqueID(Context context) {
		// If reading or writing throws, cachedId stays null and the exception is rethrown wrapped,
		// so the next call tries again from the start.
		if (cachedId == null) {
			androidId = Settings.Secure.getString(
                    context.getContentResolver(),//操作关于资源的类
                    Settings.Secure.ANDROID_ID);//获取设备的ANDROID_ID
			File installation = new File(context.getFilesDir(),//获取Context的files目录
					"INSTALLATION");//其路径下名为“INSTALLATION”的文件
			try {
				if (!installation.exists()) {
					writeInstallationFile(installation); //写文件
				}
				cachedId = readFileText(installation);//读取文件内容
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cachedId;
	}
}
