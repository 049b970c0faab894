/*
 * Sends feedback text from the logged-in user. The button passes the trimmed text to send, which
 * rejects empty input, issues a GET with the stored phone number and the text, shows the server's
 * message, and closes the screen when the result code is "200".
 */
package com.sollevik.dxqnz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sollevik.dxqnz.R;
import com.sollevik.dxqnz.app.constans.HttpConstants;
import com.sollevik.dxqnz.application.MyApplication;
import com.sollevik.dxqnz.bean.ResponseData;
import com.sollevik.dxqnz.util.GsonUtil;
import com.sollevik.dxqnz.util.JsonValidator;
import com.sollevik.dxqnz.util.StringUtil;

import org.apache.http.Header;

public class FeedBack extends BaseActivity {
    /**
     * One client per activity instance, used only by send.
     */
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        final EditText feedbackEt = findViewById(R.id.feedback_et);
        findViewById(R.id.feedback_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(feedbackEt.getText().toString().trim());
            }
        });
    }

    private void send(String text) {
        // Empty or whitespace-only input (it was trimmed) shows a toast, and no request is made.
        if (StringUtil.isEmpty(text)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The phone number comes from the User that the application object holds as login info,
        // the one LoginActivity saves.
        String telphone = ((MyApplication) MyApplication.getContext()).getLoginInfo().getTelphone();
        asyncHttpClient.get(HttpConstants.feedback, HttpConstants.FeedBack(telphone, text), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // The body is decoded with the platform default charset before validation.
                String result = new String(bytes);
                // The JSON is checked before Gson parses it, so a malformed body ends in a toast
                // instead of reaching fromJson.
                if (!new JsonValidator().validate(result)) {
                    Toast.makeText(FeedBack.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }
                ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                Toast.makeText(FeedBack.this, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
                // The server's message is shown whatever the code. Only "200" closes the screen,
                // so with any other code the typed text stays for another try.
                if (responseData.getResultcode().equals("200")) {
                    finish();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Network or HTTP failure: only a toast, and the screen stays open.
                Toast.makeText(FeedBack.this, "提交数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
