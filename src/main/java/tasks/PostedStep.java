package tasks;

import android.app.Activity;
import android.content.Intent;

import pe.simulacromtc.app.Activity.VehicleActivity;

/** A posted step; kind says which. */
public final class PostedStep implements Runnable {
    public final int kind;
    public final Object target;

    public PostedStep(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 28:
                // The splash's next step: the vehicle screen replaces it.
                Activity activity = (Activity) this.target;
                activity.startActivity(new Intent(activity, VehicleActivity.class));
                activity.finish();
                return;
            default:
                return;
        }
    }
}
