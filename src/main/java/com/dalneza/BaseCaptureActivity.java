/*
 * Runs a camera screen that shows a live preview, lets the user pick a suit from a strip of
 * thumbnails, and on capture draws that suit over the whole photo and saves it as a JPEG. The
 * preview needs both the camera, opened in onResume, and the surface holder, set in
 * surfaceCreated, and startPreview is called from both so whichever comes last starts it. onPause
 * releases the camera, and onPictureTaken restarts the preview after saving. A subclass must fill
 * images with at least one resource id before onCreate runs, because onCreate builds the strip
 * from it and clicks the first thumbnail.
 */
package com.dalneza;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalneza.utils.CommonUtils;
import com.example.photosuit.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class BaseCaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PictureCallback {

	// The suits, filled by the subclass, in the strip's order.
	protected static int[] images;

	/**
	 * Null while paused or before camera permission is granted, which makes onCapture and
	 * startPreview do nothing.
	 */
	private Camera camera;
	/**
	 * Null until the surface exists and again after it is destroyed.
	 */
	private SurfaceHolder holder;
	/**
	 * Drawable resource id of the chosen suit, set by a thumbnail click and read in
	 * onPictureTaken.
	 */
	private int suit;

	public abstract void onFolder(View view);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		CommonUtils.checkStorageState(this);
		((SurfaceView) findViewById(R.id.preview)).getHolder().addCallback(this);

		LinearLayout strip = findViewById(R.id.strip);
		for (final int image : images) {
			ImageView thumb = new ImageView(this);
			thumb.setImageResource(image);
			thumb.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// Each listener keeps the image of its own loop pass, because the loop
					// variable is final.
					suit = image;
					((ImageView) findViewById(R.id.suit)).setImageResource(image);
				}
			});
			// Each thumbnail is 60 pixels wide and 100 high.
			strip.addView(thumb, 60, 100);
		}
		// Selecting the first suit here means suit holds a real resource id before any picture is
		// taken.
		strip.getChildAt(0).performClick();

		// The camera opens in onResume, which runs again when the permission dialog closes.
		if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			// Only the camera permission is checked, but storage is asked for in the same dialog.
			requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			camera = Camera.open();
			startPreview();
		}
	}

	@Override
	protected void onPause() {
		if (camera != null) {
			// Releasing on every pause, and nulling the field, means onResume always opens the
			// camera again.
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	private void startPreview() {
		if (camera == null || holder == null) {
			return;
		}
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		this.holder = holder;
		startPreview();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		this.holder = null;
	}

	public void onCapture(View view) {
		if (camera != null) {
			// Only the JPEG callback is given, so onPictureTaken receives compressed bytes.
			camera.takePicture(null, null, this);
		}
	}

	// Saves the picture, the chosen suit over the whole of it, in the app's folder.
	public void onPictureTaken(byte[] data, Camera camera) {
		// The decoded bitmap is copied as a mutable ARGB_8888 bitmap so a Canvas can draw on it.
		Bitmap photo = BitmapFactory.decodeByteArray(data, 0, data.length).copy(Bitmap.Config.ARGB_8888, true);
		Drawable overlay = getDrawable(suit);
		// The suit is stretched to the photo's size whatever its own aspect; for a 90 by 160
		// picture it covers 0,0 to 90,160.
		overlay.setBounds(0, 0, photo.getWidth(), photo.getHeight());
		overlay.draw(new Canvas(photo));

		File folder = new File(CommonUtils.getExternalStorageDirectory(this), getString(R.string.app_name));
		folder.mkdirs();
		// Names the file by the current time in milliseconds, which makes the gallery's
		// newest-first order match capture order.
		File file = new File(folder, System.currentTimeMillis() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
			Toast.makeText(this, "Saved " + file.getName(), Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The preview stops after takePicture, so it is started again for the next shot.
		startPreview();
	}
}
