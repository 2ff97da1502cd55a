package com.nortavik.pakistanresolutionday.photo.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.nortavik.pakistanresolutionday.photo.frames.gallery.MyGallery;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	private MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void appStartsFullScreenWithBannerOnlyWhenOnline() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MultiDexClass);
		MainActivity activity = launch();
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		LinearLayout adLayout = activity.findViewById(R.id.adLayout);
		assertTrue(adLayout.getChildAt(0) instanceof AdView);
		assertEquals(View.VISIBLE, adLayout.getVisibility());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(View.GONE, launch().findViewById(R.id.adLayout).getVisibility());
	}

	@Test
	public void startOpensEditorOnFrameFourAndMyWorkOpensGallery() {
		MainActivity activity = launch();
		activity.findViewById(R.id.startBtn).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(BackChangerActivity.class.getName(), started.getComponent().getClassName());

		BackChangerActivity editor = Robolectric.buildActivity(BackChangerActivity.class, started).setup().get();
		assertTrue(Screens.showsFrame(editor.findViewById(R.id.canvasImage), 4));
		assertTrue(Screens.showsFrame(editor.findViewById(R.id.bgImageView), 4));
		for (int id : new int[] { R.id.cameraBtn, R.id.phonegalleryBtn, R.id.categoryBtn, R.id.saveBtn, R.id.clearBtn }) {
			assertTrue(editor.findViewById(id) instanceof Button);
		}
		ImageLoader.getInstance().destroy();

		activity.findViewById(R.id.myWork).performClick();
		assertEquals(MyGallery.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
