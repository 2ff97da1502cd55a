package com.nortavik.pakistanresolutionday.photo.frames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.photo.common.MenuActivityHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoSourceTest {

	private BackChangerActivity editor;
	private ShadowActivity shadow;

	@Before
	public void open() {
		editor = Robolectric.buildActivity(BackChangerActivity.class).setup().get();
		shadow = shadowOf(editor);
	}

	@After
	public void close() {
		ImageLoader.getInstance().destroy();
	}

	private void assertCropStarted(Uri picture) {
		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		assertEquals(CropRotateActivity.class.getName(), crop.intent.getComponent().getClassName());
		assertEquals(picture, crop.intent.getData());
		assertEquals(202, crop.requestCode);
	}

	private void assertAsked(String permission, int requestCode) {
		ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
		assertArrayEquals(new String[] { permission }, request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
		assertEquals(requestCode, request.requestCode);
	}

	/** The device's media store: Android 11 and later hand the camera a content Uri for a file:// output. */
	public static class MediaStoreProvider extends ContentProvider {
		String scanned;

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			scanned = arg;
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void cameraAsksFirstThenShootsIntoTempFileAndCrops() throws Exception {
		editor.findViewById(R.id.cameraBtn).performClick();
		assertAsked(android.Manifest.permission.CAMERA, 0x5);
		assertTrue(PreferenceData.getcontrolcamera(editor) && PreferenceData.getcamerapermission(editor));

		MediaStoreProvider mediaStore = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		Uri temp = MenuActivityHelper.getCameraTempFile(editor);
		File file = new File(temp.getPath());
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(1);
		}
		editor.findViewById(R.id.cameraBtn).performClick();
		assertEquals(0, file.length());
		ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(file.getPath(), mediaStore.scanned);
		assertEquals(200, camera.requestCode);

		shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertCropStarted(temp);
	}

	@Test
	public void galleryAsksFirstThenPicksAndCropsOnlyWhenPicked() {
		editor.findViewById(R.id.phonegalleryBtn).performClick();
		assertAsked(android.Manifest.permission.READ_EXTERNAL_STORAGE, 0x4);
		assertTrue(PreferenceData.getcontrolgallery(editor) && PreferenceData.getgallerypermission(editor));

		editor.findViewById(R.id.phonegalleryBtn).performClick();
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(201, pick.requestCode);

		shadow.receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivityForResult());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertCropStarted(picked);
	}

	@Test
	public void cameraStillAsksOnceGalleryWasUsed() {
		editor.findViewById(R.id.phonegalleryBtn).performClick();
		shadow.getNextStartedActivityForResult();
		editor = Robolectric.buildActivity(BackChangerActivity.class).setup().get();
		shadow = shadowOf(editor);
		editor.findViewById(R.id.cameraBtn).performClick();
		assertAsked(android.Manifest.permission.CAMERA, 0x5);
	}

	@Test
	public void rotateCropDoneWritesRotatedCentreSquareToTempFile() throws Exception {
		Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		source.eraseColor(Color.BLUE);
		Canvas canvas = new Canvas(source);
		canvas.clipRect(0, 0, 20, 20);
		canvas.drawColor(Color.RED);
		File file = new File(editor.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			source.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		CropRotateActivity crop = Robolectric.buildActivity(CropRotateActivity.class,
				new Intent().setData(Uri.fromFile(file))).setup().get();
		for (int id : new int[] { R.id.rotateBtn, R.id.cropBtn, R.id.doneBtn }) {
			crop.findViewById(id).performClick();
		}
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		assertTrue(crop.isFinishing());
		Bitmap result = BitmapFactory.decodeFile(MenuActivityHelper.getCameraTempFile(crop).getPath());
		assertEquals(20, result.getWidth());
		assertEquals(20, result.getHeight());
		assertTrue(Color.red(result.getPixel(10, 3)) > 200 && Color.blue(result.getPixel(10, 16)) > 200);
	}

	@Test
	public void unreadablePictureAlerts() {
		Robolectric.buildActivity(CropRotateActivity.class, new Intent().setData(Uri.parse("file:///missing.jpg"))).setup();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void permissionAnswerIsToasted() {
		String[] camera = { android.Manifest.permission.CAMERA };
		editor.onRequestPermissionsResult(0x5, camera, new int[] { PackageManager.PERMISSION_DENIED });
		assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
		shadowOf(editor.getApplication()).grantPermissions(camera);
		editor.onRequestPermissionsResult(0x5, camera, new int[] { PackageManager.PERMISSION_GRANTED });
		assertEquals("Permission granted", ShadowToast.getTextOfLatestToast());
	}
}
