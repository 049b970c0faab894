/*
 * Lists the cities string-array resource and returns the tapped city's name to the caller, then
 * closes.
 */
package com.sollevik.dxqnz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sollevik.dxqnz.R;

public class CityListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        // Final so the click listener can index the same array that backs the adapter, which keeps
        // position and city in step.
        final String[] cities = getResources().getStringArray(R.array.cities);
        ListView listView = findViewById(R.id.city_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result code is 2, not RESULT_OK, so the caller has to test for 2 and then
                // read the name from the "city" extra.
                setResult(2, new Intent().putExtra("city", cities[position]));
                finish();
            }
        });
    }
}
