package com.nortavik.pakistanresolutionday.photo.frames;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.photo.common.MenuActivityHelper;
import com.photo.common.PhotoConstant;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the picture of the intent's data Uri, rotates it and crops it to its centred square, and
 * on Done writes it to the camera temp file with RESULT_OK.
 */
public class CropRotateActivity extends Activity implements View.OnClickListener {

	private ImageView cropImage;
	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crop_rotate);
		cropImage = findViewById(R.id.cropImage);
		findViewById(R.id.rotateBtn).setOnClickListener(this);
		findViewById(R.id.cropBtn).setOnClickListener(this);
		findViewById(R.id.doneBtn).setOnClickListener(this);
		try {
			InputStream in = getContentResolver().openInputStream(getIntent().getData());
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (bitmap == null) {
			PhotoConstant.errorAlert(this);
		}
		cropImage.setImageBitmap(bitmap);
	}

	@Override
	public void onClick(View v) {
		if (bitmap == null) {
			return;
		}
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		switch (v.getId()) {
		case R.id.rotateBtn:
			Matrix matrix = new Matrix();
			matrix.postRotate(90);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
			break;
		case R.id.cropBtn:
			int side = Math.min(w, h);
			bitmap = Bitmap.createBitmap(bitmap, (w - side) / 2, (h - side) / 2, side, side);
			break;
		case R.id.doneBtn:
			try {
				FileOutputStream fos = new FileOutputStream(MenuActivityHelper.getCameraTempFile(this).getPath());
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.close();
				setResult(RESULT_OK);
				finish();
			} catch (IOException e) {
				PhotoConstant.errorAlert(this);
			}
			return;
		}
		cropImage.setImageBitmap(bitmap);
	}
}
