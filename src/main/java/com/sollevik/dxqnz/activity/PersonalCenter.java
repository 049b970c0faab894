/*
 * Shows the saved user's name and face when logged in, or a login button otherwise. The choice is
 * made in onStart, so coming back from LoginActivity or GridviewHeadPic shows the updated state.
 */
package com.sollevik.dxqnz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevik.dxqnz.R;
import com.sollevik.dxqnz.application.MyApplication;
import com.sollevik.dxqnz.bean.User;
import com.sollevik.dxqnz.util.StringUtil;

public class PersonalCenter extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        setTitle(getIntent().getStringExtra("KEY"));
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without asking for a result; the view refreshes because onStart runs
                // again when this screen comes back to the front.
                startActivity(new Intent(PersonalCenter.this, LoginActivity.class));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        User user = ((MyApplication) MyApplication.getContext()).getLoginInfo();
        // The same rule as MycollectActivity: an id that converts to 0 means logged out.
        boolean loggedIn = StringUtil.toInt(user.getId()) != 0;
        TextView name = findViewById(R.id.personal_name);
        ImageView face = findViewById(R.id.personal_face);
        // The name and face are shown together and the login button is hidden, or the other way
        // round, so only one of the two is visible.
        name.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        face.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        findViewById(R.id.login_btn).setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        if (loggedIn) {
            name.setText(user.getUsername());
            // The face string goes to Glide as given; for avatars picked in GridviewHeadPic it is
            // an android.resource URI.
            Glide.with(this).load(user.getFace()).into(face);
        }
    }
}
