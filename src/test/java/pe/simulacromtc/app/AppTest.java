/*
 * Checks the app's screens under Robolectric against a local questions server fed generated data.
 * Before each test a JSON file with two categories is written and served, and the server is
 * stopped afterwards. Tests reach the vehicle and question screens through AppLauncher's open and
 * press, then assert the list rows, toasts and splash failure dialog.
 */
package pe.simulacromtc.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pe.simulacromtc.app.AppLauncher.open;
import static pe.simulacromtc.app.AppLauncher.rows;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.quiz.SplashLoadTask;
import pe.simulacromtc.app.Activity.SplashActivity;
import pe.simulacromtc.app.Activity.VehicleActivity;
import splash.SplashListener;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        // aunos: 45 questions; adosas: a status entry, a question, and a question without "imagen".
        JSONArray aunos = new JSONArray();
        for (int i = 0; i < 45; i++) {
            aunos.put(question(i));
        }
        // Index 46 keeps every other field but loses imagen, so the test below can check that an
        // entry missing a field is dropped.
        JSONObject incomplete = question(46);
        incomplete.remove("imagen");
        // The status object comes first in the array and carries success 0 and a message, but no
        // question fields.
        JSONArray adosas = new JSONArray().put(new JSONObject().put("success", "0").put("MSG", "Sin preguntas")).put(question(45)).put(incomplete);
        File data = File.createTempFile("questions", ".json");
        Files.write(data.toPath(), new JSONObject().put("aunos", aunos).put("adosas", adosas).toString().getBytes("UTF-8"));
        server = AppLauncher.serve(data.getPath());
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static JSONObject question(int i) throws Exception {
        // Every question gets id i, text P<i>, options a<i> to d<i>, key a and an empty imagen, so
        // rows are predictable; for example, i = 3 gives "P3\na) a3\nb) b3\nc) c3\nd) d3".
        return new JSONObject().put("id", "" + i).put("pregunta", "P" + i).put("opcion_a", "a" + i).put("opcion_b", "b" + i)
                .put("opcion_c", "c" + i).put("opcion_d", "d" + i).put("clave", "a").put("imagen", "");
    }

    /** Presses the vehicle list's row and opens the questions screen it starts. */
    private static List<String> questions(int position, boolean longPress) throws Exception {
        // Each call builds a fresh VehicleActivity and lets its list load before pressing a row.
        Activity vehicles = open(new Intent(RuntimeEnvironment.getApplication(), VehicleActivity.class));
        AppLauncher.press(vehicles, position, longPress);
        // Follows the intent that the press started and returns the question rows once they have
        // loaded.
        return rows(open(shadowOf(vehicles).getNextStartedActivity()).findViewById(R.id.list));
    }

    @Test
    public void splashOpensTheNineCategories() throws Exception {
        Activity splash = open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // The splash finishes itself after the hand-off, and the activity it started is the
        // vehicle list.
        assertTrue(splash.isFinishing());
        Activity vehicles = open(shadowOf(splash).getNextStartedActivity());
        // None of these nine names is in the served JSON, so this list does not depend on the data
        // file.
        assertEquals(List.of("A-I (A1)", "A-IIA (A2A)", "A-IIB (A2B)", "A-IIIA (A3A)", "A-IIIB (A3B)", "A-IIIC (A3C)",
                "B-IIA (B2A)", "B-IIB (B2B)", "B-IIC (B2C)"), rows(vehicles.findViewById(R.id.list)));
    }

    @Test
    public void tapShowsFortyQuestionsInRandomOrder() throws Exception {
        List<String> rows = questions(0, false);
        // Of the 45 questions only 40 appear, and all 40 are distinct, so none is repeated.
        assertEquals(40, rows.size());
        assertEquals(40, new HashSet<>(rows).size());
        List<String> inOrder = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            inOrder.add("P" + i + "\na) a" + i + "\nb) b" + i + "\nc) c" + i + "\nd) d" + i);
        }
        // Fails only if the pick is exactly the first 40 in file order; a random pick could match
        // that by chance, though the odds are tiny.
        assertNotEquals(inOrder, rows);
    }

    @Test
    public void longPressShowsAllQuestionsWithTheirOptions() throws Exception {
        List<String> rows = questions(0, true);
        // A long press shows all 45 in file order, so the last row is P44.
        assertEquals(45, rows.size());
        assertEquals("P44\na) a44\nb) b44\nc) c44\nd) d44", rows.get(44));
    }

    @Test
    public void unreachableServerShowsErrServer() throws Exception {
        // Stopping the server first makes the fetch fail, so no list is filled and the err_server
        // toast appears.
        server.stop(0);
        assertEquals(List.of(), questions(0, false));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.err_server), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statusEntryShowsItsMessageAndIncompleteEntryIsSkipped() throws Exception {
        // Long-pressing row 1 toasts the status entry's message and shows only the complete
        // question P45; the entry without imagen does not appear.
        assertEquals(List.of("P45\na) a45\nb) b45\nc) c45\nd) d45"), questions(1, true));
        assertEquals("Sin preguntas", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedSplashOffersTryAgainAndExit() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Calls onPostExecute directly with "0" to drive the failure path without any network.
        new SplashLoadTask(new SplashListener(splash)).onPostExecute("0");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.server_error), shadowOf(dialog).getTitle());
        assertEquals(splash.getString(R.string.err_server), shadowOf(dialog).getMessage());
        // Negative holds try again and positive holds exit; pressing positive and briefly idling
        // the looper must finish the splash.
        assertEquals(splash.getString(R.string.try_again), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        assertEquals(splash.getString(R.string.exit), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
    }
}
