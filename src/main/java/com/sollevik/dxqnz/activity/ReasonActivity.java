/*
 * Base list screen for Categorya items. onCreate inflates getLayoutId(), takes its title and query
 * from KEY, and calls load. Subclasses override load to pick the request, while getList fetches,
 * validates and refills the shared adapter. Tapping a row opens DetailActivity when the item has
 * no link, or WebViewActivity on that link otherwise.
 */
package com.sollevik.dxqnz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sollevik.dxqnz.R;
import com.sollevik.dxqnz.adapter.DynamicAdapterhome1;
import com.sollevik.dxqnz.app.constans.HttpConstants;
import com.sollevik.dxqnz.bean.Categorya;
import com.sollevik.dxqnz.bean.ResponseData;
import com.sollevik.dxqnz.util.GsonUtil;
import com.sollevik.dxqnz.util.JsonValidator;
import com.sollevik.dxqnz.util.StringUtil;

import java.util.ArrayList;

import org.apache.http.Header;

public class ReasonActivity extends BaseActivity {
    /**
     * One client per activity, shared by every getList call, including those made by subclasses.
     */
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    DynamicAdapterhome1 adapter;
    /**
     * Used as the title, as the default query in load, and as the title handed to DetailActivity.
     * SearchThing replaces it on each search.
     */
    String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses that swap the layout must keep a ListView with the id reason_list.
        setContentView(getLayoutId());
        key = getIntent().getStringExtra("KEY");
        setTitle(key);
        // The "reason" type tag is passed to DynamicAdapterhome1.
        adapter = new DynamicAdapterhome1(this, "reason");
        ListView listView = findViewById(R.id.reason_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns the Categorya at the clicked position, so no cast is needed.
                Categorya categorya = adapter.getItem(position);
                if (StringUtil.isEmpty(categorya.getLink())) {
                    // With no link, the detail screen gets this screen's key as its title.
                    startActivity(DetailActivity.newIntent(ReasonActivity.this, categorya, key));
                } else {
                    Intent intent = new Intent(ReasonActivity.this, WebViewActivity.class);
                    intent.putExtra("link", categorya.getLink());
                    // On the web path, the page title is the item's own title rather than key.
                    intent.putExtra("KEY", categorya.getTitle());
                    startActivity(intent);
                }
            }
        });
        // Called last, after key and adapter are set, because load reads key and getList's
        // callback writes into adapter.
        load();
    }

    /**
     * Subclasses override this to inflate a different layout.
     */
    protected int getLayoutId() {
        return R.layout.activity_reason;
    }

    /**
     * Subclasses override this to send another request or, as SearchThing does, none.
     */
    protected void load() {
        getList(HttpConstants.categorya, HttpConstants.indexpic(key));
    }

    /**
     * Response handling shared by this class and its subclasses; only the URL and parameters
     * differ.
     */
    protected void getList(String url, RequestParams params) {
        asyncHttpClient.get(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                if (!new JsonValidator().validate(result)) {
                    Toast.makeText(ReasonActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }
                ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                if (responseData.getResultcode().equals("200")) {
                    ArrayList<Categorya> categorya = responseData.getResultvalue().getCategorya();
                    // Clear then add: a new response replaces the rows, and a "200" with no
                    // categorya list empties them.
                    adapter.clearAdapter();
                    if (categorya != null) {
                        adapter.addData(categorya);
                    }
                } else {
                    // A non-200 code keeps the current rows and shows the server's message.
                    Toast.makeText(ReasonActivity.this, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(ReasonActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
