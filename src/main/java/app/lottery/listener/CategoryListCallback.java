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

public class CategoryListCallback implements c.b.e.b_2 {

    public final Register register;

    public CategoryListCallback(Register register){
        this.register = register;
    }


    @Override
    public void a(c.b.c.a_2 error) {
        new CustomToast(register.getApplicationContext(), register.getResources().getString(R.string.retry), R.drawable.ic_check_circle_black_24dp, "#8bc34a");
    }

    @Override
    public void a(JSONArray response) {
        register.townNames = new ArrayList<>();
        for (int i=0; i<response.length();i++){
            try {
                JSONObject jsonObject = response.getJSONObject(i);
                IdHolder idHolder = new IdHolder();
                idHolder.count = Integer.parseInt(jsonObject.getString("cid"));


                if (register.getSavedLanguage().equals("eng") || register.getSavedLanguage().equals("")){
                    jsonObject.getString("cname");
                    register.townNames.add(jsonObject.getString("cname"));
                } else {
                    if (register.getSavedLanguage().equals("my")){
                        c.e.a.a.d.b.r.e(jsonObject.getString("cname"));
                        register.townNames.add(c.e.a.a.d.b.r.e(jsonObject.getString("cname")));
                    }
                }

                register.towns.add(idHolder);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        ArrayAdapter<String> townAdapter = new ArrayAdapter<String>(register.getApplicationContext(), android.R.layout.simple_list_item_1, register.townNames);
        register.townSpinner.setAdapter(townAdapter);
    }
}
