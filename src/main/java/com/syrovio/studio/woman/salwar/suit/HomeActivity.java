/*
 * Gives the inherited home screen this app's intents for the capture and gallery screens, plus the
 * ad identifier string it returns.
 */
package com.syrovio.studio.woman.salwar.suit;

import android.content.Intent;

import com.dalneza.BaseHomeActivity;

public class HomeActivity extends BaseHomeActivity {

	@Override
	public Intent getCaptureIntent() {
		return new Intent(HomeActivity.this, CaptureActivity.class);
	}

	@Override
	public Intent getGalleryIntent() {
		return new Intent(HomeActivity.this, GalleryViewActivity.class);
	}

	@Override
	public String getAdId() {		
		return "YOUR_AD_ID";
	}

}
