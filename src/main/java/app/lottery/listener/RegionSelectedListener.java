/*
 * Spinner listener that reloads the township list on Register each time a state is selected.
 */
package app.lottery.listener;

import android.view.View;
import android.widget.AdapterView;

import com.hh.lotterymanagementsystem.Activity.Register;

public class RegionSelectedListener implements AdapterView.OnItemSelectedListener {

    public final Register register;

    public RegionSelectedListener(Register register){
        this.register = register;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position indexes register.states directly, so the adapter must list the
        // states in the same order.
        Register.loadTownsForState(register,register.states.get(position).id);
    }


    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
