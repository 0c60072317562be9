/*
 * Binds the inherited gallery to this app: capture starts CaptureActivity, and viewing a photo
 * targets PhotoViewerActivity.
 */
package com.syrovio.studio.woman.salwar.suit;

import android.content.Intent;

import com.dalneza.BaseGalleryViewActivity;

public class GalleryViewActivity extends BaseGalleryViewActivity {

	@Override
	public void startCapture() {
		startActivity(new Intent(this, CaptureActivity.class));
		
	}

	@Override
	public Intent getViewIntent() {		
		return new Intent(this, PhotoViewerActivity.class);
	}
}
