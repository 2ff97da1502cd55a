package com.nortavik.pakistanresolutionday.photo.frames;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.nortavik.pakistanresolutionday.photo.frames.constant.Constant;

import java.io.File;
import java.util.function.BooleanSupplier;

public class Screens {

	public static boolean showsFrame(ImageView view, int index) {
		int border = BitmapFactory.decodeResource(view.getResources(), Constant.imageGallery[index]).getPixel(0, 0);
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) == border;
	}

	/** BackChangerActivity keeps the storage root of the first test that loaded it: empties its save folder there. */
	public static File emptySaveFolder() {
		File folder = new File(BackChangerActivity.extStorageDirectory + Constant.DEV_FOLDER);
		File[] files = folder.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
		return folder;
	}

	/** Runs the main looper until done holds, for Universal Image Loader's own threads. */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
