/*
 * Runs the splash start-up step: onStart is signalled first, and onPostExecute either schedules a
 * PostedStep on the splash activity after 1.5 seconds or shows a non-cancellable error dialog.
 * Result "1" with any code but "-1" takes the delayed path; code "-1" shows an unauthorized-access
 * dialog with the stored message, and any other result a server-error dialog with an exit button.
 */
package app.quiz;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Handler;

import listeners.DialogClickListener;

import pe.simulacromtc.app.Activity.SplashActivity;
import pe.simulacromtc.app.R;

import settings.AppSettings;

import splash.SplashListener;

import tasks.PostedStep;

public final class SplashLoadTask extends AsyncTask<String, Void, String> {
    public final SplashListener callback;
    /**
     * Starts as "0"; only "-1" switches onPostExecute to the unauthorized-access dialog.
     */
    public final String code;
    public final String message;

    public SplashLoadTask(SplashListener callback) {
        super();
        this.message = "";
        this.code = "0";
        this.callback = callback;
    }

    @Override
    public final void onPreExecute() {
        this.callback.onStart();
        super.onPreExecute();
    }

    @Override
    public final String doInBackground(String... params) {
        // Returns "1" without reading params, so onPostExecute's result check passes.
        return "1";
    }

    @Override
    public final void onPostExecute(String result) {
        // The callback's owner must be a SplashActivity, or this cast fails.
        SplashActivity activity = (SplashActivity) this.callback.owner;
        String title;
        String body;
        if (result.equals("1")) {
            // "-1" marks unauthorized access; anything else continues after a short delay.
            if (!this.code.equals("-1")) {
                // The Handler is made on the UI thread running onPostExecute, so the posted step
                // runs there after 1500 ms.
                Handler handler = new Handler();
                PostedStep task = new PostedStep(28, activity);
                handler.postDelayed(task, 1500L);
                super.onPostExecute(result);
                return;
            }
            title = activity.getString(R.string.error_unauth_access);
            body = this.message;
        } else {
            title = activity.getString(R.string.server_error);
            body = activity.getString(R.string.err_server);
        }
        AlertDialog.Builder builder = AppSettings.alternateTheme ? new AlertDialog.Builder(activity, R.style.ThemeDialog2) : new AlertDialog.Builder(activity, R.style.ThemeDialog);
        builder.setTitle(title);
        builder.setMessage(body);
        // Not cancelable, so the dialog ends only through one of its buttons.
        builder.setCancelable(false);
        // Try-again is offered only when the title text equals the no-connection or server-error
        // string.
        if (title.equals(activity.getString(R.string.err_internet_not_conn)) || title.equals(activity.getString(R.string.server_error))) {
            String retryText = activity.getString(R.string.try_again);
            DialogClickListener retryListener = new DialogClickListener(activity, 0);
            builder.setNegativeButton(retryText, retryListener);
        }
        String exitText = activity.getString(R.string.exit);
        DialogClickListener exitListener = new DialogClickListener(activity, 1);
        builder.setPositiveButton(exitText, exitListener);
        builder.create().show();
        super.onPostExecute(result);
    }
}
