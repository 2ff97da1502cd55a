package com.nortavik.pakistanresolutionday.photo.frames;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nortavik.pakistanresolutionday.photo.frames.constant.Constant;
import com.nortavik.pakistanresolutionday.photo.frames.gallery.MyGallery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Frame picker: a grid of Constant.imageGallery. A tap answers RESULT_OK with the frame's index
 * as a decimal string in the extra "result".
 */
public class BackGroundCategory extends Activity implements AdapterView.OnItemClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<Map<String, Object>> frames = new ArrayList<Map<String, Object>>();
		for (int frame : Constant.imageGallery) {
			frames.add(Collections.<String, Object>singletonMap("image", frame));
		}
		GridView grid = MyGallery.imageGrid(this, frames);
		grid.setOnItemClickListener(this);
		setContentView(grid);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		setResult(RESULT_OK, new Intent().putExtra("result", String.valueOf(position)));
		finish();
	}
}
