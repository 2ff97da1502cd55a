package com.photo.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Starts the camera (request 200) and the gallery (request 201), and holds the one temp picture
 * that the camera and CropRotateActivity write.
 */
public class MenuActivityHelper {

	private static File tempFile() {
		return new File(Environment.getExternalStorageDirectory(), ".photoframes/camera_temp.jpg");
	}

	public static Uri getCameraTempFile(Context context) {
		File file = tempFile();
		file.getParentFile().mkdirs();
		return Uri.fromFile(file);
	}

	public static void clearCameraTempFile() {
		tempFile().delete();
	}

	public static void callCameraApp(Activity activity) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraTempFile(activity));
		activity.startActivityForResult(intent, 200);
	}

	public static void callGalleryApp(Activity activity) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 201);
	}
}
