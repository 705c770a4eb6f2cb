/*
 * Shows the personal page: face image, name, rank, score, balance and coupon count, with entries
 * to orders, settings and feedback. initView binds the views, registers with EventBus, and then
 * either fetches the profile through getMine or shows logged-out defaults through reset. Login
 * state comes from isLogon. Any click while logged out opens the login screen for REQ_CODE_LOGIN,
 * and an OK result from it fetches the profile again. onResume refreshes name and face from the
 * shared login token, and a posted Mine event resets the view.
 */
package com.zenvoria.client.activity.personmore;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.SnsApp;
import com.zenvoria.client.a.base.other.Log;
import com.zenvoria.client.activity.PersonActivity;
import com.zenvoria.client.activity.base.AppActivity;
import com.zenvoria.client.activity.order.OrderActivity;
import com.zenvoria.client.bean.Mine;
import com.zenvoria.client.event.NavEvent;
import com.zenvoria.client.net.endpoints.HTTP;
import com.zenvoria.client.net.endpoints.URL;
import com.zenvoria.client.net.volley.IpiaoRequestListener;
import com.zenvoria.client.net.volley.IpiaoResponse;
import com.zenvoria.client.others.ImgLoader;
import com.zenvoria.client.widget.RoundImageView;

import de.greenrobot.event.EventBus;

public class PersonalActivity extends AppActivity {

    /**
     * Request code for the login screen; onActivityResult fetches the profile again when login
     * returns OK.
     */
    private final static int REQ_CODE_LOGIN = 1000;

    private RoundImageView ivFace;
    private TextView tvName;
    private TextView tvRank;
    private TextView tvScore;
    private TextView tvFavorite;
    private TextView tvBalance;
    private TextView tvCoupon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void onBindActionBar(ActionBar actionBar) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvScore = getViewById(R.id.tv_score);
        tvFavorite = getViewById(R.id.tv_favorite);

        ivFace = getViewById(R.id.iv_face);
        tvName = getViewById(R.id.tv_name);
        tvRank = getViewById(R.id.tv_rank);

        tvBalance = getViewById(R.id.tv_balance);
        tvCoupon = getViewById(R.id.tv_coupon);

        getViewById(R.id.tv_wallet).setOnClickListener(this);
        getViewById(R.id.iv_scan).setOnClickListener(this);
        getViewById(R.id.iv_message).setOnClickListener(this);
        getViewById(R.id.tv_order).setOnClickListener(this);
        getViewById(R.id.tv_club_card).setOnClickListener(this);
        getViewById(R.id.tv_setting).setOnClickListener(this);
        getViewById(R.id.tv_freeback).setOnClickListener(this);
        getViewById(R.id.ll_score).setOnClickListener(this);
        getViewById(R.id.ll_coupon).setOnClickListener(this);

        tvName.setOnClickListener(this);

        // Paired with unregister in onDestroy; while registered, onEventMainThread receives Mine
        // events.
        EventBus.getDefault().register(this);

        if (isLogon()) {
            getMine();
        } else {
            reset();
        }
    }


    /**
     * Logged in means both uid and auth are non-empty. Any exception while reading the token
     * counts as logged out.
     */
    public boolean isLogon(){
        boolean logon= false;
        try {
            String uid = "" + SnsApp.getInstance().getLoginToken().mData.uid;
            String auth = SnsApp.getInstance().getLoginToken().getAuth();
            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(auth)) {
                    logon=true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return  logon;
    }

    private void getMine() {
        showProgressDialog();
        doPost(URL.host("https://dev.cinema-app.example/api/app/mine.php"), new IpiaoRequestListener() {
            @Override
            public void onFinish(IpiaoResponse response) {
                // On success the face URL is also saved into loginToken, so onResume can show it
                // later. On failure a toast is shown unless the response reports the user as not
                // signed in. The dialog is dismissed on both paths.
                if (response.isSuccess()) {
                    Mine mine = response.readObject(Mine.class);
                    if (mine != null) loginToken.setFace(mine.getFace());
                    displayMine(mine);
                } else {
                    if (!response.isUnSign()) {
                        showToastShort(response.getMessage());
                    }
                }
                dismissDialog();
            }
        });
    }

    private void displayMine(Mine mine) {
        // A null profile falls back to the logged-out display; the name itself is set only in
        // onResume.
        if (mine == null) {
            reset();
        } else {
            if (!TextUtils.isEmpty(mine.getFace())) {
                ImgLoader.showImg(mine.getFace(), ivFace);
            }
            tvRank.setText(mine.getRank());
            tvScore.setText(mine.getScores());
            tvBalance.setText(mine.getMoney());
            tvCoupon.setText(mine.getCoupon_count());
        }
    }

    private void reset() {
        // Logged-out defaults: a login prompt as the name, zero score and coupons, a 0.00 balance
        // and the default face image.
        tvName.setText("登录");
        tvRank.setText("");
        tvScore.setText("0");
        tvBalance.setText("0.00");
        tvCoupon.setText("0");
        ivFace.setImageResource(R.drawable.mine_face);
    }

    private void toLogin() {
        Bundle b = new Bundle();
        // The result returns to onActivityResult under REQ_CODE_LOGIN.
        b.putInt("from", 2);
        gotoActivityForResult(UserLoginActivity.class, b, REQ_CODE_LOGIN);
    }

    /**
     * Sends a GET through the HTTP helper to the login URL and only logs the reply or error under
     * this activity's name; onResume calls it every time.
     */
    void test() {
        HTTP mHttp = new HTTP();
        mHttp.setOk(new HTTP.OK() {
            @Override
            public void OnOK(String response) {
                Log.v(getLocalClassName(),response);
            }

            @Override
            public void OnError(String error) {
                Log.v(getLocalClassName(),error);
            }
        });
        mHttp.volley_get(this,URL.LOGIN_URL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled, and only the login request code triggers a profile fetch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_LOGIN:
                    getMine();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every bound view sends a logged-out user to login. When logged in, only the name, order,
        // setting and feedback views navigate, and the name only when auth is empty.
        if (!isLogon()) {
            toLogin();
        } else {
            switch (v.getId()) {
                case R.id.tv_name:
                    if (TextUtils.isEmpty(loginToken.getAuth())) {
                        gotoActivity(UserLoginActivity.class);
                    }
                    break;
                case R.id.tv_order:
                    gotoActivity(OrderActivity.class);
                    break;
                case R.id.tv_setting:
                    gotoActivity(PersonActivity.class);
                    break;
                case R.id.tv_freeback:
                    gotoActivity(FeedbackActivity.class);
                    break;
            }
        }
    }

    @Override
    public void onBackward(View view) {
        super.onBackward(view);
        // After the base backward handling, a NavEvent with value 0 is posted on EventBus.
        EventBus.getDefault().post(new NavEvent(0));
    }

    /**
     * Any Mine posted on EventBus resets this screen to logged-out defaults, whatever its fields
     * hold; EventBus delivers it on the main thread because of the method name.
     */
    public void onEventMainThread(Mine mine) {
        reset();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Exceptions while reading the token are ignored, so test still runs at the end of
        // onResume.
        try {
            if (isLogon()) {
                // Takes the shared login token from the app instance before reading the nickname
                // and face.
                loginToken = SnsApp.getInstance().loginToken;
                if (!TextUtils.isEmpty(loginToken.getNickName())) {
                    tvName.setText(loginToken.getNickName());
                }
                if (TextUtils.isEmpty(loginToken.getFace())) {
                    ivFace.setImageResource(R.drawable.mine_face);
                } else {
                    ImgLoader.showImg(loginToken.getFace(), ivFace);
                }
            } else {
                reset();
            }
        } catch (Exception ex) {

        }
        test();
    }

    /**
     * Extras are optional; a null bundle starts the activity with none.
     */
    public void gotoActivityForResult(Class<?> clazz, Bundle extras, int requestCode) {
        Intent mIntent = new Intent(this, clazz);
        if (extras != null) {
            mIntent.putExtras(extras);
        }
        startActivityForResult(mIntent, requestCode);
    }

    public void gotoActivityForResult(Class<?> clazz, int requestCode) {
        gotoActivityForResult(clazz, null, requestCode);
    }

    public void gotoActivity(Class<?> clazz, Bundle extras) {
        Intent mIntent = new Intent(this, clazz);
        if (extras != null) {
            mIntent.putExtras(extras);
        }
        startActivity(mIntent);
    }

    public void gotoActivity(Class<?> clazz) {
        gotoActivity(clazz, null);
    }

    public void gotoActivity(String action) {
        gotoActivity(action, null);
    }

    public void gotoActivity(Intent intent) {
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Starts an activity by intent action instead of class, with optional extras.
     */
    public void gotoActivity(String action, Bundle extras) {
        Intent mIntent = new Intent(action);
        if (extras != null) {
            mIntent.putExtras(extras);
        }
        startActivity(mIntent);
    }
}
