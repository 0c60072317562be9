/*
 * Builds the home activity with the launcher's main intent and draws its window to an ARGB bitmap
 * of the size the layout gave it, then writes it as a PNG. NATIVE graphics mode is needed so the
 * drawing yields real pixels.
 */
package com.syrovio.studio.woman.salwar.suit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (mvn test -Dtest=Launch): the home screen, opened as the launcher does, drawn to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void launch() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		View screen = Robolectric.buildActivity(HomeActivity.class, intent).setup().get().getWindow().getDecorView();
		// The size is only set after setup has laid out the window.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so the target folder must exist there.
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Home screen: target/home.png");
	}
}
