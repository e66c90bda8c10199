/*
 * Handles a button press on the splash dialog: kind 0 starts a fresh splash load bound to the same
 * activity, and every other kind finishes that activity.
 */
package listeners;

import android.content.DialogInterface;

import app.quiz.SplashLoadTask;

import pe.simulacromtc.app.Activity.SplashActivity;

import splash.SplashListener;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    // 0: try again, 1: exit.
    public final int kind;

    public DialogClickListener(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.kind == 0) {
            new SplashLoadTask(new SplashListener(this.activity)).execute();
        } else {
            // Any kind other than 0 takes this exit path, not only 1.
            this.activity.finish();
        }
    }
}
