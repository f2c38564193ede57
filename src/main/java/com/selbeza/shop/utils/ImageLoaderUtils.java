/*
 * Builds Universal Image Loader display options, reads decoded bitmaps back from its memory cache,
 * and handles camera photos: launching capture, reading the EXIF rotation and checking file size.
 * Every option builder caches in memory and on disk and decodes as RGB_565, which uses two bytes
 * per pixel instead of four. The getMemoryCache overloads build the same key the loader uses from
 * url and ImageSize, so a hit needs the url and the size the image was loaded with.
 */
package com.selbeza.shop.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.io.IOException;

public class ImageLoaderUtils {

	/**
	 * Uses one resource for both loading and failure. IN_SAMPLE_POWER_OF_2 halves the image while
	 * the next halving would still not drop below the target; for example, 2000 pixels wide into a
	 * 600-pixel view decodes at 1000.
	 */
	public static DisplayImageOptions createOptions(int imgLoading) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(imgLoading)
				.showImageOnFail(imgLoading)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.cacheInMemory(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true)
				.considerExifParams(true)
				.build();
	}
	
	/**
	 * Same as createOptions(int), except that the caller picks the scale type.
	 */
	public static DisplayImageOptions createOptionsAdjustView(int imgLoading ,ImageScaleType scaleType) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(imgLoading)
				.showImageOnFail(imgLoading)
				.imageScaleType(scaleType)
				.cacheInMemory(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true)
				.considerExifParams(true)
				.build();
	}
	
	/**
	 * Sets no failure image and leaves EXIF orientation at the library default of off; the given
	 * displayer decides how the bitmap is drawn.
	 */
	public static DisplayImageOptions createOptions(int imgLoading, BitmapDisplayer displayer) {
		return new DisplayImageOptions.Builder()
						.showImageOnLoading(imgLoading)
						.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
						.cacheInMemory(true)
						.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true)
						.displayer(displayer)
						.build();
	}
	
	/**
	 * RoundedBitmapDisplayer clips the corners to a radius of roundPixels; like the displayer
	 * overload, this sets no failure image.
	 */
	public static DisplayImageOptions createOptions(int imgLoading, int roundPixels) {
		return new DisplayImageOptions.Builder()
						.bitmapConfig(Bitmap.Config.RGB_565) 
						.showImageOnLoading(imgLoading)
						.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
						.cacheInMemory(true)
						.displayer(new RoundedBitmapDisplayer(roundPixels))
						.cacheOnDisk(true)
						.build();
	}
	
	public static Bitmap getMemoryCache(String url ,ImageSize imageSize){
		String memoryCacheKey = MemoryCacheUtils.generateKey(url, imageSize);
		Bitmap cacheBitmap =ImageLoader.getInstance().getMemoryCache().get(memoryCacheKey);
		return cacheBitmap;
	}
	
	/**
	 * Square target: a size of 200 looks up the key for 200x200.
	 */
	public static Bitmap getMemoryCache(String url , int size){
		ImageSize imageSize = new ImageSize(size, size);
		return getMemoryCache(url, imageSize);
	}
	
	public static Bitmap getMemoryCache(String url , int w , int h){
		ImageSize imageSize = new ImageSize(w, h);
		return getMemoryCache(url, imageSize);
	}

	public static void showSampleRoundImg(ImageView imageView, String url,
			int roundPixels, ImageLoadingListener loadingListener) {

	}

	/**
	 * EXACTLY_STRETCHED scales the decoded bitmap to the exact target size, enlarging small images
	 * too.
	 */
	public static DisplayImageOptions createAdapterOpinions(int imgLoading) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(imgLoading)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.cacheInMemory(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true)
				.considerExifParams(true)
				.build();
	}

	/**
	 * 读取照片旋转角度
	 * 
	 * @param path
	 *            照片路径
	 * @return 角度
	 */
	public static int readPictureDegree(String path) {
		// Stays 0 for normal, unknown or unreadable images, since only the three rotation tags
		// change it and an IOException is only logged.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}
	
	
	public static void photo(Context context, int code,File file ) {   
		// With EXTRA_OUTPUT, the camera app writes the full image to file. context must be an
		// Activity or the cast fails, and the result comes back through its onActivityResult with
		// code.
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); 
		Uri imageUri = Uri.fromFile(file);  
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);  
		((Activity) context).startActivityForResult(openCameraIntent,code);
	}  
	
	//判断图片是否超过大小
	public static boolean ifImageBig(String image ,int big){
		File file = new File(image);
		// Compares whole kilobytes after truncation: with big 100, a 103,423-byte file gives 100
		// and is not big, while 103,424 bytes gives 101 and is. A missing file has length 0 and
		// gives false.
		if (file.length()/1024 > big) {
			return true;
		}else {
			return false;
		}
	}
}
