package com.nortavik.pakistanresolutionday.photo.frames.constant;

import com.nortavik.pakistanresolutionday.photo.frames.R;

public class Constant {

	public static final String DEV_FOLDER = "/PhotoFrames";

	public static final int[] imageGallery = { R.drawable.frame0, R.drawable.frame1, R.drawable.frame2,
			R.drawable.frame3, R.drawable.frame4 };

	public static final String SETGALLERYPERM = "setgalleryperm";
	public static final String SETCAMERAPERM = "setcameraperm";
	public static final String CONTROLBOOLGAL = "controlboolgal";
	public static final String CONTROLBOOLCAM = "controlboolcam";
}
