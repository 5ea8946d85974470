/*
 * Loads, resizes and re-encodes images, and resolves image URIs to file paths. The entry points
 * compressFile, compressFileIfNeeded and compressBitmap check their input first. An early failure
 * is reported through CompressCallback on the caller's thread; otherwise an AsyncTask is started.
 * Each task picks a target size from the screen size, read through the instance's context. It
 * shrinks the image, re-encodes it as JPEG at falling quality until it fits the byte limit, and
 * writes the last encoding to the destination file. Static helpers handle sampled decoding, exact
 * scaling, ImageView sizing and MediaStore or DocumentsContract path lookups.
 */
package com.veldavia.cocok.utils;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import com.veldavia.cocok.application.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {
	/**
	 * Error codes passed to CompressCallback.onError: ERROR_NO_FILE for a missing source or a null
	 * destination, ERROR_NO_BITMAP for a null bitmap, and ERROR_COMPRESS_FAILED when a task's
	 * background work returns false.
	 */
	public static final int ERROR_NO_FILE = 1;
	public static final int ERROR_NO_BITMAP = 2;
	public static final int ERROR_COMPRESS_FAILED = 3;

	private static final String TAG = "BitmapUtil";

	/**
	 * Read only by the target-size helpers to get the screen width and height, which is why the
	 * compression entry points are instance methods and the task classes are inner classes.
	 */
	private Context context;

	public BitmapUtil(Context context) {
		this.context = context;
	}

	/**
	 * DocumentsContract needs API level 19, which getPathFromUri checks before calling here.
	 * Document URIs from any authority other than the media and downloads providers fall through
	 * and return null.
	 */
	@SuppressLint("NewApi")
	private static String getRealPathFromUri(Context context, final Uri uri) {
		// DocumentProvider
		if (DocumentsContract.isDocumentUri(context, uri)) {
			String docId = DocumentsContract.getDocumentId(uri);
			if (isMediaDocument(uri)) {
				// Media document ids have the form type:rowId, and the part after the colon is
				// used as the _ID. The lookup always runs against the external Images table. An id
				// with no colon has no split[1] and throws.
				String[] split = docId.split(":");
				String selection = MediaStore.Images.Media._ID + "=?";
				String[] selectionArgs = new String[] { split[1] };
				return queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
			} else if (isDownloadsDocument(uri)) {
				final String id = DocumentsContract.getDocumentId(uri);
				// Downloads document ids are parsed as a long row id appended to the public
				// downloads URI.
				// Ids that are not plain numbers yield null.
				try {
					final Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
					return queryDataColumn(context, contentUri, null, null);
				} catch (NumberFormatException e) {
					return null;
				}
			}
			// MediaStore (and general)
		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			// A content URI that is not a document URI is queried directly for its _data column.
			return queryDataColumn(context, uri, null, null);
		}
		// File
		else if ("file".equals(uri.getScheme())) {
			// A file URI already carries the path, so no query is needed.
			return uri.getPath();
		}
		return null;
	}

	/**
	 * On releases before API 19, every URI goes through a _data query, and any failure of that
	 * query yields null.
	 */
	private static String getPathFromContentUri(Context context, Uri uri) {
		return queryDataColumn(context, uri, null, null);
	}

	/**
	 * 通过获取图片的宽高来缩放图片,避免OOM
	 *
	 * @param imgFile
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public static Bitmap decodeSampledBitmap(File imgFile, int reqWidth, int reqHeight) {
		// A null file or a non-positive requested size returns null before the file is touched.
		if (imgFile == null || reqWidth <= 0 || reqHeight <= 0) {
			return null;
		}
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only fills outWidth and outHeight without allocating pixels, so a large
		// file can be measured cheaply.
		options.inJustDecodeBounds = true;
		options.inPurgeable = true;
		options.inInputShareable = true;
		BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		// The second pass decodes at the sample size chosen above, and returns null if the file
		// cannot be decoded.
		return BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
	}

	/**
	 * 计算实际的压缩比例
	 *
	 * @param options
	 *            参数
	 * @param reqWidth
	 *            目标的宽度
	 * @param reqHeight
	 *            目标的高度
	 * @return 实际的压缩比例
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			// Calculate ratios of height and width to requested height and
			// width
			if (reqWidth > 0 && reqHeight > 0) {
				// Each division is an integer division before Math.round, so the ratios are
				// truncated. For 4000x3000 with a request of 1080x810, the result is
				// max(4000/1080=3, 3000/810=3) = 3. For 1500x500 with the same request, it is
				// max(1, 0) = 1.
				inSampleSize = Math.max(Math.round(width / reqWidth), Math.round(height / reqHeight));
			}
		}
		return inSampleSize;
	}

	private static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri.getAuthority());
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = null;
		if (drawable != null) {
			// Only BitmapDrawable is supported; any other Drawable subclass throws
			// ClassCastException. A null drawable yields null.
			BitmapDrawable bd = (BitmapDrawable) drawable;
			bitmap = bd.getBitmap();
		}
		return bitmap;
	}

	/**
	 * Returns false when the target is an existing directory or when writing throws an
	 * IOException. An existing file is overwritten.
	 */
	public static boolean saveBytesToFile(byte[] bs, File file) {
		if (file.isDirectory())
			return false;
		try {
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(bs);
			fos.flush();
			fos.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage());
		}
		return false;
	}

	private static byte[] readStreamToBytes(InputStream in) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] bs = new byte[100];
		int rl = 0;
		try {
			// Reads 100 bytes at a time until read returns 0 or -1. After an IOException, the
			// bytes read so far are still returned.
			while ((rl = in.read(bs, 0, bs.length)) > 0) {
				baos.write(bs, 0, rl);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return baos.toByteArray();
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		if (null == bitmap || width <= 0 || height <= 0) {
			return null;
		}
		int oldWidth = bitmap.getWidth();
		int oldHeight = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// Each axis is scaled on its own to the exact requested size, so the aspect ratio changes
		// unless the arguments keep it. For example, 800x600 to 400x400 scales x by 0.5 and y by
		// about 0.667. The result is a new bitmap.
		matrix.postScale((float) width / oldWidth, (float) height / oldHeight);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix, true);
		return bitmap;
	}

	/**
	 * 压缩一个bitmap
	 *
	 * @param src
	 *            源图片
	 * @param maxSizeBytes
	 *            希望的图片大小
	 * @param qualityStep
	 *            压缩步进
	 * @param dest
	 *            保存的文件
	 */
	public void compressFile(final File src, long maxSizeBytes, int qualityStep, final File dest, CompressCallback callback) {
		// A missing source reports ERROR_NO_FILE at once on the caller's thread, and onStart is
		// never called.
		if(src != null && src.exists()){
			new CompressFileTask(dest, maxSizeBytes, qualityStep, callback).execute(src);
		}else{
			if(callback != null){
				callback.onError(ERROR_NO_FILE);
			}
		}
	}

	public void compressFileIfNeeded(final File src, long maxSizeBytes, int qualityStep, final File dest, boolean skipIfExists, CompressCallback callback) {
		if(src != null && src.exists()){
			LogUtils.log(TAG, "压缩前 ： " + src.length() / 1024 + "KB," + "file name : " + src.getAbsolutePath());
			// When skipping, onSuccess fires at once on the caller's thread without onStart, and
			// the existing file is not checked against maxSizeBytes.
			if(skipIfExists && dest != null && dest.exists()){
				LogUtils.log(TAG, "该图片已存在,不需要压缩 : " + dest.getAbsolutePath());
				if(callback != null){
					callback.onSuccess(dest);
				}
			}else{
				new CompressFileTask(dest, maxSizeBytes, qualityStep, callback).execute(src);
			}
		}else{
			if(callback != null){
				callback.onError(ERROR_NO_FILE);
			}
		}
	}

	public void compressBitmap(final Bitmap bitmap, long maxSizeBytes, int qualityStep, final File dest, CompressCallback callback) {
		// Both checks here report synchronously before any task exists, so onStart is not called
		// for them.
		if (null == bitmap) {
			if(callback != null){
				callback.onError(ERROR_NO_BITMAP);
			}
			return;
		}
		if(dest == null){
			if(callback != null){
				callback.onError(ERROR_NO_FILE);
			}
		}else{
			new CompressBitmapTask(dest, maxSizeBytes, qualityStep, callback).execute(bitmap);
		}
	}

	/**
	 * One-shot AsyncTask. onPreExecute and onPostExecute run on the UI thread and forward to the
	 * callback, while the scaling and encoding run in doInBackground on a worker thread.
	 */
	class CompressBitmapTask extends AsyncTask<Bitmap, Void, Boolean>{
		private CompressCallback callback;
		/**
		 * The defaults stay in effect when the caller passes a non-positive step or size limit:
		 * step 10 and 1,024,000 bytes.
		 */
		private int mQualityStep = 10;
		private long mMaxSize = 1024 * 1000;

		private File dstFile;

		public CompressBitmapTask(File dest, long maxSizeBytes, int qualityStep, CompressCallback callback){
			this.dstFile = dest;
			this.callback = callback;
			if (maxSizeBytes > 0) {
				mMaxSize = maxSizeBytes;
			}

			if (qualityStep > 0) {
				mQualityStep = qualityStep;
			}
		}

		@Override
		protected Boolean doInBackground(Bitmap... bitmaps) {
			if(bitmaps == null || bitmaps.length <= 0){
				return false;
			}
			boolean s = false;
			Bitmap bitmap = bitmaps[0];
			int quality = 100;
			int[] size = getBitmapTargetSize(bitmap);
			if(size == null){
				if(callback != null){
					callback.onError(ERROR_COMPRESS_FAILED);
				}
				return s;
			}
			int targetWidth = size[0];
			int targetHeight = size[1];
			// The bitmap is rescaled only when the screen-fitted size differs from its current
			// size.
			if (targetHeight != bitmap.getHeight() || targetWidth != bitmap.getWidth()) {
				bitmap = scaleBitmap(bitmap, targetWidth, targetHeight);
			}

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Starting at quality 100, each pass re-encodes the same bitmap. The loop ends when
			// the output fits mMaxSize or when the next quality would be 10 or less. With step 10
			// the last quality tried is 20; with step 30 the tries are 100, 70 and 40. The output
			// can therefore still exceed the limit.
			do {
				// Clearing the stream keeps only the latest attempt's bytes.
				baos.reset();
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
				Log.e(TAG, "quality : " + quality + " ,length : " + baos.toByteArray().length / 1024 + "KB");
				quality -= mQualityStep;
			} while (baos.toByteArray().length > mMaxSize && quality > 10);
			try {
				// Writes whatever the last pass produced, even if it is still over the limit.
				s = saveBytesToFile(baos.toByteArray(), dstFile);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, e.getMessage());
			}
			return s;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(callback != null){
				callback.onStart();
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if(callback != null){
				if(result){
					Log.d(TAG, "压缩后 ：" + dstFile.length() / 1024 + "KB, " +  "file name : " + dstFile.getAbsolutePath());
					callback.onSuccess(dstFile);
				}else{
					callback.onError(ERROR_COMPRESS_FAILED);
				}
			}
		}


	}

	/**
	 * Follows the same flow as CompressBitmapTask but starts from a file. The image is decoded
	 * already shrunk by sampling instead of being scaled to an exact size.
	 */
	class CompressFileTask extends AsyncTask<File, Void, Boolean>{
		private CompressCallback callback;
		private int mQualityStep = 10;
		private long mMaxSize = 1024 * 1000;

		private File dstFile;

		public CompressFileTask(File dest, long maxSizeBytes, int qualityStep, CompressCallback callback){
			this.dstFile = dest;
			this.callback = callback;
			if (maxSizeBytes > 0) {
				mMaxSize = maxSizeBytes;
			}

			if (qualityStep > 0) {
				mQualityStep = qualityStep;
			}
		}

		@Override
		protected Boolean doInBackground(File... files) {
			if(files == null || files.length <= 0){
				return false;
			}
			boolean s = false;
			File src = files[0];
			int quality = 100;
			int[] size = getFileTargetSize(src);
			if(size == null){
				if(callback != null){
					callback.onError(ERROR_COMPRESS_FAILED);
				}
				return s;
			}
			int targetWidth = size[0];
			int targetHeight = size[1];
			// Sampling divides by a whole factor, so the decoded bitmap can be larger than the
			// target size. It is encoded as decoded, with no further scaling.
			Bitmap bitmap = decodeSampledBitmap(src, targetWidth, targetHeight);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try {
				do {
					baos.reset();
					bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
					Log.e(TAG, "quality : " + quality + " ,length : " + baos.toByteArray().length / 1024 + "KB");
					quality -= mQualityStep;
				} while (baos.toByteArray().length > mMaxSize && quality > 10);
				s = saveBytesToFile(baos.toByteArray(), dstFile);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, e.getMessage());
			}
			return s;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(callback != null){
				callback.onStart();
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if(callback != null){
				if(result){
					Log.d(TAG, "压缩后 ：" + dstFile.length()/1024 + "KB, "  + "file name : " + dstFile.getAbsolutePath());
					callback.onSuccess(dstFile);
				}else{
					callback.onError(ERROR_COMPRESS_FAILED);
				}
			}
		}


	}

	/**
	 * 推荐 Bitmap 的缩放倍数,等比例
	 *
	 * @param bitmap
	 * @return
	 */
	private int[] getBitmapTargetSize(Bitmap bitmap) {
		if(bitmap == null){
			return null;
		}
		int[] best = new int[2];
		float oldWidth = bitmap.getWidth();
		float oldHeight = bitmap.getHeight();
		Log.d(TAG, "缩放前 ： " + "width: " + bitmap.getWidth() + ",height: " + bitmap.getHeight());
		float maxWidth = ScreenUtils2.getScreenWidth(context.getApplicationContext());
		float maxHeight = ScreenUtils2.getScreenHeight(context.getApplicationContext());
		if (oldWidth > maxWidth && oldHeight > maxHeight) {
			float sizeFloat = Math.min(maxWidth / oldWidth, maxHeight / oldHeight);
			best[0] = (int) (oldWidth * sizeFloat);
			best[1] = (int) (oldHeight * sizeFloat);
		} else {
			best[0] = (int) oldWidth;
			best[1] = (int) oldHeight;
		}
		Log.d(TAG, "best size ： " + "width: " + best[0] + ",height: " + best[1]);
		return best;
	}

	/**
	 * 返回文件压缩的目标大小，按照等比例
	 * @param file
	 * @return
	 */
	private int[] getFileTargetSize(File file){
		if(file == null){
			return null;
		}
		int[] best = new int[2];
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inPurgeable = true;
		options.inInputShareable = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		float oldWidth = options.outWidth;
		float oldHeight = options.outHeight;
		Log.d(TAG, "缩放前 ： " + "width: " + oldWidth + ",height: " + oldHeight);
		float maxWidth = ScreenUtils2.getScreenWidth(context.getApplicationContext());
		float maxHeight = ScreenUtils2.getScreenHeight(context.getApplicationContext());
		if (oldWidth > maxWidth && oldHeight > maxHeight) {
			float sizeFloat = Math.min(maxWidth / oldWidth, maxHeight / oldHeight);
			best[0] = (int) (oldWidth * sizeFloat);
			best[1] = (int) (oldHeight * sizeFloat);
		} else {
			best[0] = (int) oldWidth;
			best[1] = (int) oldHeight;
		}
		Log.d(TAG, "best size ： " + "width: " + best[0] + ",height: " + best[1]);
		return best;
	}
	/**
	 * 获取屏幕的宽高
	 *
	 * @return
	 */
	public static int[] getScreenSize() {
		int[] size = new int[2];
		size[0] = ScreenUtils2.getScreenWidth(MyApplication.getContext());
		size[1] = ScreenUtils2.getScreenHeight(MyApplication.getContext());
		return size;
	}

	/**
	 * 调整图片的宽高
	 *
	 * @return index 0 宽，index 1 高
	 */
	public static float[] adjustImageView(Bitmap bitmap, ImageView imgView, float divisor) {
		float[] imgSize = new float[2];

		int[] s = getScreenSize();
		int w = s[0];

		if (null == bitmap) {
			imgSize[0] = w / divisor;
			imgSize[1] = w / divisor;
			imgView.setScaleType(ImageView.ScaleType.FIT_XY);
		} else {
			float bw = bitmap.getWidth();
			float bh = bitmap.getHeight();
			if ((bh > bw * 10)) {
				imgView.setScaleType(ImageView.ScaleType.CENTER);
			} else {
				imgView.setScaleType(ImageView.ScaleType.FIT_XY);
			}
			imgSize[0] = w / divisor;
			imgSize[1] = bh / bw * (w / divisor);
		}

		return imgSize;
	}

	/**
	 * 根据Uri读取对应的图像路径
	 *
	 * @param context
	 * @param uri
	 * @return
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		// API level 19 added DocumentsContract, so older releases skip the document-URI branch.
		if (Build.VERSION.SDK_INT >= 19) {
			return getRealPathFromUri(context, uri);
		} else {
			return getPathFromContentUri(context, uri);
		}
	}

	/**
	 * Reads the _data column of the first row only. A null cursor, an empty result or any
	 * exception gives null, and the cursor is closed in every case.
	 */
	private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		Cursor cursor = null;
		final String column = MediaStore.Images.Media.DATA;
		final String[] projection = { column };
		try {
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);

			if (cursor != null && cursor.moveToFirst()) {
				int column_index = cursor.getColumnIndexOrThrow(column);
				return cursor.getString(column_index);
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	private static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri.getAuthority());
	}

	/**
	 * onStart and the task results arrive on the UI thread through AsyncTask. Early validation
	 * errors and the skip-if-exists success are delivered on the caller's thread instead.
	 */
	public interface CompressCallback{
		public void onStart();
		public void onError(int type);
		public void onSuccess(File file);
	}
}
