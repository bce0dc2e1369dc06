package app.lottery.listener;

import android.widget.ArrayAdapter;

import com.hh.lotterymanagementsystem.Activity.Register;
import com.hh.lotterymanagementsystem.R;

import app.data.IdHolder;
import app.lottery.db.CustomToast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListCallback implements c.b.e.b_2 {
    public final Register register;

    public ProductListCallback(Register register){
        this.register = register;
    }


    @Override
    public void a(c.b.c.a_2 error) {
        register.finish();
        new CustomToast(register.getApplicationContext(), register.getResources().getString(R.string.retry), R.drawable.ic_info_outline_red_24dp, "#f44336");
    }

    @Override
    public void a(JSONArray response) {
        register.stateNames = new ArrayList<>();
        for (int i=0; i<response.length();i++){
            try {
                JSONObject jsonObject = response.getJSONObject(i);
                IdHolder idHolder = new IdHolder();
                idHolder.count = Integer.parseInt(jsonObject.getString("pid"));

                if (register.getSavedLanguage().equals("eng") || register.getSavedLanguage().equals("")){
                    jsonObject.getString("pnamemyann");
                    register.stateNames.add(jsonObject.getString("pnamemyann"));
                } else {
                    if (register.getSavedLanguage().equals("my")){
                        c.e.a.a.d.b.r.e(jsonObject.getString("pnamemyann"));
                        register.stateNames.add(c.e.a.a.d.b.r.e(jsonObject.getString("pnamemyann")));
                    }
                }

                register.states.add(idHolder);


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(register.getApplicationContext(), android.R.layout.simple_list_item_1, register.stateNames);
        register.stateSpinner.setAdapter(stateAdapter);
    }
}
