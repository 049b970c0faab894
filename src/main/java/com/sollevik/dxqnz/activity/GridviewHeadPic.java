/*
 * Offers four built-in avatar drawables in a grid. Tapping one stores an android.resource URI for
 * it as the saved user's face and returns RESULT_OK.
 */
package com.sollevik.dxqnz.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.sollevik.dxqnz.R;
import com.sollevik.dxqnz.application.MyApplication;
import com.sollevik.dxqnz.bean.User;

public class GridviewHeadPic extends BaseActivity {
    /**
     * Order matters: the click handler maps position p to head_(p+1), so the array must list
     * head_1 to head_4 in order.
     */
    private static final int[] HEADS = {R.drawable.head_1, R.drawable.head_2, R.drawable.head_3, R.drawable.head_4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gridview_head_pic);
        GridView gridView = findViewById(R.id.head_grid);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return HEADS.length;
            }

            @Override
            public Object getItem(int position) {
                return HEADS[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused as is. Otherwise a new ImageView is made, and both get
                // their size and image set on every call.
                ImageView imageView = convertView == null ? new ImageView(GridviewHeadPic.this) : (ImageView) convertView;
                // A fixed 160 by 160 cell size in pixels, not dp.
                imageView.setLayoutParams(new GridView.LayoutParams(160, 160));
                imageView.setImageResource(HEADS[position]);
                return imageView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyApplication appContext = (MyApplication) MyApplication.getContext();
                User user = appContext.getLoginInfo();
                user.setFace("android.resource://" + getPackageName() + "/drawable/head_" + (position + 1));
                // Saving it back to the application object lets screens that read getLoginInfo,
                // such as PersonalCenter, show the new face.
                appContext.saveLoginInfo(user);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
