/*
 * Robolectric tests of the capture, gallery and viewer screens. BlueCamera replaces the camera's
 * takePicture so that a capture finishes inside the click, letting the saved file be checked right
 * after. Each test sets the external storage state first, because the screens check it in
 * onCreate.
 */
package com.syrovio.studio.woman.salwar.suit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dalneza.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PhotoTest.BlueCamera.class)
public class PhotoTest {

	/** The device's camera: its picture is solid blue. */
	@Implements(Camera.class)
	public static class BlueCamera extends ShadowCamera {

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			Bitmap picture = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
			picture.eraseColor(Color.BLUE);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
			// The camera argument is null; onPictureTaken uses its own field instead.
			jpeg.onPictureTaken(out.toByteArray(), null);
		}
	}

	@Test
	public void savesChosenSuitOverPicture() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Without this grant onResume leaves the camera null and the capture click does nothing.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		((ViewGroup) capture.findViewById(R.id.strip)).getChildAt(4).performClick();
		capture.findViewById(R.id.capture).performClick();

		// The folder name must match the app_name string used when saving.
		File[] saved = new File(CommonUtils.getExternalStorageDirectory(capture), "Woman Salwar Suit").listFiles();
		assertEquals(1, saved.length);
		Bitmap photo = BitmapFactory.decodeFile(saved[0].getPath());
		// The same point is read from the suit and the photo; they line up only if the decoded
		// suit is 90 by 160, since the overlay is stretched to the photo.
		int suit = BitmapFactory.decodeResource(capture.getResources(), R.drawable.psuit5).getPixel(45, 150);
		// The top stays blue where the suit lets the picture through; the delta of 8 allows for
		// two JPEG compressions.
		assertEquals(255, Color.blue(photo.getPixel(45, 10)), 8);
		assertEquals(Color.green(suit), Color.green(photo.getPixel(45, 150)), 8);
	}

	@Test
	public void withoutStorageOkClosesScreen() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
		Robolectric.buildActivity(GalleryViewActivity.class).setup();
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		// The latest dialog is the capture screen's, because it was built last.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(capture.isFinishing());
	}

	@Test
	public void showsPhotosNewestFirstAndSharesTappedOne() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File folder = new File(CommonUtils.getExternalStorageDirectory(RuntimeEnvironment.getApplication()), "Woman Salwar Suit");
		folder.mkdirs();
		File older = new File(folder, "1.jpg");
		File newer = new File(folder, "2.jpg");
		older.createNewFile();
		newer.createNewFile();
		// The older file is dated 1,000,000 ms, while the newer keeps its creation time, so the
		// newer one sorts first.
		older.setLastModified(1000000);

		GalleryViewActivity gallery = Robolectric.buildActivity(GalleryViewActivity.class).setup().get();
		GridView grid = gallery.findViewById(R.id.grid);
		assertEquals(2, grid.getCount());
		// Position 0 is the newest photo after sorting.
		grid.performItemClick(null, 0, 0);
		Intent view = shadowOf(gallery).getNextStartedActivity();
		assertEquals(PhotoViewerActivity.class.getName(), view.getComponent().getClassName());
		assertEquals(newer.getPath(), view.getStringExtra("path"));

		PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class, view).setup().get();
		viewer.findViewById(R.id.share).performClick();
		ShadowActivity.IntentForResult chooser = shadowOf(viewer).getNextStartedActivityForResult();
		// 200 is the request code onActivityResult checks before asking about a rating.
		assertEquals(200, chooser.requestCode);
		// The chooser carries the actual share intent in EXTRA_INTENT.
		Intent share = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.syrovio.studio.woman.salwar.suit.fileprovider", share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getAuthority());
		// The read grant lets the receiving app open the content URI.
		assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
	}
}
