/*
 * Runs the app's main screen. On creation it fetches contact settings, then either shows a consent
 * dialog on first launch or starts push setup when consent is already stored, builds the list
 * header and side menu, and asks for city-specific consultation links. Most requests go through
 * the shared AsyncHttpClient, check the body with JsonValidator, parse a ResponseData and change
 * state only when its resultcode is "200". The bottom-menu clicks swap one screen between the news
 * list with its header, a hospital list and a doctor RecyclerView, and the `title` field records
 * which list is showing for the item click handler. style() maps a code string to a target screen,
 * and its link fallbacks come from the static linkip and webaddress fields, which the contact and
 * city requests fill in.
 */
package com.sollevik.dxqnz.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sollevik.dxqnz.R;
import com.sollevik.dxqnz.adapter.DoctorRecyclerViewAdapter;
import com.sollevik.dxqnz.adapter.DynamicAdapterhome1;
import com.sollevik.dxqnz.adapter.HomeAskRecyclerViewAdapter;
import com.sollevik.dxqnz.adapter.HomeSelecthospitalAdapter;
import com.sollevik.dxqnz.adapter.PermissionAdapter;
import com.sollevik.dxqnz.app.AppManager;
import com.sollevik.dxqnz.app.constans.HttpConstants;
import com.sollevik.dxqnz.application.MyApplication;
import com.sollevik.dxqnz.bean.Articlec;
import com.sollevik.dxqnz.bean.Category;
import com.sollevik.dxqnz.bean.Categorya;
import com.sollevik.dxqnz.bean.Categoryd;
import com.sollevik.dxqnz.bean.Contactus;
import com.sollevik.dxqnz.bean.Onecaseswt;
import com.sollevik.dxqnz.bean.ResponseData;
import com.sollevik.dxqnz.bean.Selkeyword;
import com.sollevik.dxqnz.bean.User;
import com.sollevik.dxqnz.common.UpdateManager;
import com.sollevik.dxqnz.db.DatabaseAdapter;
import com.sollevik.dxqnz.jpush.ExampleUtil;
import com.sollevik.dxqnz.qqlogin.AppConstant;
import com.sollevik.dxqnz.util.GsonUtil;
import com.sollevik.dxqnz.util.JsonValidator;
import com.sollevik.dxqnz.util.StringUtil;
import com.sollevik.dxqnz.util.UIHelper;
import com.sollevik.dxqnz.util.UtanAlertDialog;
import com.sollevik.dxqnz.view.PrivacyPolicyMyView;
import com.sollevik.dxqnz.weidgt.CircleImageView;
import com.sollevik.dxqnz.weidgt.MetaballMenu;
import com.sollevik.dxqnz.weidgt.RippleLayout;
import com.sollevik.dxqnz.weidgt.SlidingMenu;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mingle.widget.ShapeLoadingDialog;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The interfaces route several event sources into this one class: dialog button presses from
 * addDialog, adapter item clicks, ViewPager page changes (all ignored), view clicks from the
 * bottom menu, and clicks from the metaball menu.
 */
public class HomeActivity extends BaseActivity implements DialogInterface.OnClickListener, HomeAskRecyclerViewAdapter.OnItemClickListener, ViewPager.OnPageChangeListener, View.OnClickListener,MetaballMenu.MetaballMenuClickListener{

    /**
     * Created fresh in selectdoctor() each time the doctor tab opens, and filled by the
     * getdoctorlist() callback.
     */
    DoctorRecyclerViewAdapter mAdapter;
    RecyclerView mRecyclerView;
    LinearLayoutManager mLayoutManager;
    /**
     * Keyword titles gathered in selkeyword() just before they are written to the local database.
     * The list is a field, so it keeps its contents between calls.
     */
    private ArrayList<String> items = new ArrayList<>();
    /**
     * Application singleton shared by every method here. It serves as a string property store
     * (getProperty/setProperty), holds the saved login user, and reports network state.
     */
    public static MyApplication appContext = (MyApplication) MyApplication.getContext();
    public static String nicknameString;
    public static String openidString;
    /**
     * Default city for the consultation-link requests and for the booking screen's "city" extra.
     * It is not reassigned in this class: a city picked in CityListActivity goes straight into the
     * requests in onActivityResult instead.
     */
    public static String province = "北京";
    private AlertDialog dialogAdd;
    private EditText editTextAdd, editTextNewPwd;
    CircleImageView login_iv;
    TextView username_id, nightmode, healthstep, personal_ask_tv, personal_booking_tv, personal_reservation_tv, feedback_id, tcyy_tv, title_tv_center,
            user_name, user_pwd, gotobooking, gotoask, user_check, user_collect, user_name_tv_presonal, home_registraion_tv1, home_registraion_tv;
    ImageView home_activity_iv, home_health_vedio, title_mv,home_hospital_iv,home_hospital_iv1, home_activity_iv1, user_head_img_presonal;
    LinearLayout personcenter_activity, ht, titlell, personaltitle,home_hospitalll1,home_hospitalll2,home_activity_iv1ll;
    TextView home_nature_tv, home_specialty_tv, home_content_tv, home_content_tv1, hoemtitle_desc, home_specialty_tv1, home_hospitaltitletv, home_hospitaltitletv1, home_nature_tv1;
    private static final String TAG = "Start";
    int width, height;
    Intent intent;
    Display display;
    private ListView mListView;
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    /**
     * username and pwd hold the values sent by the rename and password requests, so their
     * callbacks can save the same values. link holds the index banner's target URL.
     */
    String username, phoneId, pwd, numberpro, link, address, city = "北京", altitude, longitude;
    public String title;
    /**
     * City-specific consultation entries set by getcityaddress(). The consult button in
     * onClick(View) uses the link of the first entry.
     */
    public ArrayList<Onecaseswt> onecaseswt;
    /**
     * Time of the last "press again to leave" prompt. The back key and the exit menu item both
     * share it to detect a second press within 3000 ms.
     */
    private long exitTime = 0;
    /**
     * Static flag kept true between onResume and onPause, so code outside this instance can tell
     * whether the home screen is in front.
     */
    public static boolean isForeground = false;
    /**
     * Home categories loaded by getcategory() with flag 0. CategoryOnclickListener reads an entry
     * by index when it is clicked.
     */
    private ArrayList<Category> category;
    DynamicAdapterhome1 newsAdapter, adapterd;
    HomeSelecthospitalAdapter hospitalAdapter;
    ArrayList<Categoryd> categoryd;
    ArrayList<Categorya> categorya;
    ArrayList<Selkeyword> selkeywordlist;
    ArrayList<Articlec> articleclist;
    Contactus contactus;
    /**
     * Tab TextViews created by dynamicAdd(), each tagged with its index in initMenu() so one click
     * listener can find its own tab.
     */
    private TextView mButtons[];
    public static QQAuth mQQAuth;
    float density;
    private WindowManager mWindowManager;
    /**
     * Translucent overlay that night() adds to the window manager and that day() or removeSkin()
     * take away.
     */
    private View myView;
    private boolean isFirst;
    private SharedPreferences skinSp;
    private ActionBar supportActionBar;
    private String type;
    public static String LOCATION_BCR = "location_bcr";
    private static final String NIGHT = "night";
    private static final String DAY = "day";
    SlidingMenu mMenu;
    /**
     * Shared static views and links. linkip is filled per city by getcityip/getcityaddress and
     * webaddress by getUsPhone. style() falls back from a passed link to linkip and then to
     * webaddress.
     */
    public static RippleLayout ripple;
    public static ImageButton add;
    public static String linkip, telphone, webaddress;
    /**
     * Copy of the flag argument of getcategory(), read inside its response callback. Only the
     * value 0 makes the callback bind category images.
     */
    int flag = 0;
    /**
     * The six category ImageViews in the list header, filled in init() before getcategory() loads
     * images into them.
     */
    private ArrayList<ImageView> cativlist = new ArrayList<>();
    SharedPreferences preferences;
    private ShapeLoadingDialog shapeLoadingDialog;
    private MessageReceiver mMessageReceiver;
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * what codes for mHandler. Each carries either an alias string or a tag set in msg.obj.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;
    /**
     * Action that MessageReceiver listens for. It is the only action registered in
     * registerMessageReceiver().
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.hnxfsh.shop.MESSAGE_RECEIVED_ACTION";
    /**
     * Sends alias or tag updates to JPush from the main thread. The callbacks below post to it
     * again after a timeout, so a retry goes through the same path as the first call.
     */
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;

                case MSG_SET_TAGS:
                    Log.d(TAG, "Set tags in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), null, (Set<String>) msg.obj, mTagsCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };
    /**
     * Handles the result of a tag update. Code 0 is logged as success. Code 6002 (timeout) posts
     * the same tag set again after 60 seconds, but only while ExampleUtil reports a connection.
     * Any other code is only logged as an error.
     */
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        // 1000 * 60 = 60,000 ms, which matches the "try again after 60s" message.
                        // The retry re-enters mHandler with MSG_SET_TAGS.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }
    };
    /**
     * Same retry rules as mTagsCallback, but for an alias. On code 6002 it sends the alias back
     * through MSG_SET_ALIAS so JPush is called with a null tag set again.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias successid=";
                    Log.i(TAG, logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }
    };
    public Bitmap bitmap = null;
    /**
     * Both branches write into the `intent` field, so that field must be assigned before either
     * message arrives. what 0 stores the nickname as extra "a". what 1 adds the bitmap as extra
     * "b", starts that intent and closes this screen, so it has to come last.
     */
    Handler userInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                JSONObject jsonObject = (JSONObject) msg.obj;
                if (jsonObject.has("nickname")) {
                    try {
                        nicknameString = jsonObject.getString("nickname");
                        intent.putExtra("a", nicknameString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (msg.what == 1) {
                Bitmap b = (Bitmap) msg.obj;
                intent.putExtra("b", b);
                startActivity(intent);
                finish();
            }
        }
    };

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mian_activity);
        supportActionBar = getSupportActionBar();
        mWindowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        ButterKnife.bind(this);
        // Starts the contact request early because the consent dialog's agreement and policy links
        // read the "agreement" and "policy" properties that this request stores.
        getUsPhone();
        preferences = getSharedPreferences("first", MODE_PRIVATE);
        // "homeys" defaults to true, so a fresh install shows the consent dialog. It becomes false
        // only when the agree button commits it.
        isFirst = preferences.getBoolean("homeys", true);
        if (isFirst) {
            clickys();
        } else {
            initjpush();
        }
        init();
        getcityip(province);
    }

    /**
     * Asks for storage permission through PermissionAdapter. Only on grant does it run the
     * optional silent update check and the keyword sync. On denial nothing runs, so the local
     * keyword table keeps its old contents.
     */
    public void getPermission() {
        PermissionAdapter.getInstance(this).requestStoragePermission(new PermissionAdapter.PermissionVerifyCallBack() {
            @Override
            public void onPermissionGet() {
                if (appContext.isCheckUp()) {
                    UpdateManager.getUpdateManager().checkAppUpdate(HomeActivity.this, false);
                }
                selkeyword();
            }

            @Override
            public void onPermissionLost() {

            }
        });
    }

    /**
     * Shows the consent dialog and wires its controls. The agreement links, the agree button and
     * the refuse button are the only ways out, because outside touches are disabled.
     */
    public void clickys() {
        // Skips the dialog when the activity is already finishing, since showing a dialog on a
        // closing window is not allowed.
        if (!this.isFinishing()) {
            final AlertDialog dialog = PrivacyPolicyMyView.myBuilder(HomeActivity.this).show();
            int m = getBaseContext().getResources().getDisplayMetrics().widthPixels;
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Dialog width is 70% of the screen width in pixels. For example, 1080 px gives
            // (int)(1080 * 0.70) = 756 px.
            params.width = (int) (m * 0.70);
            params.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(false);
            // The controls come from PrivacyPolicyMyView.CustomView, the view that the builder
            // just showed. That is why these lookups have to follow the show() call above.
            Button agreeButton = PrivacyPolicyMyView.CustomView.findViewById(R.id.privacypolicy_btn);
            Button refuseprivacypolicy_btn = PrivacyPolicyMyView.CustomView.findViewById(R.id.refuseprivacypolicy_btn);
            final CheckBox agreementCheckBox = PrivacyPolicyMyView.CustomView.findViewById(R.id.agreementCheckBox);
            TextView agreementtv1 = PrivacyPolicyMyView.CustomView.findViewById(R.id.agreementtv1);
            TextView privacypolicy_tv = PrivacyPolicyMyView.CustomView.findViewById(R.id.privacypolicy_tv);
            privacypolicy_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
            agreementtv1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HomeActivity.this, PrivacyAgreementActivity.class);
                    intent.putExtra("link", appContext.getProperty("agreement"));
                    intent.putExtra("KEY", "用户协议");
                    // Request code 33 makes onActivityResult start push when the agreement screen
                    // returns RESULT_OK.
                    HomeActivity.this.startActivityForResult(intent, 33);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });
            TextView agreementtv2 = PrivacyPolicyMyView.CustomView.findViewById(R.id.agreementtv2);
            agreementtv2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HomeActivity.this, PrivacyAgreementActivity.class);
                    intent.putExtra("link", appContext.getProperty("policy"));
                    intent.putExtra("KEY", "隐私政策");
                    HomeActivity.this.startActivityForResult(intent, 33);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });
            agreeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agreement counts only when the checkbox is ticked. commit() writes the flag
                    // synchronously before the dialog closes and push starts, so the next launch
                    // goes straight to initjpush().
                    if (agreementCheckBox.isChecked()) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("homeys", false);
                        editor.commit();
                        dialog.dismiss();
                        initjpush();
                    } else {
                        Toast.makeText(HomeActivity.this, "请先阅读用户协议与隐私政策并勾选同意内容", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            refuseprivacypolicy_btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refusing consent closes the whole app through AppManager rather than just
                    // this dialog.
                    AppManager.getAppManager().AppExit(HomeActivity.this);
                }
            });
        }
    }

    /**
     * 首页图片
     */
    protected void Indeximg() {
        // Loads the index banner. The image goes into home_activity_iv1, the target URL is kept in
        // the `link` field, the caption goes into hoemtitle_desc, and tapping the banner block
        // opens the link through style("3").
        asyncHttpClient.get(HttpConstants.indeximg, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(result)) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                } else {
                    ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                    if (responseData.getResultcode().equals("200")) {
                        Glide.with(HomeActivity.this).load(responseData.getResultvalue().getIndeximg().getImgurl()).into(home_activity_iv1);
                        // The link is kept in a field, and the click listener reads it when
                        // tapped, so a tap always uses the last banner loaded.
                        link = responseData.getResultvalue().getIndeximg().getLink();
                        ((TextView) findViewById(R.id.hoemtitle_desc)).setText(responseData.getResultvalue().getIndeximg().getTitle());
                        home_activity_iv1ll.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Code "3" opens WebViewActivity. If this link is empty, style()
                                // falls back to linkip and then to webaddress.
                                style("3", "健康关爱",link);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * Loads the second header image into home_activity_iv and saves its target as the "link"
     * property. The click handler set in init() passes an empty link, so the tap itself resolves
     * through linkip or webaddress.
     */
    protected void listpic1() {
        asyncHttpClient.get(HttpConstants.listpic1, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(result)) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                } else {
                    ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                    if (responseData.getResultcode().equals("200")) {
                        Glide.with(HomeActivity.this).load(responseData.getResultvalue().getListpic1().getImgurl()).into(home_activity_iv);
                        appContext.setProperty("link", responseData.getResultvalue().getListpic1().getLink());
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * Syncs the search keywords into the local database, but only when the server's resultmsg
     * differs from the stored "keytime" property, which acts as a version stamp.
     */
    protected void selkeyword() {
        asyncHttpClient.get(HttpConstants.selkeyword, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(result)) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                } else {
                    ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                    if (responseData.getResultcode().equals("200")) {
                        selkeywordlist = responseData.getResultvalue().getSelkeyword();
                        String keytime = "";
                        try {
                            // If getProperty returns null, keytime.equals throws. The catch block
                            // then treats the response as a first sync: it stores the stamp and
                            // rebuilds the table.
                            keytime = appContext.getProperty("keytime");
                            if (!keytime.equals(responseData.getResultmsg())) {
                                appContext.setProperty("keytime", responseData.getResultmsg());
                                for (int j = 0; j < selkeywordlist.size(); j++) {
                                    items.add(selkeywordlist.get(j).getTitle());
                                }
                                // deleteAll followed by insertInfo replaces the whole table rather
                                // than merging, so the table ends up holding exactly what is in
                                // items.
                                DatabaseAdapter.getInstance(HomeActivity.this).deleteAll();
                                DatabaseAdapter.getInstance(HomeActivity.this).insertInfo(items);
                            }
                        } catch (Exception e) {
                            appContext.setProperty("keytime", responseData.getResultmsg());
                            // The catch block also runs when the keyword list itself was null, so
                            // it checks the list before reading its size.
                            if (selkeywordlist != null) {
                                for (int j = 0; j < selkeywordlist.size(); j++) {
                                    items.add(selkeywordlist.get(j).getTitle());
                                }
                            }
                            DatabaseAdapter.getInstance(HomeActivity.this).deleteAll();
                            DatabaseAdapter.getInstance(HomeActivity.this).insertInfo(items);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * Fetches the contact settings and saves each one as an application property. The consent
     * links, the menu links and the dialer read these properties later, and webaddress becomes the
     * last-resort link for style().
     */
    protected void getUsPhone() {
        asyncHttpClient.get(HttpConstants.contactus, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(result)) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                } else {
                    ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                    if (responseData.getResultcode().equals("200")) {
                        contactus = responseData.getResultvalue().getContactus();
                        if (contactus != null) {
                            // Concatenating with "" turns a null phone or web value into the text
                            // "null" instead of a null reference. Later code that calls methods on
                            // these fields therefore gets a string.
                            telphone = "" + contactus.getPhone();
                            webaddress = "" + contactus.getWeb();
                            appContext.setProperty("telphone", telphone);
                            appContext.setProperty("telphone", telphone);
                            appContext.setProperty("web", contactus.getWeb());
                            appContext.setProperty("companyaddress", contactus.getAbout());
                            appContext.setProperty("agreement", contactus.getAgreement());
                            appContext.setProperty("policy", contactus.getPolicy());
                            appContext.setProperty("treatypolicy", contactus.getTreatypolicy());
                            appContext.setProperty("downloadaddress", contactus.getDownload());
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(HomeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 极光初始化
     */
    private void initjpush() {
        // Several paths call this: consent given, agreement screen returning OK, and the settings
        // screen returning 100. registerMessageReceiver() returns early when a receiver already
        // exists, so repeated calls do not register it twice.
        getPermission();
        appContext.initsdk();
        registerMessageReceiver();
        JPushInterface.init(appContext);
    }

    @Override
    protected void onStart() {
        // Runs each time the screen becomes visible, after onCreate has assigned login_iv. A login
        // id that converts to a non-zero number counts as logged in. In that case the face image
        // is loaded into both avatars with full disk caching; otherwise the title avatar gets the
        // placeholder background.
        if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
            Glide.with(this).load(appContext.getLoginInfo().getFace()).diskCacheStrategy(DiskCacheStrategy.ALL).into(login_iv);
            Glide.with(this).load(appContext.getLoginInfo().getFace()).diskCacheStrategy(DiskCacheStrategy.ALL).into(user_head_img_presonal);
        } else {
            login_iv.setBackgroundResource(R.drawable.sale_nopic);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the push receiver if one is registered. The night overlay was added straight
        // to the WindowManager rather than to the layout, so it is removed here when the saved
        // skin is night.
        super.onDestroy();
        if (mMessageReceiver != null) {
            unregisterReceiver(mMessageReceiver);
        }
        String skin = skinSp.getString("skin", "");
        if (skin.equals(NIGHT)) {
            removeSkin();
        }
    }

    /**
     * Central navigation switch that maps a code string to a screen. Codes come from server
     * category data through CategoryOnclickListener and from fixed calls in this class. Codes not
     * listed here, such as "7", do nothing.
     */
    private void style(String style, String title,String link) {
        if (style.equals("0")) {
            Intent intent = new Intent(HomeActivity.this, ReasonActivity.class);
            stylehome(title, intent);
        } else if (style.equals("1")) {//资讯
            Intent intent = new Intent(HomeActivity.this, ReasonActivity1.class);
            stylehome(title, intent);
        } else if (style.equals("2")) {//名医
            Intent intent = new Intent(HomeActivity.this, ProfessorActivity.class);
            stylehome(title, intent);
        } else if (style.equals("3")) {//在线问诊
            Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
            try {
                if (link.equals("")) {
                    if (linkip.equals("")) {
                        intent.putExtra("link", webaddress);
                    } else {
                        intent.putExtra("link", linkip);
                    }
                } else {
                    intent.putExtra("link", link);
                }
            } catch (Exception e) {
                intent.putExtra("link", webaddress);
            }
            stylehome(title, intent);

        } else if (style.equals("4")) {//预约挂号
            Intent intent = new Intent(HomeActivity.this, ProfessorOrderActivity.class);
            // The booking screen also receives the current province and a fixed disease type along
            // with the resolved link.
            intent.putExtra("city", province);
            try {
                if (link.equals("")) {
                    if (linkip.equals("")) {
                        intent.putExtra("link", webaddress);
                    } else {
                        intent.putExtra("link", linkip);
                    }
                } else {
                    intent.putExtra("link", link);
                }
            } catch (Exception e) {
                intent.putExtra("link", webaddress);
            }
            intent.putExtra("diseasetype", "癫痫");
            stylehome(title, intent);
        } else if (style.equals("5")) {//拨打电话
            try {
                Intent phoneIntent = new Intent();
                phoneIntent.setAction("android.intent.action.DIAL");
                // ACTION_DIAL opens the dialer with the stored number filled in and does not place
                // the call. Any failure to start it, such as no dialer app, is swallowed.
                phoneIntent.setData(Uri.parse("tel:" + telphone));
                startActivity(phoneIntent);
            } catch (Exception e) {
                Log.d("tag", "e");
            }
        } else if (style.equals("6")) {//加入QQ群
            // Code "6" signs in through the QQ SDK first. The group join only happens in the login
            // callback.
            LoginQQ();
        } else if (style.equals("8")) {//医院简介
            Intent intent = new Intent(HomeActivity.this, Organization.class);
            stylehome(title, intent);

        } else if (style.equals("9")) {//城市列表
            Intent intent = new Intent(this, CityListActivity.class);
            // Codes 9 and 12 both use request code 2. onActivityResult only acts on it when the
            // result code is also 2 and the result carries a "city" extra.
            startActivityForResult(intent, 2);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if (style.equals("10")) {//视频
            Intent intent = new Intent(HomeActivity.this, VedioActivity.class);
            stylehome(title, intent);
        } else if (style.equals("11")) {//个人中心
            Intent intent = new Intent(HomeActivity.this, PersonalCenter.class);
            stylehome("个人中心", intent);
        } else if (style.equals("12")) {//搜索
            Intent intent = new Intent(HomeActivity.this, SearchThing.class);
            startActivityForResult(intent, 2);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if (style.equals("13")) {//条款政策
            Intent intent = new Intent(HomeActivity.this, PrivacyAgreementActivity.class);
            try {
                if (link.equals("")) {
                    if (linkip.equals("")) {
                        intent.putExtra("link", webaddress);
                    } else {
                        intent.putExtra("link", linkip);
                    }
                } else {
                    intent.putExtra("link", link);
                }
            } catch (Exception e) {
                intent.putExtra("link", webaddress);
            }
            stylehome(title, intent);
        }
    }

    /**
     * Puts the title under "KEY", starts the screen and plays the slide-in animation. A null
     * intent does nothing.
     */
    public void stylehome(String title, Intent intent) {
        if (intent != null) {
            intent.putExtra("KEY", title);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * Builds the home screen. It checks the network, reapplies the saved skin, records screen
     * size, inflates the list header, binds the side-menu views and the list click handler, and
     * finally shows the news tab.
     */
    private void init() {
        // Without a network connection the Wi-Fi picker is opened, but the rest of the setup still
        // runs, so the requests below may fail and show their failure toasts.
        if (!appContext.isNetworkConnected()) {
            Toast.makeText(HomeActivity.this, "没有网络，请获取网络！", Toast.LENGTH_SHORT).show();
            Intent wifiIntent = new Intent();
            wifiIntent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
            wifiIntent.putExtra("extra_prefs_show_button_bar", true);
            wifiIntent.putExtra("wifi_enable_next_on_connect", true);
            HomeActivity.this.startActivity(wifiIntent);
        }
        skinSp = getSharedPreferences("skinchange", Activity.MODE_PRIVATE);
        String skin = skinSp.getString("skin", "");
        // An empty "skin" value means the user never chose one, so no overlay change is made. Any
        // stored value other than "night" goes through day().
        if (skin != null && !skin.equals("")) {
            if (skin.equals(NIGHT)) {
                night();
            } else {
                day();
            }
        }
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels;  // 屏幕宽度（像素）
        height = metric.heightPixels;  // 屏幕高度（像素）
        density = metric.density;  // 屏幕密度
        // Screen size is saved as decimal strings in pixels, for example "1080" and "1920", so
        // other screens can read it from the property store.
        appContext.setProperty("pwidth", Integer.toString(width));
        appContext.setProperty("pheight", Integer.toString(height));
        getcityaddress(province);
        shapeLoadingDialog = new ShapeLoadingDialog(this);
        shapeLoadingDialog.setLoadingText("加载中...");
        titlell = findViewById(R.id.titlell);
        mListView = findViewById(R.id.category_son_listview);
        // Inflated without a parent because it becomes a ListView header. It also holds the
        // category images, banners, tab bar and registration buttons that later callbacks fill.
        ht = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.home_toplistview, null);
        title_mv = findViewById(R.id.title_mv);
        title_mv.setVisibility(View.GONE);
        cativlist.add(ht.findViewById(R.id.category1));
        cativlist.add(ht.findViewById(R.id.category2));
        cativlist.add(ht.findViewById(R.id.category3));
        cativlist.add(ht.findViewById(R.id.category4));
        cativlist.add(ht.findViewById(R.id.category5));
        cativlist.add(ht.findViewById(R.id.category6));
        home_activity_iv = ht.findViewById(R.id.home_activity_iv);
        home_activity_iv1 = ht.findViewById(R.id.home_activity_iv1);
        // These requests start only after home_activity_iv and home_activity_iv1 are assigned,
        // because their callbacks load images into those views.
        Indeximg();
        listpic1();
        home_activity_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                style("3", "在线咨询","");
            }
        });
        home_activity_iv1ll= ht.findViewById(R.id.home_activity_iv1ll);
        hoemtitle_desc = ht.findViewById(R.id.hoemtitle_desc);
        mMenu = findViewById(R.id.main_ll);
        ((MetaballMenu) this.findViewById(R.id.metaball_menu)).setMenuClickListener(this);
        user_head_img_presonal = mMenu.findViewById(R.id.user_head_img_presonal);
        user_name_tv_presonal = mMenu.findViewById(R.id.user_name_tv_presonal);
        gotobooking = mMenu.findViewById(R.id.gotobooking);
        gotoask = mMenu.findViewById(R.id.gotoask);
        personaltitle = mMenu.findViewById(R.id.personaltitle);
        personaltitle.setVisibility(View.GONE);
        user_pwd = mMenu.findViewById(R.id.user_pwd_id);
        user_collect = mMenu.findViewById(R.id.user_collect_id);
        user_check = mMenu.findViewById(R.id.user_check_id);
        tcyy_tv = mMenu.findViewById(R.id.tcyy_tv);
        feedback_id = mMenu.findViewById(R.id.feedback_id);
        username_id = mMenu.findViewById(R.id.username_id);
        nightmode = mMenu.findViewById(R.id.nightmode);
        healthstep = mMenu.findViewById(R.id.healthstep);
        personcenter_activity = findViewById(R.id.personcenter_activity_id);
        TextView doctormore_home = ht.findViewById(R.id.doctormore_home);
        //跳转到更多
        doctormore_home.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                style("1", "每日资讯","");
            }
        });
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels;  // 屏幕宽度（像素）
        height = metric.heightPixels;  // 屏幕高度（像素）
        display = this.getWindowManager().getDefaultDisplay();
        title_tv_center = findViewById(R.id.title_tv_center);
        title_tv_center.setVisibility(View.VISIBLE);
        login_iv = findViewById(R.id.login_iv);
        login_iv.setVisibility(View.VISIBLE);
        login_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenu.toggle();
            }
        });
        // In news mode the header sits at list position 0, so position - 1 gives the adapter
        // index. For example, position 3 reads item 2, and a tap on the header is ignored. In
        // hospital mode the header was removed, so the position is used as is.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (title.equals("每日资讯")) {
                    if (position < 1) {
                        return;
                    }
                    Categorya categorya = newsAdapter.getItem(position - 1);
                    // An item with an empty link opens either a video screen or the article detail
                    // screen. Any non-empty link opens a web view titled with the article title.
                    if (categorya.getLink().equals("")) {
                        if (!StringUtil.isEmpty(categorya.getVideourl())) {
                            Intent intent = new Intent(HomeActivity.this, VedioActivity.class);
                            Bundle bundle = new Bundle();
                            // For sort "2", KEY and KEYID go straight onto the intent and the
                            // bundle carries only the id. For the other cases KEY and id both go
                            // in the bundle, which putExtras merges into the intent.
                            if (categorya.getSort() == null) {
                                bundle.putString("KEY", "视频");
                                bundle.putString("id", "" + categorya.getId());
                            } else if (categorya.getSort().equals("2")) {
                                bundle.putString("id", "" + categorya.getId());
                                intent.putExtra("KEY", "专家视频");
                                intent.putExtra("KEYID", categorya.getSid());
                            } else {
                                bundle.putString("KEY", title);
                                bundle.putString("id", "" + categorya.getId());
                            }
                            intent.putExtras(bundle);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(HomeActivity.this, DetailActivity.class);
                            intent.putExtra("id", "" + categorya.getId());
                            intent.putExtra("title", "" + categorya.getTitle());
                            intent.putExtra("desc", "" + categorya.getDescribe());
                            // The detail screen gets the first image of the article's image list
                            // as its photo.
                            intent.putExtra("photo", "" + categorya.getImgs().get(0));
                            intent.putExtra("content", "" + categorya.getContent());
                            intent.putExtra("KEY", title);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(HomeActivity.this, WebViewActivity.class);
                        intent.putExtra("link", categorya.getLink());
                        intent.putExtra("KEY", categorya.getTitle());
                        startActivity(intent);
                    }
                } else if (title.equals("推荐医院")) {
                    Categorya categorya = hospitalAdapter.getItem(position);
                    Intent intent = new Intent();
                    intent.setClass(HomeActivity.this, DetailActivity.class);
                    intent.putExtra("id", "" + categorya.getId());
                    intent.putExtra("title", "" + categorya.getTitle());
                    intent.putExtra("desc", "" + categorya.getDescribe());
                    intent.putExtra("photo", "" + categorya.getImg());
                    intent.putExtra("content", "" + categorya.getContent());
                    intent.putExtra("KEY", title);
                    startActivity(intent);
                }
            }
        });
        TextView homedrop = findViewById(R.id.homedrop);
        // The badge shows a random count from 0 to 99. 0 leaves the text unchanged, 1–98 shows the
        // number (for example 42 gives "42"), and 99 shows "99+".
        Random random = new Random();
        int count = random.nextInt(100);
        if (count > 0) {
            if (count < 99) {
                homedrop.setText("" + count);
            } else {
                homedrop.setText("99+");
            }
            homedrop.setTextSize(10);
            homedrop.setTextColor(Color.WHITE);

        }
        home_registraion_tv = ht.findViewById(R.id.home_registraion_tv);
        home_registraion_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap first reports itself through addNumber() and then navigates. The report
                // is not awaited.
                addNumber();
                style("3", "在线咨询","");
            }
        });
        home_registraion_tv1 = ht.findViewById(R.id.home_registraion_tv1);
        home_registraion_tv1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addNumber();
                style("4", "预约挂号","");

            }
        });
        // The header registration buttons get their text from the counter request. They keep their
        // layout text until it answers.
        shownumberhome();
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        homepage();
    }

    /**
     * Switches to the news tab. title is set before the requests so the item click handler
     * branches correctly. The header is removed before it is added so repeated calls leave exactly
     * one header.
     */
    public void homepage() {
        title = "每日资讯";
        mRecyclerView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mListView.removeHeaderView(ht);
        mListView.addHeaderView(ht);
        title_tv_center.setText(R.string.app_name);
        personcenter_activity.setVisibility(View.GONE);
        titlell.setVisibility(View.VISIBLE);
        // Flag 0 is the only value that makes the getcategory() callback bind the six category
        // images.
        getcategory(HttpConstants.category, 0);
        // Fetches the tab names. Its callback calls initMenu(), which in turn loads the first
        // tab's articles into a new adapter.
        getsontype(HttpConstants.articlec, title);
        // These side-menu listeners are the same ones personcenterloginin() sets. Whichever method
        // runs last defines the handlers, so both copies must change together.
        gotobooking.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                style("4", "预约挂号","");
            }
        });
        gotoask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                style("3", "在线咨询","");

            }
        });
        user_head_img_presonal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
                    Intent intent = new Intent(HomeActivity.this,GridviewHeadPic.class);
                    HomeActivity.this.startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    personcentershowlogin();
                }
            }
        });
        user_name_tv_presonal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
                    addDialog("修改昵称", user_name_tv_presonal.getText().toString());
                } else {
                    personcentershowlogin();
                }
            }
        });
        user_pwd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
                    addDialog("修改密码", "输入旧密码");
                } else {
                    personcentershowlogin();
                }
            }
        });
        user_collect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, MycollectActivity.class);
                intent.putExtra("KEY", "我的收藏");
                HomeActivity.this.startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        user_check.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appContext.isCheckUp()) {
                    UpdateManager.getUpdateManager().checkAppUpdate(HomeActivity.this, true);
                }
            }
        });
        username_id.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, PrivacyAgreementActivity.class);
                intent.putExtra("link", appContext.getProperty("policy"));
                intent.putExtra("KEY", "隐私政策");
                HomeActivity.this.startActivityForResult(intent, 33);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        nightmode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, PrivacyAgreementActivity.class);
                intent.putExtra("link", appContext.getProperty("agreement"));
                intent.putExtra("KEY", "用户协议");
                HomeActivity.this.startActivityForResult(intent, 33);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        healthstep.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(HomeActivity.this, SettingActivity.class);
                intent.putExtra("aid", "随机");
                intent.putExtra("atitle", "设置中心");
                intent.putExtra("adesc", "");
                intent.putExtra("aphoto", "");
                intent.putExtra("alink", "");
                intent.putExtra("gstyle", "");
                intent.putExtra("categorygtitle", "设置中心");
                HomeActivity.this.startActivityForResult(intent, 34);
            }
        });
        feedback_id.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, FeedBack.class);
                HomeActivity.this.startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        tcyy_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two-press exit. The first tap shows a toast and records the time; a second tap
                // within 3000 ms opens the exit dialog. For example, taps at t and t+2000 open the
                // dialog, while a tap at t+4000 only prompts again.
                if ((System.currentTimeMillis() - exitTime) > 3000) {
                    Toast.makeText(HomeActivity.this,
                            "再按一次将离开应用", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    UtanAlertDialog.showExitDialog(HomeActivity.this, appContext);
                }
            }
        });
    }

    /**
     * Opens the hospital list. The header is removed so list positions match adapter indexes, and
     * a new adapter is attached before the request so its callback has something to fill.
     */
    public void selecthospital() {
        title = "推荐医院";
        title_tv_center.setText(title);
        mListView.removeHeaderView(ht);
        mRecyclerView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        personcenter_activity.setVisibility(View.GONE);
        hospitalAdapter = new HomeSelecthospitalAdapter(this);
        mListView.setAdapter(hospitalAdapter);
        recommendHospital(HttpConstants.articlec, title);
    }

    /**
     * The request starts before mAdapter is created. Its callback is handled only after this
     * method returns, so the adapter exists by the time data arrives.
     */
    public void selectdoctor() {
        title = "癫痫名医";
        mRecyclerView.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        title_tv_center.setText("癫痫名医");
        getdoctorlist(HttpConstants.categoryd, title);
        mAdapter = new DoctorRecyclerViewAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Replaces the doctor list only when the response has at least one entry. An empty or missing
     * list keeps the current rows. A non-200 result shows the server's message.
     */
    protected void getdoctorlist(final String url, String title) {
        asyncHttpClient.get(url, HttpConstants.indexpic(title), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(result)) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                } else {
                    ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                    if (responseData.getResultcode().equals("200")) {
                        categoryd = responseData.getResultvalue().getCategoryd();
                        if (categoryd != null && categoryd.size() > 0) {
                            mAdapter.clearAdapter();
                            mAdapter.addData(categoryd);
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(HomeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads one news tab into newsAdapter. The query is built from the tab name by
     * HttpConstants.indexpic, and an empty result leaves the current rows in place.
     */
    protected void getAllStatusLista(final String url, String title) {
        asyncHttpClient.get(url, HttpConstants.indexpic(title), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(result)) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                } else {
                    ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                    if (responseData.getResultcode().equals("200")) {
                        categorya = responseData.getResultvalue().getCategorya();
                        if (categorya != null && categorya.size() > 0) {
                            newsAdapter.clearAdapter();
                            newsAdapter.addData(categorya);
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(HomeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the news tab names. Only a non-empty list rebuilds the tab bar and adapter, so an
     * empty response keeps the previous tabs.
     */
    protected void getsontype(final String url, String title) {
        asyncHttpClient.get(url, HttpConstants.indexpic(title), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(result)) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                } else {
                    ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                    if (responseData.getResultcode().equals("200")) {
                        articleclist = responseData.getResultvalue().getArticlec();
                        if (articleclist != null && articleclist.size() > 0) {
                            initMenu(articleclist);
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(HomeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rebuilds the tab bar from scratch with one TextView per entry. The first tab is highlighted
     * with the title color and white text, the rest are white with black text. A null list leaves
     * the bar empty.
     */
    public static void dynamicAdd(LinearLayout nu_pro_bar, ArrayList<Articlec> articleclist) {
        if (nu_pro_bar.getChildCount() != 0) {
            nu_pro_bar.removeAllViews();
        }
        if (articleclist != null) {
            for (int i = 0; i < articleclist.size(); i++) {
                TextView tv = new TextView(nu_pro_bar.getContext());
                tv.setText(articleclist.get(i).getNname());
                if (i == 0) {
                    tv.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.title_color));
                    tv.setTextColor(Color.WHITE);
                } else {
                    tv.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.white));
                    tv.setTextColor(Color.BLACK);
                }
                tv.setTextSize(16);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(26, 16, 26, 16);
                nu_pro_bar.addView(tv);
            }
        }
    }

    /**
     * Each call makes a new news adapter, loads the first tab's articles and wires the tab clicks.
     * It expects a non-empty list, which getsontype() checks before calling.
     */
    private void initMenu(final ArrayList<Articlec> articleclist) {
        LinearLayout nu_pro_bar = ht.findViewById(R.id.nu_pro_bar);
        dynamicAdd(nu_pro_bar, articleclist);
        newsAdapter = new DynamicAdapterhome1(HomeActivity.this, "home");
        mListView.setAdapter(newsAdapter);
        getAllStatusLista(HttpConstants.categorya, articleclist.get(0).getNname());
        mButtons = new TextView[articleclist.size()];
        for (int i = 0; i < articleclist.size(); i++) {
            mButtons[i] = (TextView) nu_pro_bar.getChildAt(i);
            mButtons[i].setTag(i);
            mButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the tab index set above. The loop recolors every tab the same
                    // way dynamicAdd() colors them, so only the tapped tab looks selected.
                    int pos = (int) v.getTag();
                    getAllStatusLista(HttpConstants.categorya, mButtons[pos].getText().toString());
                    for (int j = 0; j < HomeActivity.this.articleclist.size(); j++) {
                        TextView tab = mButtons[j];
                        if (j == pos) {
                            tab.setTextColor(getResources().getColor(R.color.white));
                            tab.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.title_color));
                        } else {
                            tab.setTextColor(getResources().getColor(R.color.black));
                            tab.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.white));
                        }
                    }
                }
            });
        }
    }

    /**
     * Fills the hospital adapter made in selecthospital(). Like the news loader, an empty list
     * keeps the current rows.
     */
    protected void recommendHospital(final String url, String title) {
        asyncHttpClient.get(url, HttpConstants.indexpic(title), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(result)) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                } else {
                    ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                    if (responseData.getResultcode().equals("200")) {
                        categorya = responseData.getResultvalue().getCategorya();
                        if (categorya != null && categorya.size() > 0) {
                            hospitalAdapter.clearAdapter();
                            hospitalAdapter.addData(categorya);
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(HomeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 (login or head picture) is checked in its own if, so it runs regardless
        // of the else-if chain below. It refreshes the personal center on RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {//刷新个人中心
            personcenterloginin();
        }
        // A city picked from the city list or the search screen refreshes both city-based links.
        // The result must carry a "city" extra, because data is read directly.
        if (requestCode == 2 && resultCode == 2) {//城市列表返回
            String city = data.getStringExtra("city");
            getcityip(city);
            getcityaddress(city);
        } else if (requestCode == 33) {//协议返回同意注册极光
            if (resultCode == Activity.RESULT_OK) {
                initjpush();
            }
        } else if (requestCode == 34) {//设置中心返回
            // Result codes 100 and 101 from the settings screen turn push on or off.
            if (resultCode == 100) {//开启极光
                initjpush();
            } else if (resultCode == 101) {//停止极光
                stopjpush();
            }
        }
    }

    /**
     * 关闭极光推送
     */
    public void stopjpush() {
        // Stops JPush, unregisters the receiver and clears the field. Clearing it is what allows a
        // later initjpush() to register the receiver again.
        JPushInterface.stopPush(appContext);
        if (mMessageReceiver != null) {
            unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        Toast.makeText(this, "消息推送服务暂时关闭", Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills the two header buttons with the server's counter. Html.fromHtml applies the font color
     * and small tags, and <br> splits each button into two lines.
     */
    public void shownumberhome() {
        asyncHttpClient.get(HttpConstants.numbers, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(result)) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                } else {
                    ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                    if (responseData.getResultcode().equals("200")) {
                        numberpro = responseData.getResultvalue().getNumber();
                        CharSequence stxz = "<font color='#ffffff'>" + "<small>" + numberpro + "</small>" + "</font>" + "人问过" + "<br>" + "<font color='#ffffff'" + "style='font-size: 14px'>" + "<small>" + "医生问诊" + "</small>" + "</font>";
                        CharSequence swxz = "<font color='#ffffff'>" + "<small>" + numberpro + "</small>" + "</font>" + "人报道" + "<br>" + "<font color='#ffffff'" + "style='font-size: 14px'>" + "<small>" + "患者报道" + "</small>" + "</font>";
                        Spanned stxzxc = Html.fromHtml(stxz.toString());
                        Spanned swxzxc = Html.fromHtml(swxz.toString());
                        home_registraion_tv.setText(stxzxc);
                        home_registraion_tv1.setText(swxzxc);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

    /**
     * Same counter as shownumberhome() but for the personal center views with different colors.
     * knowledge() assigns those views before it calls this.
     */
    public void shownumber() {
        asyncHttpClient.get(HttpConstants.numbers, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(result)) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                } else {
                    ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                    if (responseData.getResultcode().equals("200")) {
                        numberpro = responseData.getResultvalue().getNumber();
                        CharSequence stxz = "<font color='#f69a28'>" + "<small>" + numberpro + "</small>" + "</font>" + "人问过" + "<br>" + "<font color='#7a8798'" + "style='font-size: 12px'>" + "<small>" + "专家问诊" + "</small>" + "</font>";
                        CharSequence swxz = "<font color='#f69a28'>" + "<small>" + numberpro + "</small>" + "</font>" + "人报道" + "<br>" + "<font color='#7a8798'" + "style='font-size: 12px'>" + "<small>" + "患者报道" + "</small>" + "</font>";
                        Spanned stxzxc = Html.fromHtml(stxz.toString());
                        Spanned swxzxc = Html.fromHtml(swxz.toString());
                        personal_ask_tv.setText(stxzxc);
                        personal_booking_tv.setText(swxzxc);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

    /**
     * Reports a click to the counter endpoint. It does nothing with the response beyond checking
     * its format, and a network failure is silent.
     */
    public void addNumber() {
        asyncHttpClient.get(HttpConstants.number2, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(result)) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

    /**
     * Shows the personal center in place of the list views. It binds its three counter views,
     * fills them, and then either shows the logged-in user or asks the user to log in.
     */
    public void knowledge() {
        title_mv.setVisibility(View.GONE);
        title_tv_center.setText("个人中心");
        title_tv_center.setBackgroundResource(0);
        title_tv_center.setVisibility(View.VISIBLE);
        personcenter_activity.setVisibility(View.VISIBLE);
        personal_ask_tv = findViewById(R.id.personal_ask_tv);
        personal_reservation_tv = findViewById(R.id.personal_reservation_tv);
        personal_booking_tv = findViewById(R.id.personal_booking_tv);
        shownumber();
        Random random = new Random();
        // nextInt(9) gives 0 to 8, and it is joined to "100" as text. For example, 5 gives "5100"
        // and 0 gives "0100".
        CharSequence yztx = "<font color='#f69a28'>" + "<small>" + random.nextInt(9) + "100" + "</small>" + "</font>" + "人预约" + "<br>" + "<font color='#7a8798'" + "style='font-size: 12px'>" + "<small>" + "预约挂号" + "</small>" + "</font>";
        personal_ask_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addNumber();
                style("3", "在线咨询","");

            }
        });
        Spanned yztxcv = Html.fromHtml(yztx.toString());
        personal_reservation_tv.setText(yztxcv);
        personal_reservation_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addNumber();
                style("4", "挂号","");
            }
        });
        personal_booking_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addNumber();
                style("3", "在线咨询","");
            }
        });
        titlell.setVisibility(View.GONE);
        if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
            personcenterloginin();
        } else {
            personcentershowlogin();
        }
    }

    /**
     * Shows the login prompt. "Login" opens LoginActivity with request code 1 so onActivityResult
     * refreshes the center. "Later" and the close icon still call personcenterloginin(), which
     * rebinds the menu without user data.
     */
    public void personcentershowlogin() {
        final AlertDialog dialog = UIHelper.myBuilder(HomeActivity.this).show();
        dialog.setCanceledOnTouchOutside(false);
        Button loginButton = UIHelper.CustomView.findViewById(R.id.ortherbtnemil);
        loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                dialog.dismiss();
            }
        });
        Button laterButton = UIHelper.CustomView.findViewById(R.id.ortherbtnweb);
        laterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                personcenterloginin();
                dialog.dismiss();
            }
        });
        ImageButton tvimgCancel = UIHelper.CustomView.findViewById(R.id.customviewtvimgCancel);
        tvimgCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                personcenterloginin();
                dialog.dismiss();
            }
        });
    }

    /**
     * 刷新个人中心
     */
    public void personcenterloginin() {
        // Fills the name and avatars only for a logged-in user, but it always rebinds the menu
        // listeners, and each listener checks the login state again when tapped.
        if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
            user_name_tv_presonal.setText(appContext.getLoginInfo().getUsername());
            Glide.with(this).load(appContext.getLoginInfo().getFace()).into(user_head_img_presonal);
            Glide.with(this).load(appContext.getLoginInfo().getFace()).into(login_iv);
        }
        user_head_img_presonal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
                    Intent intent = new Intent(HomeActivity.this,GridviewHeadPic.class);
                    HomeActivity.this.startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    personcentershowlogin();
                }
            }
        });
        user_name_tv_presonal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
                    addDialog("修改昵称", user_name_tv_presonal.getText().toString());
                } else {
                    personcentershowlogin();
                }
            }
        });
        user_pwd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
                    addDialog("修改密码", "输入旧密码");
                } else {
                    personcentershowlogin();
                }
            }
        });
        user_collect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, MycollectActivity.class);
                intent.putExtra("KEY", "我的收藏");
                HomeActivity.this.startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        user_check.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appContext.isCheckUp()) {
                    UpdateManager.getUpdateManager().checkAppUpdate(HomeActivity.this, true);
                }
            }
        });
        username_id.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, PrivacyAgreementActivity.class);
                intent.putExtra("link", appContext.getProperty("policy"));
                intent.putExtra("KEY", "隐私政策");
                HomeActivity.this.startActivityForResult(intent, 33);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        nightmode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, PrivacyAgreementActivity.class);
                intent.putExtra("link", appContext.getProperty("agreement"));
                intent.putExtra("KEY", "用户协议");
                HomeActivity.this.startActivityForResult(intent, 33);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        healthstep.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(HomeActivity.this, SettingActivity.class);
                intent.putExtra("aid", "随机");
                intent.putExtra("atitle", "设置中心");
                intent.putExtra("adesc", "");
                intent.putExtra("aphoto", "");
                intent.putExtra("alink", "");
                intent.putExtra("gstyle", "");
                intent.putExtra("categorygtitle", "设置中心");
                HomeActivity.this.startActivityForResult(intent, 34);
            }
        });
        feedback_id.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, FeedBack.class);
                HomeActivity.this.startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        tcyy_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((System.currentTimeMillis() - exitTime) > 3000) {
                    Toast.makeText(HomeActivity.this,
                            "再按一次将离开应用", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    UtanAlertDialog.showExitDialog(HomeActivity.this, appContext);
                }
            }
        });
    }

    /**
     * Adds a full-screen overlay that cannot take focus or touches, so it dims the screen without
     * blocking input. Its ARGB color 0x80000000 is black at half alpha. Gravity BOTTOM with y = 10
     * raises it 10 px from the bottom.
     */
    public void night() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                , PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;
        params.y = 10;
        // The overlay view is created once and reused on later night() calls.
        if (myView == null) {
            myView = new TextView(this);
            myView.setBackgroundColor(0x80000000);
        }
        mWindowManager.addView(myView, params);
        SharedPreferences.Editor editor = skinSp.edit();
        // Saving "night" makes init() reapply the overlay on the next start and makes onDestroy
        // remove it.
        editor.putString("skin", NIGHT);
        editor.commit();
    }

    public void day() {
        // The overlay is removed, and "day" saved, only when an overlay was created in this
        // instance. Otherwise the stored skin stays unchanged.
        if (myView != null) {
            mWindowManager.removeView(myView);
            SharedPreferences.Editor editor = skinSp.edit();
            editor.putString("skin", DAY);
            editor.commit();
        }
    }


    /**
     * Removes the overlay without touching the stored skin, so the next start applies night mode
     * again.
     */
    public void removeSkin() {
        if (myView != null) {
            mWindowManager.removeView(myView);
        }
    }

    /**
     * Builds the edit dialog. The title is stored in `type` so the shared button handler knows
     * which request to send. The hint "输入旧密码" selects the two-field password form; any other hint
     * gives one text field with the current name as its hint.
     */
    private Dialog addDialog(String title, String hint) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle(title);
        type = title;
        if (hint.equals("输入旧密码")) {
            LinearLayout linear = new LinearLayout(this);
            LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linear.setOrientation(LinearLayout.VERTICAL);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            editTextAdd = new EditText(this);
            editTextAdd.setSingleLine(true);
            editTextAdd.setFocusable(true);
            editTextAdd.setSelectAllOnFocus(false);
            editTextAdd.setHint(hint);
            // The old-password field uses the hidden password variation, while the new-password
            // field uses the visible password variation.
            editTextAdd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            linear.addView(editTextAdd, param);
            editTextNewPwd = new EditText(this);
            editTextNewPwd.setSingleLine(true);
            editTextNewPwd.setFocusable(true);
            editTextNewPwd.setSelectAllOnFocus(false);
            editTextNewPwd.setHint("请输入新密码");
            editTextNewPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            linear.addView(editTextNewPwd, param);
            builder.setView(linear);
        } else {
            editTextAdd = new EditText(this);
            editTextAdd.setSingleLine(true);
            editTextAdd.setFocusable(true);
            editTextAdd.setSelectAllOnFocus(false);
            editTextAdd.setHint(hint);
            builder.setView(editTextAdd);
        }
        // Both buttons report to this activity's onClick(DialogInterface, int), which ignores
        // everything except the positive button.
        builder.setPositiveButton("修改", HomeActivity.this);
        builder.setNegativeButton("取消", HomeActivity.this);
        dialogAdd = builder.show();
        return dialogAdd;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            if (type.equals("修改昵称")) {
                ChangeUsername("" + appContext.getLoginInfo().getTelphone(), editTextAdd.getText().toString());
            }
            if (type.equals("修改密码")) {
                ChangeUserpwd(editTextAdd.getText().toString(), "" + appContext.getLoginInfo().getTelphone(), editTextNewPwd.getText().toString());
            }
        }
    }

    /***
     * 修改昵称
     */
    protected void ChangeUsername(String phoneId, String username) {
        // Keeps the new name in a field so the callback saves exactly what was sent. On "200" it
        // rebuilds the stored User from the current login with only the name replaced, then shows
        // the saved name.
        this.username = username;
        asyncHttpClient.get(HttpConstants.rename, HttpConstants.ChangeNickname(phoneId, username), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                if (responseData.getResultcode().equals("200")) {
                    User user = new User();
                    user.setId(appContext.getLoginInfo().getId());
                    user.setTelphone(appContext.getLoginInfo().getTelphone());
                    user.setPwd(appContext.getLoginInfo().getPwd());
                    user.setFace(appContext.getLoginInfo().getFace());
                    user.setUsername(HomeActivity.this.username);
                    appContext.saveLoginInfo(user);
                    user_name_tv_presonal.setText(appContext.getLoginInfo().getUsername());
                    Toast.makeText(HomeActivity.this, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(HomeActivity.this, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(HomeActivity.this, "提交数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /***
     * 修改密码
     */
    protected void ChangeUserpwd(String oldpwd, String phoneId, String pwd) {
        // Sent as a POST, unlike the rename request. On "200" the stored User keeps every field
        // except the password, which becomes the new value.
        this.pwd = pwd;
        asyncHttpClient.post(HttpConstants.ChangePassword, HttpConstants.ChangePassword(oldpwd, phoneId, pwd), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                if (responseData.getResultcode().equals("200")) {
                    User user = new User();
                    user.setId(appContext.getLoginInfo().getId());
                    user.setTelphone(appContext.getLoginInfo().getTelphone());
                    user.setPwd(HomeActivity.this.pwd);
                    user.setFace(appContext.getLoginInfo().getFace());
                    user.setUsername(appContext.getLoginInfo().getUsername());
                    appContext.saveLoginInfo(user);
                    Toast.makeText(HomeActivity.this, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(HomeActivity.this, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toast.makeText(HomeActivity.this, "提交数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Bottom-menu targets. Consult uses the first city entry's link, and an empty or missing
        // list is simply ignored. The other three buttons swap the list screen.
        switch (v.getId()) {
            case R.id.img_consult_page:
                try {
                    if(onecaseswt!=null){
                        style("3", "在线咨询",onecaseswt.get(0).getLink());
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.img_health_page:
                selecthospital();
                break;
            case R.id.img_index_page:
                homepage();
                break;
            case R.id.img_person_page:
                selectdoctor();
                break;
        }
    }

    /**
     * A loading dialog shows from onStart until onFinish, so it closes on both success and
     * failure. With flag 0 the first categories are bound to the header images in order.
     */
    protected void getcategory(String url, int flag) {
        this.flag = flag;
        asyncHttpClient.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                if (shapeLoadingDialog != null) {
                    shapeLoadingDialog.show();
                }
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(result)) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                } else {
                    ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                    if (responseData.getResultcode().equals("200")) {
                        if (flag == 0) {
                            category = responseData.getResultvalue().getCategory();
                            // Categories beyond the six image slots are skipped, and slots with no
                            // category keep their previous image. For example, 8 categories fill
                            // all 6 slots and 3 categories fill the first 3.
                            for (int j = 0; j < category.size(); j++) {
                                if (j < cativlist.size()) {
                                    Glide.with(HomeActivity.this).load(category.get(j).getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(cativlist.get(j));
                                    cativlist.get(j).setOnClickListener(new CategoryOnclickListener(j));
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (shapeLoadingDialog != null) {
                    shapeLoadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

    /**
     * Keeps only the index and reads the category list when clicked, so a tap uses the most recent
     * list. The category's sort value serves as the style() code.
     */
    class CategoryOnclickListener implements View.OnClickListener {
        private int index;

        public CategoryOnclickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            style(category.get(index).getSort(), category.get(index).getName(),"");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onItemClick(View view, int position) {
        // Same video-or-detail routing as the news list, but without the web-link branch. It takes
        // the photo from getImg and gives the detail screen the fixed "推荐详情" title.
        Categorya categorya = adapterd.getItem(position);
        if (!StringUtil.isEmpty(categorya.getVideourl())) {
            Intent intent = new Intent(HomeActivity.this, VedioActivity.class);
            Bundle bundle = new Bundle();
            if (categorya.getSort() == null) {
                bundle.putString("KEY", "视频");
                bundle.putString("id", "" + categorya.getId());
            } else if (categorya.getSort().equals("2")) {
                bundle.putString("id", "" + categorya.getId());
                intent.putExtra("KEY", "专家视频");
                intent.putExtra("KEYID", categorya.getSid());
            } else {
                bundle.putString("KEY", title);
                bundle.putString("id", "" + categorya.getId());
            }
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, DetailActivity.class);
            intent.putExtra("id", "" + categorya.getId());
            intent.putExtra("title", "" + categorya.getTitle());
            intent.putExtra("desc", "" + categorya.getDescribe());
            intent.putExtra("photo", "" + categorya.getImg());
            intent.putExtra("content", "" + categorya.getContent());
            intent.putExtra("KEY", "推荐详情");
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a fresh back press (repeat count 0) is handled here. The first press shows a toast,
        // records the time and returns without calling super, so the screen stays. A second press
        // within 3000 ms ends the process. Held keys and other keys go to super.
        if (event.getRepeatCount() == 0 && keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - exitTime) > 3000) {
                Toast.makeText(this, "再按一次将离开程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
                return false;
            } else {
                Process.killProcess(Process.myPid());
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 注册广播
     */
    public void registerMessageReceiver() {
        // Returns early when a receiver already exists, so the several initjpush() paths register
        // it at most once until stopjpush() clears it.
        if (mMessageReceiver != null) {
            return;
        }
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Formats a received push as "message : <text>" with an "extras : <text>" line added when
     * extras are non-empty. The result is only written to the log.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String message = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + message + "\n");
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
                setCustomMsg(showMsg.toString());
            }
        }
    }

    private void setCustomMsg(String msg) {
        Log.e(TAG, "MessageReceiver==" + msg);
    }

    /**
     * Splits a comma-separated tag string into an ordered set and posts it to mHandler. An empty
     * string stops early, and any invalid tag aborts the whole set. The LinkedHashSet drops
     * duplicates while keeping order, so "a,b,a" becomes {a, b}.
     */
    private void setTag() {
        // 检查 tag 的有效性
        String tag = "";
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        // ","隔开的多个 转换成 Set
        String[] sArray = tag.split(",");
        Set<String> tagSet = new LinkedHashSet<String>();
        for (String tagItem : sArray) {
            if (!ExampleUtil.isValidTagAndAlias(tagItem)) {
                return;
            }
            tagSet.add(tagItem);
        }

        //调用JPush API设置Tag
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));

    }

    /**
     * An alias is posted to mHandler only when it is non-empty and passes ExampleUtil's check.
     * Anything else returns without calling JPush.
     */
    private void setAlias() {
        // 检查 alias 的有效性
        String alias = "";
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        if (!ExampleUtil.isValidTagAndAlias(alias)) {
            return;
        }

        //调用JPush API设置Alias
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));

    }

    /**
     * 提交客户信息
     */
    protected void postphone(final String phone1, final String phone2, final String phone3, final String phone4, final String name, final String age, final String sex, final String marriage, final String work, final String lian, final String history, final String diseasetype, final String depttime, final String describetext, final String docname) {
        // Sends fifteen client fields as GET parameters built by HttpConstants.Add_ClientS. Every
        // callback is empty, so success and failure have the same visible result.
        asyncHttpClient.get(HttpConstants.Add_ClientS, HttpConstants.Add_ClientS(phone1, phone2, phone3, phone4, name, age, sex, marriage, work, lian, history, diseasetype, depttime, describetext, docname), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

    /**
     * 按城市获取咨询链接
     */
    protected void getcityip(String city) {
        // For a city, a "200" reply stores its consultation link and any other code falls back to
        // webaddress. Both are kept in the field and in the "linkip" property. A network failure
        // leaves both unchanged.
        asyncHttpClient.get(HttpConstants.selswt, HttpConstants.indexpic(city), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(result)) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                } else {
                    ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                    if (responseData.getResultcode().equals("200")) {
                        linkip = "" + responseData.getResultvalue().getSelswt();
                        appContext.setProperty("linkip", linkip);
                    } else {
                        linkip = webaddress;
                        appContext.setProperty("linkip", linkip);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

    /**
     * 按城市获取咨询入口
     */
    protected void getcityaddress(String city) {
        // A "200" reply stores the city's consultation entries for the consult button. A non-200
        // reply or a network failure sets linkip to webaddress without saving it to the property
        // store.
        asyncHttpClient.get(HttpConstants.onecaseswt, HttpConstants.indexpic(city), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String result = new String(bytes);
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(result)) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                } else {
                    ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                    if (responseData.getResultcode().equals("200")) {
                        onecaseswt= responseData.getResultvalue().getOnecaseswt();
                    } else {
                        linkip = webaddress;
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                linkip = webaddress;
            }
        });
    }

    /**
     * Created in LoginQQ(), so Logout() can only follow a LoginQQ() call.
     */
    private Tencent mTencent;
    public static String mAppid;

    public void LoginQQ() {
        mAppid = AppConstant.APP_ID;
        mTencent = Tencent.createInstance(mAppid, appContext);
        // The login asks for the "all" scope. Only a completed login leads to the group join;
        // cancel and error do nothing.
        mTencent.login(HomeActivity.this, "all", new IUiListener() {

            @Override
            public void onComplete(Object response) {
                String key="YOUR_QQ_GROUP_KEY";
                HomeActivity.this.joinQQGroup(key);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(UiError e) {

            }

        });
    }

    public void Logout() {
        mTencent.logout(this);
    }

    /**
     * Appends the key to the join URI and starts it in a new task. It returns false when starting
     * the intent throws, for example when no app handles the URI.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

}
