package com.nortavik.pakistanresolutionday.photo.frames.dragView;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * One photo on a DraggableImageView, with the rectangle it is drawn into.
 */
public class DraggableBitmap {

	final Bitmap bitmap;
	final RectF rect = new RectF();

	public DraggableBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
