/*
 * Runs the app end to end under Robolectric. It starts the questions server on a free port,
 * resolves the launcher activity from the manifest, then prints each screen and follows the next
 * started activity until none is left. A tap or long press is sent once, on the first vehicle
 * screen reached. The helpers serve, open, press and rows are also used by AppTest.
 */
package pe.simulacromtc.app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import pe.simulacromtc.app.Activity.VehicleActivity;
import server.QuestionsServer;

/**
 * The app's start: mvn -q test -Dtest=AppLauncher [-Ddata=FILE] [-Dtap=N | -Dlongpress=N].
 * Serves the questions stand-in on a free loopback port, launches the MAIN/LAUNCHER activity,
 * follows each started screen and prints what it shows. tap (the exam) or longpress (all
 * questions) presses row N, from 1, of the vehicle list.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        // Without -Ddata, the data file is stubs/questions.json, relative to the working
        // directory.
        HttpServer server = serve(System.getProperty("data", "stubs/questions.json"));
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolves the MAIN/LAUNCHER intent within the app's own package to find the activity
        // class to build.
        Activity screen = open(main.setClassName(app, app.getPackageManager().resolveActivity(main, 0).activityInfo.name));
        boolean longPress = System.getProperty("longpress") != null;
        // Row 0 means no press; a value that is not a number makes parseInt throw and ends the
        // run.
        int row = Integer.parseInt(System.getProperty(longPress ? "longpress" : "tap", "0"));
        while (true) {
            print(screen);
            if (screen instanceof VehicleActivity && row > 0) {
                System.out.println((longPress ? "long-press" : "tap") + " row " + row);
                press(screen, row - 1, longPress);
                // Cleared so that any later vehicle screen is printed without being pressed again.
                row = 0;
            }
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // followed once, and the loop ends when the current screen started nothing.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            screen = open(next);
        }
        server.stop(0);
    }

    /** Starts the questions stand-in with the data file and points the app at it. */
    static HttpServer serve(String dataFile) throws Exception {
        HttpServer server = QuestionsServer.start(0, dataFile);
        // Port 0 lets the system pick a free port. The chosen port goes into questions.origin,
        // which HttpFetcher puts in place of its fixed origin.
        System.setProperty("questions.origin", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    /** Sets up the intent's activity, then runs the main looper 1.6 s on the clock. */
    static Activity open(Intent intent) throws Exception {
        // AsyncTasks run on the calling thread; their results still come through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup drives create, start and resume, so the load begun in onCreate is already under
        // way before the looper is idled.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Advancing the clock 1.6 s runs posted results and anything else posted within that time,
        // such as the splash hand-off, before the screen is inspected.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1600));
        return activity;
    }

    static void press(Activity vehicles, int position, boolean longPress) {
        ListView list = vehicles.findViewById(R.id.list);
        if (longPress) {
            // Calls the listener directly with no row view; VehicleActivity's listeners use only
            // the position.
            list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        } else {
            list.getOnItemClickListener().onItemClick(list, null, position, position);
        }
    }

    /** The rows of a list, empty before it is filled. */
    static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // A list with no adapter yields no rows instead of failing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(String.valueOf(adapter.getItem(i)));
        }
        return rows;
    }

    /**
     * How many toasts have already been printed, kept across screens so each new toast is printed
     * once.
     */
    private static int toasts;

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        printViews(screen.getWindow().getDecorView());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
            // Negative first, then positive, which is the order of the splash dialog's try-again
            // and exit buttons; hidden buttons are skipped.
            for (int which : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
                Button button = dialog.getButton(which);
                if (button.getVisibility() == View.VISIBLE) {
                    System.out.println("  [" + button.getText() + "]");
                }
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void printViews(View view) {
        // Hidden views are skipped along with their children, so a hidden progress view prints
        // nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // ListView is checked first because it is also a ViewGroup; its rows print with
        // continuation lines indented under the dash.
        if (view instanceof ListView) {
            for (String row : rows((ListView) view)) {
                System.out.println("  - " + row.replace("\n", "\n    "));
            }
        } else if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
