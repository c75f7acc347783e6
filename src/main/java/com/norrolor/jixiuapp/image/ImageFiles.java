/*
 * Prepares picked images for upload by decoding them at reduced size, turning them upright from
 * their EXIF orientation, and writing a JPEG copy into an "upload_cache" folder. A bounds-only
 * decode feeds calculateSampleSize. The full decode is then rotated by the angle from
 * getExifRotation, and rotateBitmap recycles the bitmap it replaces. The returned file is either
 * the cached copy or, when decoding fails, the original file. storeImage separately writes any
 * bitmap to a given file as PNG.
 */
package com.norrolor.jixiuapp.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageFiles {
	/**
	 * Uses a 1024 x 1024 target, so the saved copy stays near that size and is never upscaled.
	 */
	public static File saveImageToFile(Context context, File imgFile) {
		return saveImageToFile(context, imgFile, 1024, 1024);
	}

	/**
	 * Decodes the image downsampled to roughly w x h, applies its EXIF rotation and writes it as
	 * JPEG (quality 90) into the upload cache under the source file's name. When the image cannot
	 * be decoded or memory runs out, imgFile itself is returned.
	 */
	public static File saveImageToFile(Context context, File imgFile, int w, int h) {
		System.gc();

		BitmapFactory.Options options = null;
		Bitmap originalImgBitmap = null;

		File cacheDir = getIndividualCacheDirectory(context);

		try {
			options = new BitmapFactory.Options();
			options.inPurgeable = true;
			// This first pass only fills outWidth and outHeight, so the full image is not loaded
			// into memory just to measure it.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
			options.inSampleSize = calculateSampleSize(options, w, h);
			// Must be reset before the real decode, or the second decodeFile would again return no
			// pixels.
			options.inJustDecodeBounds = false;
			originalImgBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
			int exifRotation = getExifRotation(imgFile.getAbsolutePath());
			// The rotation is applied after downsampling, so the rotated copy is made from the
			// smaller bitmap.
			originalImgBitmap = rotateBitmap(originalImgBitmap, exifRotation);
		}
		catch (OutOfMemoryError e) {
			System.gc();
			if (originalImgBitmap != null) {
				originalImgBitmap.recycle();
			}
			originalImgBitmap = null;
		}
		catch (Exception ignored) {
			ignored.printStackTrace();
		}
		if (originalImgBitmap == null) {
			return imgFile;
		}

		File file = null;
		FileOutputStream fos = null;
		// The copy keeps the source file's name, so a later image with the same name overwrites an
		// earlier copy in the cache.
		file = new File(cacheDir, imgFile.getName());
		try {
			fos = new FileOutputStream(file);
			originalImgBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		finally {
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The bitmap is recycled once it has been written, so it must not be used after this
			// method returns.
			originalImgBitmap.recycle();
		}
		return file;
	}

	/**
	 * Turns the bitmap about its centre and recycles the input when a new bitmap is made. It
	 * returns the input unchanged when rotation is 0, when bm is null, or when the rotated copy
	 * runs out of memory.
	 */
	private static Bitmap rotateBitmap(Bitmap bm, int rotation) {
		Bitmap bmOut = bm;
		if (rotation != 0 && bm != null) {
			Matrix matrix = new Matrix();
			matrix.setRotate(rotation, ((float) bm.getWidth()) / 2, ((float) bm.getHeight()) / 2);
			try {
				Bitmap bmRotated = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
				// createBitmap can return the same instance, and recycling it in that case would
				// destroy the result.
				if (bm != bmRotated) {
					bm.recycle();
					bmOut = bmRotated;
				}
			}
			catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
		return bmOut;

	}

	/**
	 * Only the 90, 180 and 270 orientations map to an angle; normal, mirrored and missing tags
	 * give 0, and so does any error reading the file.
	 */
	private static int getExifRotation(String imgPath) {
		try {
			File imageFile = new File(imgPath);
			ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
			// Determine the rotation angle from the image's EXIF orientation
			int rotationAngle = 0;
			int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (ori) {
				case ExifInterface.ORIENTATION_ROTATE_90: {
					rotationAngle = 90;
					break;
				}
				case ExifInterface.ORIENTATION_ROTATE_180: {
					rotationAngle = 180;
					break;
				}
				case ExifInterface.ORIENTATION_ROTATE_270: {
					rotationAngle = 270;
					break;
				}
				default:
					break;
			}
			return rotationAngle;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Picks the largest power of two that keeps both halved dimensions above the target. For a
	 * 4000 x 3000 image and a 1024 x 1024 target, the halves are 2000 and 1500: at size 1 both
	 * exceed 1024, so the size becomes 2; at size 2, 1000 does not exceed 1024, so 2 is returned
	 * and the image decodes at 2000 x 1500. An image already within the target gives 1.
	 */
	private static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			// Calculate the largest inSampleSize value that is a power of 2 and
			// keeps both height and width larger than the requested height and
			// width.
			while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	/**
	 * Prefers an "upload_cache" subfolder of the library's cache directory and falls back to the
	 * cache directory itself when the subfolder cannot be created.
	 */
	public static File getIndividualCacheDirectory(final Context context) {
		final File baseDir = StorageUtils.getCacheDirectory(context);
		final File appCacheDir = new File(baseDir, "upload_cache");
		if (appCacheDir.exists()) {
			return appCacheDir;
		}
		if (appCacheDir.mkdir()) {
			return appCacheDir;
		}
		return baseDir;
	}

	/**
	 * Writes PNG, which is lossless, so the quality argument has no effect; a null file writes
	 * nothing.
	 */
	public static void storeImage(Bitmap image, File pictureFile) {
		if (pictureFile != null) {
			try {
				FileOutputStream fos = new FileOutputStream(pictureFile);
				image.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.close();
			}
			catch (FileNotFoundException e) {
				new StringBuilder("File not found: ").append(e.getMessage());
			}
			catch (IOException e) {
				new StringBuilder("Error accessing file: ").append(e.getMessage());
			}
		}
	}
}
