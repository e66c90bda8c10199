/*
 * Loads data for the quiz screens on a background thread and hands it to a callback on the UI
 * thread. The mode chosen at construction drives all three stages: onPreExecute signals onStart,
 * doInBackground fetches the question array for the level (mode 0 every question, mode 1 forty in
 * random order) or otherwise builds a fixed vehicle list, and onPostExecute reports the "1" or "0"
 * result. The loaders fill questions, success and message, which the post-execute handlers read
 * afterwards.
 */
package app.quiz;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import callbacks.LoadCallback;
import models.Question;
import models.Vehicle;
import network.HttpFetcher;
import screens.VehicleListCallback;
import tasks.TaskToken;

public final class QuestionLoadTask extends AsyncTask<String, Void, String> {
    /**
     * In mode 2 this holds the VehicleListCallback from the first constructor and is cast back to
     * it before each use.
     */
    public final LoadCallback callback;
    /**
     * Picks the endpoint: "2" to "9" each select their own path and any other value, "0" included,
     * keeps the default; in mode 2 it is only passed on to the vehicle callback.
     */
    public final String level;
    /**
     * A String in modes 0 and 1, replaced by a server status entry's MSG; the handlers for those
     * modes cast it to String.
     */
    public Object message;
    /**
     * Raw list: Question objects in modes 0 and 1, Vehicle objects in mode 2.
     */
    public final ArrayList questions;
    // 0: all questions, 1: 40 random questions, otherwise: the built-in vehicle list.
    public final int mode;
    /**
     * Starts as "0" for question loads and "" for vehicles; a server status entry overwrites it.
     */
    public String success;

    public QuestionLoadTask(VehicleListCallback vehicleCallback, TaskToken token) {
        super();
        this.mode = 2;
        this.questions = new ArrayList();
        this.level = "0";
        this.success = "";
        this.callback = vehicleCallback;
        // This is safe only because mode 2 goes to onPostExecuteVehicles, which never casts
        // message to String.
        this.message = token;
    }

    public QuestionLoadTask(LoadCallback callback, String level, int i) {
        super();
        this.mode = i;
        this.questions = new ArrayList();
        this.success = "0";
        this.message = "";
        this.callback = callback;
        this.level = level;
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
            case 1:
                this.callback.onStart();
                super.onPreExecute();
                break;
            // Any other mode casts to VehicleListCallback, matching the vehicle branch of
            // onPostExecute.
            default:
                ((VehicleListCallback) this.callback).onStart();
                super.onPreExecute();
                break;
        }
    }

    /**
     * Downloads every question for the level, returning "1" once the whole array is read or "0"
     * after any fetch or parse error.
     */
    private String makeSelectedCategory() {
        String str;
        ArrayList arrayList = this.questions;
        try {
            String str2 = this.level;
            str = "https://questions.example/pe/aunos/?format=json";
            // The checks are independent and their values distinct, so at most one replaces the
            // default path; "5" selects its own path, "1" keeps the default.
            if (str2.equals("2")) {
                str = "https://questions.example/pe/adosas/?format=json";
            }
            if (str2.equals("3")) {
                str = "https://questions.example/pe/adosbs/?format=json";
            }
            if (str2.equals("4")) {
                str = "https://questions.example/pe/atresas/?format=json";
            }
            if (str2.equals("5")) {
                str = "https://questions.example/pe/atresbs/?format=json";
            }
            if (str2.equals("6")) {
                str = "https://questions.example/pe/atrescs/?format=json";
            }
            if (str2.equals("7")) {
                str = "https://questions.example/pe/bdosas/?format=json";
            }
            if (str2.equals("8")) {
                str = "https://questions.example/pe/bdosbs/?format=json";
            }
            if (str2.equals("9")) {
                str = "https://questions.example/pe/bdoscs/?format=json";
            }
            // The body must be a JSON array; anything else throws into the outer catch.
            JSONArray jSONArray = new JSONArray(HttpFetcher.fetch(str));
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                // An entry with success is a status record, not a question; if it lacks MSG,
                // getString throws to the outer catch after success was already updated, giving
                // "0".
                if (jSONObject.has("success")) {
                    this.success = jSONObject.getString("success");
                    this.message = jSONObject.getString("MSG");
                } else {
                    // Entries missing any field are skipped.
                    try {
                        jSONObject.getString("id");
                        String string = jSONObject.getString("pregunta");
                        String string2 = jSONObject.getString("opcion_a");
                        String string3 = jSONObject.getString("opcion_b");
                        String string4 = jSONObject.getString("opcion_c");
                        try {
                            String string5 = jSONObject.getString("opcion_d");
                            try {
                                String string6 = jSONObject.getString("clave");
                                try {
                                    String string7 = jSONObject.getString("imagen");
                                    // Arguments are the question text, the four options, clave and
                                    // imagen, in that order.
                                    arrayList.add(new Question(string, string2, string3, string4, string5, string6, string7));
                                } catch (Exception e) {
                                }
                            } catch (Exception e2) {
                            }
                        } catch (Exception e3) {
                        }
                    } catch (Exception e4) {
                    }
                }
            }
            // "1" only means the array was read: the list may be empty and success and MSG may
            // come from a status entry, so callers check those too.
            return "1";
        } catch (Exception e5) {
            e5.printStackTrace();
            return "0";
        }
    }

    /**
     * Same flow as makeSelectedCategory, but each path asks for random order and at most 40
     * entries.
     */
    private String makeSelectedSubject() {
        ArrayList arrayList = this.questions;
        try {
            String str = this.level;
            String str2 = "https://questions.example/pe/aunos/?format=json&order=random&limit=40";
            if (str.equals("2")) {
                str2 = "https://questions.example/pe/adosas/?format=json&order=random&limit=40";
            }
            if (str.equals("3")) {
                str2 = "https://questions.example/pe/adosbs/?format=json&order=random&limit=40";
            }
            if (str.equals("4")) {
                str2 = "https://questions.example/pe/atresas/?format=json&order=random&limit=40";
            }
            if (str.equals("5")) {
                str2 = "https://questions.example/pe/atresbs/?format=json&order=random&limit=40";
            }
            if (str.equals("6")) {
                str2 = "https://questions.example/pe/atrescs/?format=json&order=random&limit=40";
            }
            if (str.equals("7")) {
                str2 = "https://questions.example/pe/bdosas/?format=json&order=random&limit=40";
            }
            if (str.equals("8")) {
                str2 = "https://questions.example/pe/bdosbs/?format=json&order=random&limit=40";
            }
            if (str.equals("9")) {
                str2 = "https://questions.example/pe/bdoscs/?format=json&order=random&limit=40";
            }
            JSONArray jSONArray = new JSONArray(HttpFetcher.fetch(str2));
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                if (jSONObject.has("success")) {
                    this.success = jSONObject.getString("success");
                    this.message = jSONObject.getString("MSG");
                } else {
                    // The try blocks nest differently here, but any missing field still skips only
                    // that entry.
                    try {
                        jSONObject.getString("id");
                        String string = jSONObject.getString("pregunta");
                        String string2 = jSONObject.getString("opcion_a");
                        String string3 = jSONObject.getString("opcion_b");
                        try {
                            String string4 = jSONObject.getString("opcion_c");
                            try {
                                String string5 = jSONObject.getString("opcion_d");
                                try {
                                    String string6 = jSONObject.getString("clave");
                                    try {
                                        String string7 = jSONObject.getString("imagen");
                                        arrayList.add(new Question(string, string2, string3, string4, string5, string6, string7));
                                    } catch (Exception e) {
                                    }
                                } catch (Exception e2) {
                                }
                            } catch (Exception e3) {
                            }
                        } catch (Exception e4) {
                        }
                    } catch (Exception e5) {
                    }
                }
            }
            return "1";
        } catch (Exception e6) {
            e6.printStackTrace();
            return "0";
        }
    }

    /**
     * Needs no network: fills questions with nine fixed Vehicle rows whatever the level.
     */
    private String makeVehicle() {
        ArrayList arrayList = this.questions;
        try {
            String[][] strArr = {new String[]{"1", "A-I (A1)", "carro", "https://i.imgur.com/yyzwrAY.png", ""}, new String[]{"2", "A-IIA (A2A)", "camioneta", "https://i.imgur.com/kGhBKu9.png", ""}, new String[]{"3", "A-IIB (A2B)", "bus3", "https://i.imgur.com/ECwWPVf.png", ""}, new String[]{"4", "A-IIIA (A3A)", "bus", "https://i.imgur.com/FwLLtl3.png", ""}, new String[]{"5", "A-IIIB (A3B)", "carga3", "https://i.imgur.com/nFcNfJG.png", ""}, new String[]{"6", "A-IIIC (A3C)", "carga4", "https://i.imgur.com/z3XHux5.png", ""}, new String[]{"7", "B-IIA (B2A)", "moto2", "https://i.imgur.com/GIWixMd.png", ""}, new String[]{"8", "B-IIB (B2B)", "motocarga", "https://i.imgur.com/HYYNcnk.png", ""}, new String[]{"9", "B-IIC (B2C)", "mototaxi", "https://i.imgur.com/X18eDbm.png", ""}};
            // The bound is fixed at 9 instead of the table length, so a new row needs the bound
            // raised too.
            for (int i = 0; i < 9; i++) {
                String[] strArr2 = strArr[i];
                // Each row's five columns go to Vehicle in order; the last is always empty.
                arrayList.add(new Vehicle(strArr2[0], strArr2[1], strArr2[2], strArr2[3], strArr2[4]));
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * The cast holds in mode 0, where message is "" or a MSG value.
     */
    private void onPostExecuteCategory(String result) {
        this.callback.onLoaded(result, this.success, (String) this.message, this.questions);
        super.onPostExecute(result);
    }

    private void onPostExecuteSubject(String result) {
        this.callback.onLoaded(result, this.success, (String) this.message, this.questions);
        super.onPostExecute(result);
    }

    /**
     * Reports level and success instead of message, which holds the TaskToken in this mode.
     */
    private void onPostExecuteVehicles(String str) {
        VehicleListCallback vehicleCallback = (VehicleListCallback) this.callback;
        vehicleCallback.onLoaded(str, this.level, this.success, this.questions);
        super.onPostExecute(str);
    }

    @Override
    public final String doInBackground(String... params) {
        // params is ignored; only the mode set at construction decides the work.
        switch (this.mode) {
            case 0:
                return makeSelectedCategory();
            case 1:
                return makeSelectedSubject();
            default:
                return makeVehicle();
        }
    }

    @Override
    public final void onPostExecute(String str) {
        // Runs on the UI thread and must mirror doInBackground's switch so each handler reads the
        // fields its loader filled.
        switch (this.mode) {
            case 0:
                onPostExecuteCategory(str);
                return;
            case 1:
                onPostExecuteSubject(str);
                return;
            default:
                onPostExecuteVehicles(str);
                return;
        }
    }
}
