package com.nortavik.pakistanresolutionday.photo.frames.dragView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nortavik.pakistanresolutionday.photo.frames.BackChangerActivity;
import com.nortavik.pakistanresolutionday.photo.frames.R;
import com.nortavik.pakistanresolutionday.photo.frames.Screens;
import com.nortavik.pakistanresolutionday.photo.frames.constant.Constant;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.photo.common.MenuActivityHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditorCanvasTest {

	private ActivityController<BackChangerActivity> controller;
	private BackChangerActivity activity;
	private DraggableImageView canvas;
	private ViewGroup layout;

	@Before
	public void open() {
		controller = Robolectric.buildActivity(BackChangerActivity.class).setup();
		activity = controller.get();
		canvas = activity.findViewById(R.id.canvasImage);
		layout = activity.findViewById(R.id.canvasLayout);
	}

	@After
	public void close() {
		controller.destroy();
		ImageLoader.getInstance().destroy();
	}

	private static byte[] picture(int width, int height) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	private void place(byte[] content) throws Exception {
		try (FileOutputStream out = new FileOutputStream(MenuActivityHelper.getCameraTempFile(activity).getPath())) {
			out.write(content);
		}
		DraggableBitmap before = canvas.overlays.isEmpty() ? null : canvas.overlays.get(0);
		Object dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(activity).callOnActivityResult(202, Activity.RESULT_OK, null);
		Screens.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog
				|| !canvas.overlays.isEmpty() && canvas.overlays.get(0) != before);
	}

	private void touch(int action, float x, float y) {
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private AlertDialog clear() {
		activity.findViewById(R.id.clearBtn).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void firstPhotoIsAddedFittedThenReplacedAndBadFileAlerts() throws Exception {
		place(picture(40, 20));
		assertEquals(1, canvas.overlays.size());
		assertEquals(0, canvas.ActiveBitmap());
		RectF rect = canvas.overlays.get(0).rect;
		assertEquals(canvas.getWidth(), rect.width(), 0.01);
		assertEquals(canvas.getWidth() / 2f, rect.height(), 0.01);
		assertEquals(canvas.getHeight() / 2f, rect.centerY(), 0.01);

		DraggableBitmap first = canvas.overlays.get(0);
		place(picture(20, 40));
		assertEquals(1, canvas.overlays.size());
		DraggableBitmap second = canvas.overlays.get(0);
		assertNotSame(first, second);

		place("not a picture".getBytes());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertSame(second, canvas.overlays.get(0));
	}

	@Test
	public void dragMovesPhotoWithCanvasInFrontWhileFingerIsDown() throws Exception {
		place(picture(40, 20));
		RectF start = new RectF(canvas.overlays.get(0).rect);
		touch(MotionEvent.ACTION_DOWN, start.centerX(), start.centerY());
		touch(MotionEvent.ACTION_MOVE, start.centerX() - 15, start.centerY() + 25);
		assertSame(canvas, layout.getChildAt(1));
		touch(MotionEvent.ACTION_UP, start.centerX() - 15, start.centerY() + 25);
		assertEquals(start.left - 15, canvas.overlays.get(0).rect.left, 0.01);
		assertEquals(start.top + 25, canvas.overlays.get(0).rect.top, 0.01);
		assertSame(activity.findViewById(R.id.bgImageView), layout.getChildAt(1));
	}

	@Test
	public void clearRemovesSelectedPhotoOnOkOnly() throws Exception {
		place(picture(40, 20));
		AlertDialog dialog = clear();
		assertEquals("Remove Change!", shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, canvas.overlays.size());

		clear().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(canvas.overlays.isEmpty());
		place(picture(40, 20));
		assertEquals(1, canvas.overlays.size());

		touch(MotionEvent.ACTION_DOWN, 1, 1);
		touch(MotionEvent.ACTION_UP, 1, 1);
		assertEquals(-1, canvas.ActiveBitmap());
		clear();
		assertEquals("First select image", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveWritesLayoutAsJpegOnExternalStorageOrInFilesDir() {
		View save = activity.findViewById(R.id.saveBtn);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File folder = Screens.emptySaveFolder();
		save.performClick();
		assertEquals("Successfully saved", ShadowToast.getTextOfLatestToast());
		File[] saved = folder.listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("\\d{4}\\w{3}\\d{7,8}\\.9\\.JPEG"));
		Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(layout.getWidth(), jpeg.getWidth());
		assertEquals(layout.getHeight(), jpeg.getHeight());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		save.performClick();
		assertEquals(1, new File(activity.getFilesDir() + Constant.DEV_FOLDER).listFiles().length);
	}
}
