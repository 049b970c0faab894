package com.sollevik.dxqnz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sollevik.dxqnz.R;
import com.sollevik.dxqnz.adapter.DynamicAdapterhome1;
import com.sollevik.dxqnz.app.constans.HttpConstants;
import com.sollevik.dxqnz.bean.Categorya;
import com.sollevik.dxqnz.bean.ResponseData;
import com.sollevik.dxqnz.db.DatabaseAdapter;
import com.sollevik.dxqnz.util.GsonUtil;
import com.sollevik.dxqnz.util.JsonValidator;
import com.sollevik.dxqnz.util.StringUtil;

import java.util.ArrayList;

import org.apache.http.Header;

public class SearchThing extends BaseActivity {
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    DynamicAdapterhome1 adapter;
    EditText searchEt;
    String word;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_thing);
        searchEt = (EditText) findViewById(R.id.search_et);
        final ArrayList<String> keywords = DatabaseAdapter.getIntance(this).queryAll();
        ListView keywordsList = (ListView) findViewById(R.id.keywords_list);
        keywordsList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, keywords));
        keywordsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
        adapter = new DynamicAdapterhome1(this, "reason");
        ListView resultList = (ListView) findViewById(R.id.result_list);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(DetailActivity.newIntent(SearchThing.this, adapter.getItem(position), word));
            }
        });
    }

    private void search(String text) {
        if (StringUtil.isEmpty(text)) {
            Toast.makeText(this, "请输入关键词", Toast.LENGTH_SHORT).show();
            return;
        }
        word = text;
        asyncHttpClient.get(HttpConstants.categorya, HttpConstants.indexpic(text), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                if (!new JsonValidator().validate(result)) {
                    Toast.makeText(SearchThing.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }
                ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                if (responseData.getResultcode().equals("200")) {
                    ArrayList<Categorya> categorya = responseData.getResultvalue().getCategorya();
                    adapter.clearAdapter();
                    if (categorya != null) {
                        adapter.addData(categorya);
                    }
                } else {
                    Toast.makeText(SearchThing.this, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(SearchThing.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
