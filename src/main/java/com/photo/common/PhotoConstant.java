package com.photo.common;

import android.app.AlertDialog;
import android.content.Context;

public class PhotoConstant {

	public static void errorAlert(Context context) {
		new AlertDialog.Builder(context).setTitle("Error").setMessage("The picture could not be loaded.")
				.setPositiveButton("Ok", null).show();
	}
}
