package com.nortavik.pakistanresolutionday.photo.frames.gallery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.nortavik.pakistanresolutionday.photo.frames.BackChangerActivity;
import com.nortavik.pakistanresolutionday.photo.frames.R;
import com.nortavik.pakistanresolutionday.photo.frames.constant.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * My Work: a grid of the pictures that BackChangerActivity saved, newest first.
 */
public class MyGallery extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String root = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
				? BackChangerActivity.extStorageDirectory : getFilesDir().toString();
		File[] files = new File(root + Constant.DEV_FOLDER).listFiles();
		List<Map<String, Object>> pictures = new ArrayList<Map<String, Object>>();
		if (files != null) {
			Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
			for (File file : files) {
				pictures.add(Collections.<String, Object>singletonMap("image", file.getPath()));
			}
		}
		setContentView(imageGrid(this, pictures));
	}

	/** A grid of images, each map's "image" being a drawable id or a file path. */
	public static GridView imageGrid(Activity activity, List<Map<String, Object>> images) {
		GridView grid = new GridView(activity);
		grid.setNumColumns(3);
		grid.setAdapter(new SimpleAdapter(activity, images, R.layout.grid_item, new String[] { "image" }, new int[] { R.id.gridImage }));
		return grid;
	}
}
