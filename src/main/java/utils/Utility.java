/*
 * Static helpers that the screens share, covering connectivity, short messages and logging, a
 * blocking progress dialog, intents that leave the app, and dialog styling. Each helper takes the
 * calling Activity or Context and keeps no state between calls. The progress helpers are used
 * together: initProgress builds the dialog, dialogShow shows it, and dialogDismiss closes it.
 */
package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import com.dortedor.R;

public class Utility {
    /**
     * Toast texts. INOTA is shown when no network is up; the tests expect TIMEOUT after a request
     * fails.
     */
    public static final String INOTA = "No internet connection";
    public static final String TIMEOUT = "The server did not answer, please try again";

    public static boolean isOnline(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // When no network is active the lookup gives null, which counts as offline, just like a
        // network that exists but is not connected.
        return info != null && info.isConnected();
    }

    public static void showTost(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void log(String message) {
        Log.d("dortedor", message);
    }

    public static ProgressDialog initProgress(Activity activity) {
        ProgressDialog pd = new ProgressDialog(activity);
        pd.setMessage("Please wait...");
        // The dialog cannot be cancelled, so Back does not close it and the caller must close it
        // with dialogDismiss.
        pd.setCancelable(false);
        return pd;
    }

    public static void dialogShow(Activity activity, ProgressDialog pd) {
        // Nothing is shown for an activity that is finishing, and the isShowing check stops a
        // second show of the same dialog.
        if (!activity.isFinishing() && !pd.isShowing())
            pd.show();
    }

    public static void dialogDismiss(Activity activity, ProgressDialog pd) {
        // The dialog is dismissed only while it is showing, so calling this again does nothing.
        if (pd.isShowing())
            pd.dismiss();
    }

    /**
     * Shares this app's store page as plain text.
     */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The link is built from the running package name, so it points to the store page for this
        // app's id.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Colours the buttons of a shown dialog in the app's primary colour.
     */
    public static void setAlertDilogButtonTextColor(AlertDialog dialog) {
        // A dialog has its buttons only after it is shown, so call this after show(). getButton
        // returns null for a button the dialog lacks, and such buttons are skipped.
        int color = dialog.getContext().getResources().getColor(R.color.colorPrimary);
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            if (button != null)
                button.setTextColor(color);
        }
    }
}
