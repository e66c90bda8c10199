/*
 * Shows one category's questions as a plain text list. onCreate reads the level and mode extras
 * from its intent and starts a QuestionLoadTask. The task reports to a callback that toggles the
 * progress view, then either fills the list and toasts any non-empty message, or toasts the server
 * error.
 */
package pe.simulacromtc.app.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import app.quiz.QuestionLoadTask;

import callbacks.LoadCallback;

import models.Question;

import pe.simulacromtc.app.R;

/** The questions of one category: all of them (mode 0) or 40 at random (mode 1). */
public final class QuestionsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        View progress = findViewById(R.id.progress);
        ListView list = findViewById(R.id.list);
        // The callback captures the progress and list views found above, so it can only be built
        // after setContentView has inflated the layout.
        LoadCallback callback = new LoadCallback() {
            @Override
            public void onStart() {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoaded(String result, String success, String message, ArrayList items) {
                progress.setVisibility(View.GONE);
                // Any result other than the string "1" counts as a failure: no adapter is set, so
                // the list stays empty, and the message is not shown.
                if (!result.equals("1")) {
                    Toast.makeText(QuestionsActivity.this, R.string.err_server, Toast.LENGTH_LONG).show();
                    return;
                }
                ArrayList<String> rows = new ArrayList<>();
                for (Object item : items) {
                    Question q = (Question) item;
                    // Each row is the question text followed by the four options, each on its own
                    // line; for example "P3\na) a3\nb) b3\nc) c3\nd) d3".
                    rows.add(q.question + "\na) " + q.optionA + "\nb) " + q.optionB + "\nc) " + q.optionC + "\nd) " + q.optionD);
                }
                list.setAdapter(new ArrayAdapter<>(QuestionsActivity.this, android.R.layout.simple_list_item_1, rows));
                // A non-empty message is toasted only after a successful load, so a status text
                // from the server can appear beside the rows.
                if (!message.isEmpty()) {
                    Toast.makeText(QuestionsActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }
        };
        // When the intent has no mode extra, mode falls back to 1, the 40-question exam; a missing
        // level is passed on as null.
        new QuestionLoadTask(callback, getIntent().getStringExtra("level"), getIntent().getIntExtra("mode", 1)).execute();
    }
}
