/*
 * Lists doctor entries (Categoryd) in a RecyclerView. The KEY extra sets the title and is sent
 * through HttpConstants.indexpic to the categoryd endpoint; a "200" response replaces the
 * adapter's contents, and any other code shows the server's message.
 */
package com.sollevik.dxqnz.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sollevik.dxqnz.R;
import com.sollevik.dxqnz.adapter.DoctorRecyclerViewAdapter;
import com.sollevik.dxqnz.app.constans.HttpConstants;
import com.sollevik.dxqnz.bean.Categoryd;
import com.sollevik.dxqnz.bean.ResponseData;
import com.sollevik.dxqnz.util.GsonUtil;
import com.sollevik.dxqnz.util.JsonValidator;

import java.util.ArrayList;

import org.apache.http.Header;

public class ProfessorActivity extends BaseActivity {
    /**
     * One client per activity, used once in onCreate.
     */
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    DoctorRecyclerViewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professor);
        String title = getIntent().getStringExtra("KEY");
        setTitle(title);
        RecyclerView recyclerView = findViewById(R.id.professor_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before the request starts, so the callback always has a non-null
        // adapter to fill.
        mAdapter = new DoctorRecyclerViewAdapter(this);
        recyclerView.setAdapter(mAdapter);
        asyncHttpClient.get(HttpConstants.categoryd, HttpConstants.indexpic(title), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                // Malformed JSON stops here with a toast, and the list keeps what it had.
                if (!new JsonValidator().validate(result)) {
                    Toast.makeText(ProfessorActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }
                ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                if (responseData.getResultcode().equals("200")) {
                    ArrayList<Categoryd> categoryd = responseData.getResultvalue().getCategoryd();
                    // Clear comes before add, so a response replaces the rows rather than
                    // appending to them. A "200" with no categoryd list leaves the list empty.
                    mAdapter.clearAdapter();
                    if (categoryd != null) {
                        mAdapter.addData(categoryd);
                    }
                } else {
                    // On a non-200 code the earlier rows stay and only the message is shown.
                    Toast.makeText(ProfessorActivity.this, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Network or HTTP failure: a toast, with the list unchanged.
                Toast.makeText(ProfessorActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
