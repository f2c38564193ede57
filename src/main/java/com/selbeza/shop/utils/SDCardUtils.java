/*
 * Wraps Environment and StatFs to report the primary external storage path, mount state and sizes
 * in bytes. Storage counts as available only in the MEDIA_MOUNTED state; otherwise
 * getRootDirectory and getRootPath give null and both size methods give -1.
 */
package com.selbeza.shop.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class SDCardUtils {

	public static String getPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static String getState() {
		return Environment.getExternalStorageState();
	}

	public static boolean isAvailable() {
		return getState().equals(Environment.MEDIA_MOUNTED);
	}

	public static File getRootDirectory() {
		return (isAvailable() == true) ? Environment
				.getExternalStorageDirectory() : null;

	}

	public static String getRootPath() {
		File file = getRootDirectory();
		return (file == null) ? null : file.getPath();
	}

	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public static long getTotalSize() {
		long result = -1;
		if (isAvailable()) {
			StatFs stat = new StatFs(getRootDirectory().getPath());
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
				// Both branches use the int-returning block methods and cast to long before
				// multiplying, so 4,000,000 blocks of 4096 bytes give 16,384,000,000 rather than
				// overflowing int.
				result = (long) stat.getBlockCount() * stat.getBlockSize();
			} else {
				result = (long) stat.getBlockCount() * stat.getBlockSize();
			}
		}
		return result;
	}

	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public static long getAvailableSize() {
		long result = -1;
		if (isAvailable()) {
			StatFs stat = new StatFs(getRootDirectory().getPath());
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
				result = (long) stat.getAvailableBlocks() * stat.getBlockSize();
			} else {
				result = (long) stat.getAvailableBlocks() * stat.getBlockSize();
			}
		}
		return result;
	}

}
