/*
 * Static helpers for an Android photo app: share an image file through a chooser, close the screen
 * when external storage is not mounted, pick a base folder for pictures, and prompt the user to
 * rate the app. Both launchedApp and shouldShowRateDialog lead to showRateDialog, which picks one
 * of four text arrays at random. Launch count and last-launch time persist in the "rating" shared
 * preferences between calls. Dialogs are shown through runOnUiThread, so callers on other threads
 * can use them.
 */
package com.dalneza.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.example.photosuit.R;

import java.io.File;
import java.util.Random;

public class CommonUtils {

    /**
     * Each rate array holds, in order, the message format that takes the app name, then the
     * positive, negative and neutral button labels; an empty negative label means no negative
     * button.
     */
    private static String rate0[] = {"If you like %s, Please take a moment to rate it.Thanks for your support","Rate","Send Feedback","Close" };
    private static String rate1[] = {"If you like %s, Please take a moment to rate it. We would greatly appreciate it","Yes","","Ask me later" };
    private static String rate2[] = {"How is your experiece on using %s app","I Like","Not much","Ask me later" };
    private static String rate3[] = {"If you like %s, Please take a moment to rate it.Thanks for your support","Rate","","Close" };

    /**
     * Share the picture through Intent
     *
     * @param activity
     * @param imagePath Absolute Path of an image
     */
	public static void onSharePicture(final Activity activity, String imagePath) {

		if (imagePath == null ) {
			return;
		}

		Log.e("path", imagePath);
		Intent intent = getSharePictureIntent(activity, imagePath);

		// The intent is null when building it threw, so nothing starts; 200 is the request code
		// the activity gets back in onActivityResult.
		if (intent != null) {
			activity.startActivityForResult(intent, 200);
		}
	}

    /**
     * Get Share Picture Intent
     *
     * @param context
     * @param imagePath Absolute Path of an image
     * @return
     */
	private static Intent getSharePictureIntent(final Context context,
			String imagePath) {

		try {

			final Intent share = new Intent(Intent.ACTION_SEND);

			Uri uri = null;

			if (Build.VERSION.SDK_INT >= 24){
				uri = FileProvider.getUriForFile(context, "com.syrovio.studio.woman.salwar.suit.fileprovider", new File(imagePath));
			}
			else{
                uri = Uri.fromFile(new File(imagePath));
            }

			share.setType("image/*");
			share.putExtra(Intent.EXTRA_STREAM, uri);
			share.putExtra(Intent.EXTRA_TEXT,"Hey!! Download this "+context.getString(R.string.app_name)+" & Take picture with stylish look, Download it from Play Store "+
					 "https://play.google.com/store/apps/details?id=com.syrovio.studio.woman.salwar.suit");


            // Lets the receiving app read the content URI; without it the target cannot open the
            // image on API 24 and above.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

			return Intent.createChooser(share, "Share using..");

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

    /**
     * Check for the available external storage
     *
     * @param activity
     */
    public static void checkStorageState(final Activity activity){
        if(isStorageAvailable()){
            return;
        }

        final AlertDialog.Builder alBuilder = new AlertDialog.Builder(activity);
        alBuilder.setMessage("No storage availabe!!");
        // Not cancelable, so OK is the only way out, and it finishes the activity rather than
        // leaving it running without storage.
        alBuilder.setCancelable(false);

        alBuilder.setPositiveButton("OK",new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog,int which){
                activity.finish();
            }
        });

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alBuilder.create().show();
            }
        });
    }

    /**
     * Ask for rating based on the launch count and the time since the last launch
     *
     * @param activity
     */
    public static void launchedApp(final Activity activity){
        if (activity == null){
            return;
        }

        SharedPreferences sharedPreferences = activity.getSharedPreferences("rating", Context.MODE_PRIVATE);
        int count  = sharedPreferences.getInt("lauchCount", 0);
        // Times are in seconds; with no saved time the default is now, so the first launch sees a
        // gap of zero, and saving before the check makes each gap run from the previous launch.
        long savedTime = sharedPreferences.getLong("time",System.currentTimeMillis()/1000);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putLong("time",System.currentTimeMillis()/1000);
        editor.putInt("lauchCount", (count + 1));
        editor.commit();

        count = count+1;


        // With counts starting at 1, launches 2, 4, 7, 9, 12, 14 and so on pass the modulo test;
        // any launch 43200 seconds or more after the previous one also shows the dialog.
        if(count%5 == 2 || count%5 == 4 || System.currentTimeMillis()/1000 - savedTime >= 3600*12){
            showRateDialog(activity);
        }
    }

    /**
     * Shows the rating dialog by the chance or probability
     *
     * @param activity
     */
	public static void shouldShowRateDialog(final Activity activity) {

        if (activity == null){
            return;
        }

        // nextInt(6) yields 0 to 5, so the dialog appears on about one call in six.
        int chance = new Random().nextInt(6);

        if (chance != 3) {
            return;
        }

        showRateDialog(activity);
	}

    private static void showRateDialog(final Activity activity){
        final String appName = activity.getString(R.string.app_name);

        // Values 0 to 3 map to rate0 through rate3 with equal chance; 0 keeps the default rate0.
        int ratecase = new Random().nextInt(4);

        String rate[] = rate0;

        if (ratecase == 1){
            rate = rate1;
        }
        else if (ratecase == 2){
            rate = rate2;
        }
        else if (ratecase == 3){
            rate = rate3;
        }

        String message = String.format(rate[0],appName);

        final AlertDialog.Builder alBuilder = new AlertDialog.Builder(activity);
        alBuilder.setTitle("Rate "+appName);
        alBuilder.setMessage(message);
        alBuilder.setCancelable(true);

        alBuilder.setPositiveButton(rate[1],new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog,int which){

                try{
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
                    activity.startActivity(intent);
                }catch(Exception e){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                    activity.startActivity(intent);
                }
            }
        });
        // rate1 and rate3 have empty labels here, so those variants show only the positive and
        // neutral buttons.
        if(rate[2].length() > 0){
            alBuilder.setNegativeButton(rate[2],new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int which){

                    try{
                        // The message/rfc822 type targets email clients; if starting one fails,
                        // the exception is swallowed and the dialog just closes.
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.putExtra(Intent.EXTRA_EMAIL,  "");
                        emailIntent.setType("message/rfc822");
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Suggestion for "+appName);
                        activity.startActivity(emailIntent);

                    } catch (Exception e) {
                    }
                }
            });
        }
        // A null listener still dismisses the dialog, so this button only closes it.
        alBuilder.setNeutralButton(rate[3], null);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alBuilder.create().show();
            }
        });
    }

    private static boolean isStorageAvailable(){
        boolean isAvailable = false;

        try {
            // Only MEDIA_MOUNTED counts; read-only or removed storage, or an exception while
            // reading the state, gives false.
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                isAvailable = true;
            }
        }catch(Exception ex){}

        return isAvailable;
    }

    /**
     * Get the base directory path of the app
     *
     * @param context
     */
    public static File getExternalStorageDirectory(Context context){
        // Below API 29 the shared external storage root is returned; from API 29 on, the
        // app-specific Pictures folder is used and created when missing.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            return Environment.getExternalStorageDirectory();
        }

        // getExternalFilesDir can return null when external storage is unavailable, so mkdirs is
        // guarded and callers may receive null.
        File baseDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        if(baseDir != null && !baseDir.exists()){
            baseDir.mkdirs();

        }

        return baseDir;
    }

}
