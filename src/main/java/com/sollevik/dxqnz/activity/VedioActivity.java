/*
 * Plays one video from the Categorya list for the KEY extra. The list is fetched, and play picks
 * the entry whose id equals the "id" extra or, when there is no such extra, the first entry with a
 * video URL. It then shows that entry's title and starts it in the VideoView.
 */
package com.sollevik.dxqnz.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sollevik.dxqnz.R;
import com.sollevik.dxqnz.app.constans.HttpConstants;
import com.sollevik.dxqnz.bean.Categorya;
import com.sollevik.dxqnz.bean.ResponseData;
import com.sollevik.dxqnz.util.GsonUtil;
import com.sollevik.dxqnz.util.JsonValidator;
import com.sollevik.dxqnz.util.StringUtil;

import java.util.ArrayList;

import org.apache.http.Header;

public class VedioActivity extends BaseActivity {
    /**
     * One client per activity, used once in onCreate.
     */
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedio);
        setTitle(getIntent().getStringExtra("KEY"));
        asyncHttpClient.get(HttpConstants.categorya, HttpConstants.indexpic(getIntent().getStringExtra("KEY")), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                if (!new JsonValidator().validate(result)) {
                    Toast.makeText(VedioActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }
                ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                // A non-200 code or a missing list ends silently: no toast and no video.
                if (responseData.getResultcode().equals("200") && responseData.getResultvalue().getCategorya() != null) {
                    play(responseData.getResultvalue().getCategorya());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(VedioActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Example: with no "id" extra and a list [A with an empty URL, B with a URL], B plays. With id
     * "7", only an entry whose id equals "7" matches, even if its URL is empty.
     */
    private void play(ArrayList<Categorya> list) {
        String id = getIntent().getStringExtra("id");
        for (Categorya categorya : list) {
            boolean match = id == null ? !StringUtil.isEmpty(categorya.getVideourl()) : id.equals(categorya.getId());
            if (match) {
                ((TextView) findViewById(R.id.vedio_title)).setText(categorya.getTitle());
                VideoView videoView = findViewById(R.id.vedio_view);
                videoView.setVideoURI(Uri.parse(categorya.getVideourl()));
                videoView.start();
                // Returning stops at the first match. If nothing matches, the title and video stay
                // empty.
                return;
            }
        }
    }
}
