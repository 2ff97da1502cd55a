package com.nortavik.pakistanresolutionday.photo.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.nortavik.pakistanresolutionday.photo.frames.gallery.MyGallery;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FramesAndGalleryTest {

	private BackChangerActivity editor;

	@Before
	public void open() {
		editor = Robolectric.buildActivity(BackChangerActivity.class).setup().get();
	}

	@After
	public void close() {
		ImageLoader.getInstance().destroy();
	}

	private static GridView grid(Activity activity) {
		return (GridView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void assertFrame(int index) {
		assertTrue(Screens.showsFrame(editor.findViewById(R.id.canvasImage), index));
		assertTrue(Screens.showsFrame(editor.findViewById(R.id.bgImageView), index));
	}

	@Test
	public void pickedFrameReplacesFrameFourAndCancelKeepsIt() {
		editor.findViewById(R.id.categoryBtn).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(0x4, pick.requestCode);
		BackGroundCategory picker = Robolectric.buildActivity(BackGroundCategory.class, pick.intent).setup().get();
		assertEquals(5, grid(picker).getCount());

		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		assertFrame(4);
		grid(picker).performItemClick(null, 2, 2);
		assertTrue(picker.isFinishing());
		assertEquals("2", shadowOf(picker).getResultIntent().getStringExtra("result"));
		shadowOf(editor).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertFrame(2);
	}

	@Test
	public void myWorkShowsSavedPicturesNewestFirst() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Screens.emptySaveFolder();
		assertEquals(0, grid(Robolectric.setupActivity(MyGallery.class)).getCount());
		editor.findViewById(R.id.saveBtn).performClick();
		Thread.sleep(1100);
		editor.findViewById(R.id.saveBtn).performClick();

		GridView grid = grid(Robolectric.setupActivity(MyGallery.class));
		assertEquals(2, grid.getCount());
		File newest = new File((String) ((Map<?, ?>) grid.getItemAtPosition(0)).get("image"));
		File older = new File((String) ((Map<?, ?>) grid.getItemAtPosition(1)).get("image"));
		assertTrue(newest.lastModified() > older.lastModified());
		assertNotNull(((ImageView) grid.getChildAt(1)).getDrawable());
	}
}
