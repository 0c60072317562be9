/*
 * Reuses the inherited photo viewer unchanged under this app's package.
 */
package com.syrovio.studio.woman.salwar.suit;

import com.dalneza.BasePhotoViewerActivity;

public class PhotoViewerActivity extends BasePhotoViewerActivity {
	
}
