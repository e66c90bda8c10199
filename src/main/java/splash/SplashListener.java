/*
 * Holds the splash activity for its load task and shows that activity's progress view when onStart
 * is called.
 */
package splash;

import android.app.Activity;
import android.view.View;

import pe.simulacromtc.app.R;

public final class SplashListener {
    public final Activity owner;

    public SplashListener(Activity owner) {
        this.owner = owner;
    }

    public final void onStart() {
        this.owner.findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }
}
