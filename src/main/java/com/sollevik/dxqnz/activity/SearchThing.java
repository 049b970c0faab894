/*
 * Runs keyword searches against the same Categorya list endpoint that ReasonActivity uses. The
 * emptied load means nothing is fetched on open; a search from the box or from a tapped saved
 * keyword sets key and calls getList.
 */
package com.sollevik.dxqnz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.sollevik.dxqnz.R;
import com.sollevik.dxqnz.app.constans.HttpConstants;
import com.sollevik.dxqnz.db.DatabaseAdapter;
import com.sollevik.dxqnz.util.StringUtil;

import java.util.ArrayList;

/** The saved search keywords and a search box; the results list as ReasonActivity does. */
public class SearchThing extends ReasonActivity {
    EditText searchEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchEt = findViewById(R.id.search_et);
        // The saved keywords are read once when the screen is created.
        final ArrayList<String> keywords = DatabaseAdapter.getInstance(this).queryAll();
        ListView keywordsList = findViewById(R.id.keywords_list);
        keywordsList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, keywords));
        keywordsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The box is filled with the tapped keyword so the visible text matches the query
                // being sent.
                searchEt.setText(keywords.get(position));
                search(keywords.get(position));
            }
        });
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(searchEt.getText().toString().trim());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_thing;
    }

    /**
     * Left empty so ReasonActivity.onCreate sends no request with the KEY extra before the user
     * searches.
     */
    @Override
    protected void load() {
    }

    private void search(String text) {
        // Empty or whitespace-only text shows a toast and sends nothing.
        if (StringUtil.isEmpty(text)) {
            Toast.makeText(this, "请输入关键词", Toast.LENGTH_SHORT).show();
            return;
        }
        // Updating key makes a tapped result open DetailActivity with the search text as its
        // title.
        key = text;
        getList(HttpConstants.categorya, HttpConstants.indexpic(text));
    }
}
