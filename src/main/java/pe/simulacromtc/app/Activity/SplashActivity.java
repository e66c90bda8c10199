package pe.simulacromtc.app.Activity;

import android.app.Activity;
import android.os.Bundle;

import app.quiz.SplashLoadTask;

import pe.simulacromtc.app.R;

import splash.SplashListener;

/** The launcher: shows the splash and runs its load, which opens the vehicle screen. */
public final class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new SplashLoadTask(new SplashListener(this)).execute();
    }
}
