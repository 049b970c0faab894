/*
 * Lists the user's collected items by overriding ReasonActivity.load. It requests the mycollect
 * endpoint with the saved user's phone number instead of the KEY query.
 */
package com.sollevik.dxqnz.activity;

import android.widget.Toast;

import com.sollevik.dxqnz.app.constans.HttpConstants;
import com.sollevik.dxqnz.application.MyApplication;
import com.sollevik.dxqnz.bean.User;
import com.sollevik.dxqnz.util.StringUtil;

public class MycollectActivity extends ReasonActivity {

    @Override
    protected void load() {
        User user = ((MyApplication) MyApplication.getContext()).getLoginInfo();
        // An id that StringUtil.toInt turns into 0 counts as not logged in. A toast is shown, no
        // request is sent, and the list stays empty.
        if (StringUtil.toInt(user.getId()) == 0) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        getList(HttpConstants.mycollect, HttpConstants.MyCollect(user.getTelphone()));
    }
}
