/*
 * Shows one Categorya item. newIntent copies its fields into string extras, and onCreate reads
 * them back into the title, the description, an HTML-rendered body and an image that Glide loads
 * from the photo string.
 */
package com.sollevik.dxqnz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevik.dxqnz.R;
import com.sollevik.dxqnz.bean.Categorya;

public class DetailActivity extends BaseActivity {

    public static Intent newIntent(Context context, Categorya categorya, String key) {
        Intent intent = new Intent(context, DetailActivity.class);
        // Concatenating with "" makes each field a string. A null field becomes the text "null",
        // not a missing extra.
        intent.putExtra("id", "" + categorya.getId());
        intent.putExtra("title", "" + categorya.getTitle());
        intent.putExtra("desc", "" + categorya.getDescribe());
        intent.putExtra("photo", "" + categorya.getImg());
        intent.putExtra("content", "" + categorya.getContent());
        // KEY carries the calling screen's title, and onCreate uses it as this activity's title.
        intent.putExtra("KEY", key);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("KEY"));
        ((TextView) findViewById(R.id.detail_title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.detail_desc)).setText(intent.getStringExtra("desc"));
        // newIntent always puts a string here, so the null check matters only for intents built
        // some other way; with null, the body is left empty.
        String content = intent.getStringExtra("content");
        ((TextView) findViewById(R.id.detail_content)).setText(content == null ? "" : Html.fromHtml(content));
        Glide.with(this).load(intent.getStringExtra("photo")).into((ImageView) findViewById(R.id.detail_photo));
    }
}
