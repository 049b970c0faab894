/*
 * Logs in with phone and password. The button hands both fields to login, which requires each to
 * be non-empty, POSTs them, shows the server's message, and on result code "200" stores the
 * returned User in the application object and finishes with RESULT_OK.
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

public class LoginActivity extends BaseActivity {
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    /**
     * Assigned in onCreate and read only by the button's listener.
     */
    EditText phoneEt, pwdEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneEt = findViewById(R.id.phone_et);
        pwdEt = findViewById(R.id.pwd_et);
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is trimmed but the password is not, so leading or trailing spaces in
                // the password are sent as typed.
                login(phoneEt.getText().toString().trim(), pwdEt.getText().toString());
            }
        });
    }

    private void login(String phone, String pwd) {
        // Both fields must be non-empty, or no request is sent.
        if (StringUtil.isEmpty(phone) || StringUtil.isEmpty(pwd)) {
            Toast.makeText(this, "请输入手机号和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // This screen uses POST, while the other requests in these screens use GET.
        asyncHttpClient.post(HttpConstants.login, HttpConstants.Login(phone, pwd), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Decoded with the platform default charset.
                String result = new String(bytes);
                // The body must pass JsonValidator before Gson parses it.
                if (!new JsonValidator().validate(result)) {
                    Toast.makeText(LoginActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }
                ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                // The server's message is shown for every parsed response, both success and
                // failure.
                Toast.makeText(LoginActivity.this, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
                if (responseData.getResultcode().equals("200")) {
                    ((MyApplication) MyApplication.getContext()).saveLoginInfo(responseData.getResultvalue().getUser());
                    // The stored User is the login info that FeedBack, MycollectActivity and
                    // PersonalCenter read later.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Network or HTTP failure leaves the screen open so the user can retry.
                Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
