/*
 * Robolectric tests of the home screen: its buttons start the capture and gallery screens, and a
 * second launch shows the rating dialog whose positive button opens the store page.
 */
package com.syrovio.studio.woman.salwar.suit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void buttonsOpenCaptureAndGallery() {
		// setup runs the activity through create, start and resume.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.capture).performClick();
		// getNextStartedActivity removes the intent it returns, so the next check sees only the
		// gallery intent.
		assertEquals(CaptureActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.gallery).performClick();
		assertEquals(GalleryViewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void secondLaunchAsksForRatingAndRateOpensStore() {
		// The first launch must not show the dialog.
		Robolectric.buildActivity(HomeActivity.class).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// A second launch in the same test shares the app's stored state, so the dialog appears
		// this time.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Running the main looper lets the click's posted work start the store activity before it
		// is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.syrovio.studio.woman.salwar.suit", shadowOf(home).getNextStartedActivity().getDataString());
	}
}
