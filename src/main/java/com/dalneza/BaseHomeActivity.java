/*
 * Home screen that gives the banner the subclass's ad unit id, records the launch through
 * CommonUtils.launchedApp, and opens the subclass's capture or gallery screen from its buttons.
 */
package com.dalneza;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalneza.utils.CommonUtils;
import com.example.photosuit.R;
import com.google.android.gms.ads.AdView;

public abstract class BaseHomeActivity extends Activity {

	public abstract Intent getCaptureIntent();

	public abstract Intent getGalleryIntent();

	public abstract String getAdId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		((AdView) findViewById(R.id.ad)).setAdUnitId(getAdId());
		CommonUtils.launchedApp(this);
	}

	public void onCapture(View view) {
		startActivity(getCaptureIntent());
	}

	public void onGallery(View view) {
		startActivity(getGalleryIntent());
	}
}
