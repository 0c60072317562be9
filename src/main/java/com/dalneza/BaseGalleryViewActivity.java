/*
 * Shows the photos saved by the capture screen as a grid, newest first, and opens the subclass's
 * viewer with the tapped photo's path. The file list and adapter are rebuilt on every resume, and
 * the capture button only forwards to the subclass's startCapture.
 */
package com.dalneza;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.dalneza.utils.CommonUtils;
import com.example.photosuit.R;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public abstract class BaseGalleryViewActivity extends Activity implements AdapterView.OnItemClickListener {

	public abstract void startCapture();

	public abstract Intent getViewIntent();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		CommonUtils.checkStorageState(this);
		((GridView) findViewById(R.id.grid)).setOnItemClickListener(this);
	}

	// Read again on each resume, so that new photos show.
	@Override
	protected void onResume() {
		super.onResume();
		File[] photos = new File(CommonUtils.getExternalStorageDirectory(this), getString(R.string.app_name)).listFiles();
		// listFiles gives null when the folder does not exist yet, so an empty array is used and
		// the grid is empty.
		if (photos == null) {
			photos = new File[0];
		}
		Arrays.sort(photos, new Comparator<File>() {
			public int compare(File a, File b) {
				// Comparing b before a sorts by descending time, so a file modified at 2000 comes
				// before one at 1000.
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		((GridView) findViewById(R.id.grid)).setAdapter(new ArrayAdapter<File>(this, 0, photos) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A sample size of 8 decodes an eighth of the width and height, a sixty-fourth of
				// the pixels.
				options.inSampleSize = 8;
				ImageView thumb = new ImageView(getContext());
				thumb.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath(), options));
				return thumb;
			}
		});
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The "path" extra is the key the photo viewer reads.
		startActivity(getViewIntent().putExtra("path", ((File) parent.getItemAtPosition(position)).getPath()));
	}

	public void onCapture(View view) {
		startCapture();
	}
}
