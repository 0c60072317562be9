/*
 * Configures the inherited capture screen for this app: a static block fills the images array, and
 * the folder action opens GalleryViewActivity with request code 210.
 */
package com.syrovio.studio.woman.salwar.suit;

import android.content.Intent;
import android.view.View;

import com.dalneza.BaseCaptureActivity;

public class CaptureActivity extends BaseCaptureActivity {

	static {
		// Runs once when the class loads, replacing the shared images array with these 23
		// drawables before any instance exists.
		images = new int[]{

			R.drawable.psuit1, R.drawable.psuit2, R.drawable.psuit3, R.drawable.psuit4, R.drawable.psuit5,
			R.drawable.psuit6, R.drawable.psuit7, R.drawable.psuit8, R.drawable.psuit9, R.drawable.psuit10,
			R.drawable.psuit11, R.drawable.psuit12, R.drawable.psuit13, R.drawable.psuit14, R.drawable.psuit15,
			R.drawable.psuit16, R.drawable.psuit17, R.drawable.psuit18, R.drawable.psuit19, R.drawable.psuit20,
			R.drawable.psuit21, R.drawable.psuit22, R.drawable.psuit23,

		};
	}
	
	
	@Override
	public void onFolder(View view) 
	{
		Intent next = new Intent(CaptureActivity.this, GalleryViewActivity.class);
		startActivityForResult(next, 210);
	}
	
	

}
