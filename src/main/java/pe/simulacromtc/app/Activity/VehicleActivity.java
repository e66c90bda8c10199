/*
 * Lists the categories loaded by a QuestionLoadTask and opens QuestionsActivity for a pressed row.
 * It passes the vehicle's id as the level, with mode 1 for a tap and 0 for a long press.
 */
package pe.simulacromtc.app.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import app.quiz.QuestionLoadTask;

import models.Vehicle;

import pe.simulacromtc.app.R;

import screens.VehicleListCallback;

import tasks.TaskToken;

/** Lists the licence categories. A tap opens the 40-question exam, a long press all questions. */
public final class VehicleActivity extends Activity {
    /**
     * Kept so that open can read the loaded vehicles from its questions list; a row's position
     * indexes straight into that list.
     */
    private QuestionLoadTask task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ListView list = findViewById(R.id.list);
        list.setOnItemClickListener((parent, view, position, id) -> open(position, 1));
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            open(position, 0);
            // Returning true consumes the long press, so no tap is delivered after it.
            return true;
        });
        this.task = new QuestionLoadTask(new VehicleListCallback(this), new TaskToken());
        this.task.execute();
    }

    private void open(int position, int mode) {
        Vehicle vehicle = (Vehicle) this.task.questions.get(position);
        startActivity(new Intent(this, QuestionsActivity.class).putExtra("level", vehicle.id).putExtra("mode", mode));
    }
}
