/*
 * Loosely grouped static helpers: string values kept in a private SharedPreferences file
 * (including a session id), MD5 and hex encoding of strings, bitmap decoding, scaling, cropping
 * and saving, stream and asset reading, file-name URL encoding, span building for hints, and email
 * and password pattern checks. Each bitmap transform recycles its source whenever it creates a new
 * bitmap, so callers must use only the returned one. The three transforms are synchronized on the
 * Utils class, so they never run at the same time.
 */
package com.tool.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class Utils {
	
	private static final String SEED = "AES_SEED_PLACEHOLDER_0123456789A";
	/**
	 * Preference key under which saveSessionID stores the session id.
	 */
	private static final String SESSION_ID_PRE = "sessionid_pre";
	/**
	 * Name of the preferences file, opened in MODE_PRIVATE by getUtilsSP.
	 */
	private static final String SETTING_PRE_NAME = "utils_set";
	
	public static String loadSessionID(Context context){
		// Returns "" when no session id has been saved.
		return readStringValue(context, SESSION_ID_PRE);
	}
	
	public static void saveSessionID(Context context, String sessionId){
		saveStringValue(context, SESSION_ID_PRE, sessionId);
	}

	public static String getAESSeed() {
		return SEED;
	}
	
	private static SharedPreferences getUtilsSP(Context context) {
		return context.getSharedPreferences(SETTING_PRE_NAME, Context.MODE_PRIVATE);
	}
	
	public static String readStringValue(Context context, String key) {
		// A missing key yields "", not null.
		return getUtilsSP(context).getString(key, "");
	}
	
	public static void saveStringValue(Context context, String key, String value) {
		SharedPreferences.Editor sp = getUtilsSP(context).edit();
		sp.putString(key, value);
		// commit writes synchronously on the calling thread before returning.
		sp.commit();
	}
	
	public static boolean isEmptyOrNull(CharSequence str){
		// True for null or length 0. A whitespace-only string such as "  " counts as not empty.
		return TextUtils.isEmpty(str);
	}
	
	public static boolean isNotEmpty(CharSequence str){
		return !TextUtils.isEmpty(str);
	}


	/**
	 * 是否为英文字母
	 * @param  c 字符
	 * @return 为英文字母返回 true ，反之返回 false
	 */
	public static boolean isLetter(char c)
	{

		// Only ASCII letters pass; accented or CJK letters return false.
		return ('a' <= c && c <= 'z') || ('A' <= c && c <= 'Z');
	}

	public static String md5(String input) {
		// Null or whitespace-only input is returned unchanged, e.g. "  " stays "  ". Otherwise the
		// result is 32 lowercase hex characters.
		if (input != null && ! "".equals(input.trim())) {
			MessageDigest messageDigest = null;
			try {
		        messageDigest = MessageDigest.getInstance("MD5");
		        messageDigest.reset();
		        messageDigest.update(input.getBytes("UTF-8"));
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
	        byte[] byteArray = messageDigest.digest();
	        // 字符数组转换成字符串返回  
			StringBuffer md5StrBuff = new StringBuffer();
		    // 一个byte是8位的二进制数,转化成16进制为2个字节.
		    for (int i = 0; i < byteArray.length; i++) {
		        // toHexString drops leading zeros, so byte 0x0A gives "a" and is padded to "0a" to
		        // keep two characters per byte.
		        if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
		        	md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
		        } else {
		        	md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
		        }
		    }
		    input = md5StrBuff.toString();
		}
		return input;
	}
	
	public static String getUrlKeyStr(String input) {
		try {
			// Converts each UTF-8 byte to two uppercase hex characters. "A" (65) gives "41". A
			// null input throws inside the try, is swallowed, and null is returned.
			byte[] bytes = input.getBytes("utf-8");
			input = "";
			for (int i = 0; i < bytes.length; i++) {
				String tmp = "";
				int start = bytes[i];
				if (start < 0) {
					// Java bytes are signed, so -28 becomes 228, which encodes as 'E' (14) and '4'
					// (4).
					start += 256;
				}
				if (start / 16 >= 10) {
					tmp += (char) (start / 16 + 65 - 10);
				} else {
					tmp += (char) (start / 16 + 48);
				}
				if (start % 16 >= 10) {
					tmp += (char) (start % 16 + 65 - 10);
				} else {
					tmp += (char) (start % 16 + 48);
				}
				input += tmp;
			}
		} catch (Exception ex) {
		}
		return input;
	}

	public static Bitmap getImageFormPath(String imagePath) {
		Bitmap bitmap = null;
		File file = new File(imagePath);
		// Returns null when the file is missing. decodeFile also returns null for data it cannot
		// decode.
		if (file.exists()) {
			bitmap = BitmapFactory.decodeFile(file.getPath());
		}
		return bitmap;
	}

	/**
	 * 生成合适的图片
	 * @param bitmap 源图
	 * @param wPixels 生产宽度
	 * @param hPixels 生产高度
	 * @return
     */
	public static synchronized Bitmap scaleAndDirectcutBitmap(Bitmap bitmap, int wPixels, int hPixels) {
		if (bitmap != null) {
			LogUtil.e("原始大小==", bitmap.getWidth() + "==" + bitmap.getHeight());
			Bitmap newBitmap;
			int iBitmapWidth = bitmap.getWidth();
			int iBitmapHeight = bitmap.getHeight();
			// Scales both axes by the width ratio, keeping the aspect: 400x300 with wPixels 200
			// uses scale 0.5 and gives 200x150.
			if (iBitmapWidth != wPixels) {
				float scale = (float) wPixels / iBitmapWidth;
				Matrix matrix = new Matrix();
				matrix.setScale(scale, scale);
				newBitmap = Bitmap.createBitmap(bitmap, 0, 0, iBitmapWidth, iBitmapHeight, matrix, true);
				bitmap.recycle();
				bitmap = newBitmap;
				iBitmapWidth = bitmap.getWidth();
				iBitmapHeight = bitmap.getHeight();
				LogUtil.e("等比缩放==", bitmap.getWidth() + "==" + bitmap.getHeight());
			}
			// Crops vertically around the centre. A height of 150 with hPixels 100 keeps rows 25
			// to 124. When the height is already at most hPixels, nothing is cut.
			int iTrimHeight = Math.min(iBitmapHeight, hPixels);
			int iTempHeight = (iBitmapHeight - iTrimHeight) / 2;
			if (iTempHeight > 0) {
				newBitmap = Bitmap.createBitmap(bitmap, 0, iTempHeight, wPixels, iTrimHeight);
				bitmap.recycle();
				bitmap = newBitmap;
			} else {
				LogUtil.e("scaleAndDirectcutBitmap 无需剪裁==", bitmap.getWidth() + "==" + bitmap.getHeight());
			}
			LogUtil.e("scaleAndDirectcutBitmap 直接缩放剪裁==", bitmap.getWidth() + "==" + bitmap.getHeight());
		}
		return bitmap;
	}

	/**
	 * 剪裁像素大小
	 * @param bitmap
	 * @param wPixels
	 * @param hPixels
     * @return
     */
	public static synchronized Bitmap cutBitmap(Bitmap bitmap, int wPixels, int hPixels) {
		if (bitmap != null) {
			LogUtil.e("原始大小 ==", bitmap.getWidth() + "==" + bitmap.getHeight());
			Bitmap newBitmap;
			int iNewW;
			int iNewH;
			boolean isLandscape = false;
			if (bitmap.getWidth() > bitmap.getHeight()) {
				isLandscape = true;
			}
			// Target and source are compared as short and long edges, so the order of wPixels and
			// hPixels and the image orientation don't matter.
			iNewW = Math.min(wPixels, hPixels);
			iNewH = Math.max(wPixels, hPixels);

			int iOldW = Math.min(bitmap.getWidth(), bitmap.getHeight());
			int iOldH = Math.max(bitmap.getWidth(), bitmap.getHeight());

			// When both edges already fit, the input bitmap is returned as is and not recycled.
			if (iOldW <= iNewW && iOldH <= iNewH) {
				LogUtil.e("cutBitmap 无需剪裁==", bitmap.getWidth() + "==" + bitmap.getHeight());
			} else {
				iNewW = Math.min(iOldW, iNewW);
				iNewH = Math.min(iOldH, iNewH);

				int iTempW = (iOldW - iNewW) / 2;
				int iTempH = (iOldH - iNewH) / 2;

				// For landscape the long edge is horizontal, so the offsets and sizes swap.
				// 1000x600 with a 400x800 target gives offsets 100,100 and size 800x400, centred.
				if (isLandscape) {
					newBitmap = Bitmap.createBitmap(bitmap, iTempH, iTempW, iNewH, iNewW);
				} else {
					newBitmap = Bitmap.createBitmap(bitmap, iTempW, iTempH, iNewW, iNewH);
				}
				bitmap.recycle();
				bitmap = newBitmap;
				LogUtil.e("cutBitmap 智能剪裁==", bitmap.getWidth() + "==" + bitmap.getHeight());
			}

		}
		return bitmap;
	}

	/**
	 *
	 * @param contentResolver
	 * @param dataUri   Public : null
	 * @param filename  Public : FileName
	 * @param reqWidth
	 * @param reqHeight
     * @return
     * @throws Exception
     */
	public static synchronized Bitmap decodeAndScaleBitmapFromFile(ContentResolver contentResolver,
																   Uri dataUri, String filename, int reqWidth, int reqHeight) throws Exception{
		// First decode with inJustDecodeBounds=true to check dimensions

		// 初始化
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only outWidth and outHeight and returns no bitmap. Its errors are
		// swallowed.
		options.inJustDecodeBounds = true;

		// 查看图片大小
		Bitmap bitmap = null;
		// The Uri is used only when both contentResolver and dataUri are non-null; otherwise
		// filename is decoded.
		if (contentResolver != null && dataUri != null) {
			InputStream inputStream = null;
		    try {
				inputStream = contentResolver.openInputStream(dataUri);
				bitmap = BitmapFactory.decodeStream(inputStream, null, options);
			} catch (Exception ex) {
			} finally {
		    	if(inputStream!=null){
		    		inputStream.close();
		    		
		    	}
		    }
			
		} else {
			bitmap = BitmapFactory.decodeFile(filename, options);
		}
		LogUtil.e("原始图片==", options.outWidth + "==" + options.outHeight);
		// 计算缩放倍数
		int shortEdge = Math.min(options.outHeight, options.outWidth);
		options.inSampleSize = 1;
		// The short edge is compared with reqHeight but divided by reqWidth. For 3000x4000 with
		// 720x720 the sample size is round(3000/720)=4, so the image decodes at about 750x1000;
		// the decoder may round this down to a power of two.
		if (shortEdge > reqHeight) {
			options.inSampleSize = Math.round(shortEdge * 1.0f / reqWidth);
		}
		
		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		
		// The second pass has no catch, so stream errors reach the caller, and a null result
		// becomes the IOException below.
		bitmap = null;
		if (contentResolver != null && dataUri != null) {
			InputStream inputStream = null;
		    try {
				inputStream = contentResolver.openInputStream(dataUri);
				bitmap = BitmapFactory.decodeStream(inputStream, null, options);
			} finally {
		    	if(inputStream!=null){
		    		inputStream.close();
		    		
		    	}
		    }
		} else {
			bitmap = BitmapFactory.decodeFile(filename, options);
		}
		if (bitmap == null) {
			throw new IOException("图片解码失败: " + (dataUri != null ? dataUri : filename));
		}
		LogUtil.e("成倍缩放==", options.outWidth + "==" + options.outHeight);
		// 高宽缩放
		shortEdge = Math.min(options.outHeight, options.outWidth);
		// After the pass, the out fields hold the sampled size. For 750x1000 the long edge becomes
		// 720*1000/750 = 960, giving 720x960 for a portrait image. Integer division truncates.
		if (shortEdge > reqWidth) {
			int longEdge = Math.max(options.outHeight, options.outWidth);
			longEdge = reqWidth * longEdge / shortEdge;

			if (options.outHeight > options.outWidth) {
				options.outHeight = longEdge;
				options.outWidth = reqWidth;
			} else {
				options.outHeight = reqWidth;
				options.outWidth = longEdge;
			}
			Bitmap newBitmap = Bitmap.createScaledBitmap(
					bitmap, options.outWidth, options.outHeight, true);
			bitmap.recycle();
			bitmap = newBitmap;
		}
		LogUtil.e("decodeAndScaleBitmapFromFile==", bitmap.getWidth() + "==" + bitmap.getHeight());
		return bitmap;
	}

	public static void saveBitMapToFile(Bitmap bitmap, Context context, File file, Bitmap.CompressFormat fomat, int quality) throws IOException{
    	FileOutputStream out = null;
    	try {
			// Any existing file is replaced. A false result from compress is turned into an
			// IOException. Every exception is printed and rethrown, and the stream is closed in
			// finally.
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
	    	out = new FileOutputStream(file);
			if (!bitmap.compress(fomat, quality, out)) {
				throw new IOException("图片保存失败: " + file);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if(out !=null){
				out.close();
			}
		}
	}

	public static String readAssetString(Context context, String fileName) {
		String backString = null;
		try {
			// Any failure, such as a missing asset, returns null.
			InputStream is = context.getAssets().open(fileName);
			backString = Utils.readString(is);    
		} catch (Exception e1) {
		}
		return backString;
	}
	    
    public static String readString(InputStream inputStream) throws Exception {
    	return readString(inputStream, "UTF-8");
    }
    
    /**
     * Reads to end of stream in 1024-byte chunks, then decodes the whole byte array with the given
     * charset and closes both streams.
     */
    public static String readString(InputStream inputStream, String encoding) throws Exception {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
	    byte[] buffer = new byte[1024];
	    int len = 0;
	    while ((len = inputStream.read(buffer)) != -1) {
	    	outputStream.write(buffer, 0, len);
	    }
	    outputStream.close();
	    inputStream.close();
	    return outputStream.toString(encoding);
    }
    
	/**
	 * Get encoded URL
	 * 
	 * @param url
	 * @return
	 */
	public static String getEncodeUrl(String url){
		String endUrl = "";
		try {
			int start = url.lastIndexOf("/");
			String prefix = url.substring(0, start + 1);
			String title = url.substring(start + 1);
			endUrl = prefix + URLEncoder.encode(title, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return endUrl;
	}

	/**
	 * 追加文本并给追加部分设置样式
	 * @param ssb
	 * @param text
	 * @param what
	 * @return
	 */
	public static SpannableStringBuilder spanBuilderAppend(
			SpannableStringBuilder ssb, CharSequence text, Object what, int flags) {
		int start = ssb.length();
		ssb.append(text);
		// The span covers only the appended text: "ab" plus "cd" gets a span over 2 to 4.
		ssb.setSpan(what, start, ssb.length(), flags);
		return ssb;
	}

	/**
	 * 给文本前面添加图片的样式
	 * @param context
	 * @param hint_str
	 * @param drawableid
	 * @param pixelWidth
	 * @return
	 */
	public static CharSequence getDecoratedHint(Context context, CharSequence hint_str, int drawableid, float pixelWidth){
		CharSequence hintText = hint_str;
		// A drawableid of 0 returns the hint unchanged.
		if(drawableid !=0){
			// The three spaces reserve room for the icon. The ImageSpan replaces the middle space
			// (index 1 to 2), leaving one space on each side.
			SpannableStringBuilder ssb = new SpannableStringBuilder("   ");
			ssb.append(hintText);
			Drawable searchIcon = context.getResources().getDrawable(drawableid);
			if(pixelWidth>0){
				// The icon is drawn as a square 1.25 times pixelWidth, so 32 gives 40.
				int realWidth = (int)(pixelWidth * 1.25);
				searchIcon.setBounds(0, 0, realWidth, realWidth);
			}
			ssb.setSpan(new ImageSpan(searchIcon), 1, 2, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			hintText = ssb;
		}
		return hintText;
	}

	
	/**
	 * 邮箱格式验证
	 * @param marryStr
	 * @return
	 */
	public static boolean matchEmail(String marryStr){
        Pattern pattern = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
        return marryStr.length() <= 100 && pattern.matcher(marryStr).matches();
	}
	
	
	
	/**
	 * 非中文密码
	 * @param marryStr
	 * @return
	 */
	public static boolean matchPwd(String marryStr){
		// matches() requires the whole string to be 6 to 20 ASCII letters or digits, so "abc12"
		// (5) and "abc_123" fail.
		Pattern pattern = Pattern.compile("[\\da-zA-Z]{6,20}"); // 只有是字母或是数字才行  六到20位 的密码
        return pattern.matcher(marryStr).matches();
	}
	
}
