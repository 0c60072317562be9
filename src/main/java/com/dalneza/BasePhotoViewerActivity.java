/*
 * Shows one saved photo at full size from the intent's "path" extra and shares it through
 * CommonUtils.onSharePicture. When the share chooser returns, it lets CommonUtils decide whether
 * to show the rating dialog.
 */
package com.dalneza;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dalneza.utils.CommonUtils;
import com.example.photosuit.R;

public abstract class BasePhotoViewerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewer);
		((ImageView) findViewById(R.id.photo)).setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
	}

	public void onShare(View view) {
		CommonUtils.onSharePicture(this, getIntent().getStringExtra("path"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 200: back from CommonUtils.onSharePicture's chooser.
		if (requestCode == 200) {
			// resultCode is not checked, so this runs whether the share was completed or
			// cancelled.
			CommonUtils.shouldShowRateDialog(this);
		}
	}
}
