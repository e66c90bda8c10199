/*
 * Drives the vehicle screen's progress view and list: onStart shows the progress view, and
 * onLoaded hides it and shows each vehicle's name as a row.
 */
package screens;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import callbacks.LoadCallback;
import models.Vehicle;
import pe.simulacromtc.app.R;

public final class VehicleListCallback implements LoadCallback {
    public final Activity owner;

    public VehicleListCallback(Activity owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart() {
        this.owner.findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }

    /**
     * The result and both strings are ignored; every item is cast to Vehicle, and the rows keep
     * the list's order so that positions match VehicleActivity's lookups.
     */
    @Override
    public final void onLoaded(String result, String level, String success, ArrayList vehicles) {
        this.owner.findViewById(R.id.progress).setVisibility(View.GONE);
        ArrayList<String> names = new ArrayList<>();
        for (Object vehicle : vehicles) {
            names.add(((Vehicle) vehicle).name);
        }
        ((ListView) this.owner.findViewById(R.id.list)).setAdapter(new ArrayAdapter<>(this.owner, android.R.layout.simple_list_item_1, names));
    }
}
