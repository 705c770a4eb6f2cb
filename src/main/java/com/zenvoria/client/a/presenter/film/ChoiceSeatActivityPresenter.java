/*
 * Drives the cinema seat-selection screen, from loading the seat map to locking the chosen seats
 * and opening order confirmation. findViews binds the views and requests the seat map. The reply
 * reaches onMessageReceived, and initData then fills the header and the SeatTable. The SeatTable's
 * checker callbacks keep `selects`, a list of indices into `seatPlans`, in step with the five seat
 * labels. The confirm button either locks the seats at once with the stored login token, or opens
 * the login screen, whose return comes back through onBackLogin. A successful lock reply opens
 * ConfirmOrderActivity. initListener uses confirm_btn and delete_btn, so findViews has to run
 * before it.
 */
package com.zenvoria.client.a.presenter.film;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvoria.client.R;
import com.zenvoria.client.SnsApp;
import com.zenvoria.client.a.activity.film.ChoiceSeatActivity;
import com.zenvoria.client.a.activity.film.ConfirmOrderActivity;
import com.zenvoria.client.a.api.FilmManager;
import com.zenvoria.client.a.base.other.DroidApplication;
import com.zenvoria.client.a.base.other.Log;
import com.zenvoria.client.a.base.presenter.BasePresenter;
import com.zenvoria.client.a.bean.ConfirmOrderBean;
import com.zenvoria.client.a.bean.SeatMapBean;
import com.zenvoria.client.a.utils.T;
import com.zenvoria.client.a.utils.ValidateHelper;
import com.zenvoria.client.a.view.ActionBar;
import com.zenvoria.client.a.view.SeatTable;
import com.zenvoria.client.activity.personmore.UserLoginActivity;
import com.zenvoria.client.bean.LoginToken;
import com.zenvoria.client.net.volley.IpiaoResponse;
import com.zenvoria.client.others.BoxId;
import com.zenvoria.client.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选座界面
 */

public class ChoiceSeatActivityPresenter extends BasePresenter {

    /**
     * Request code passed to startActivityForResult for both the login screen and the
     * order-confirmation screen.
     */
    private static final int UNCLOCKSEAT = 0x20;
    /**
     * Taken from the application's current activity; all view lookups, dialogs, toasts and
     * activity launches go through it.
     */
    public Activity cActivity;
    public ActionBar mActionBar;
    /**
     * Used only to register the unlock and back-from-login listeners.
     */
    public ChoiceSeatActivity activity;
    private TextView movie_name;
    private TextView movie_info;
    private Button confirm_btn;
    private Button selected_one, selected_two, selected_three, selected_four, selected_five;
    private ImageButton delete_btn;
    private int maxRow,maxCol;
    private SeatTable seatTable;
    IpiaoResponse mResponse;
    public  List<List<Integer>> lists = new ArrayList<>();
    /**
     * Indices into seatPlans in the order the user picked them; this order fixes both the label
     * order and the seat-id order in the lock request.
     */
    public ArrayList<Integer> selects=new ArrayList<>();
    public String seq_no;
    public SeatMapBean seatMapBean;
    public  ConfirmOrderBean confirmOrderBean;
    /**
     * Created lazily by ShowProgressDialog and reused; dismissed by the response branches, the
     * login-failure paths and onFailed.
     */
    ProgressDialog dialog =null;
    private String TAG = "Choice_seat";
    //座位列表
    private List<SeatMapBean.SeatplanBean> seatPlans = new ArrayList<>();

    /**
     * The views come from cActivity, not from the passed activity, so the application's current
     * activity must be the seat screen when findViews runs.
     */
    public ChoiceSeatActivityPresenter(DroidApplication appContext, ActionBar mActionBar, ChoiceSeatActivity activity,String seq_no) {
        super(appContext);
        cActivity = appContext.CurrentActivity();
        this.mActionBar = mActionBar;
        this.activity = activity;
        this.seq_no = seq_no;
    }

    @SuppressLint("ResourceAsColor")
    public void findViews() {
        movie_name = (TextView) cActivity.findViewById(R.id.choice_seat_movie_name);
        movie_info = (TextView) cActivity.findViewById(R.id.choice_seat_time);
        confirm_btn = (Button) cActivity.findViewById(R.id.choice_seat_confirm_btn);
        selected_one = (Button) cActivity.findViewById(R.id.choice_seat_selected_one);
        selected_two = (Button) cActivity.findViewById(R.id.choice_seat_selected_two);
        selected_three = (Button) cActivity.findViewById(R.id.choice_seat_selected_three);
        selected_four = (Button) cActivity.findViewById(R.id.choice_seat_selected_four);
        selected_five = (Button) cActivity.findViewById(R.id.choice_seat_selected_five);
        delete_btn = (ImageButton) cActivity.findViewById(R.id.choice_seat_selected_delete_btn);
        seatTable = (SeatTable) cActivity.findViewById(R.id.choice_seat_seattable);
        // All seat labels and the delete button start hidden, and confirm starts disabled until
        // the first seat is checked.
        selected_one.setVisibility(View.INVISIBLE);
        selected_two.setVisibility(View.INVISIBLE);
        selected_three.setVisibility(View.INVISIBLE);
        selected_four.setVisibility(View.INVISIBLE);
        selected_five.setVisibility(View.INVISIBLE);
        delete_btn.setVisibility(View.INVISIBLE);
        confirm_btn.setBackgroundResource(R.color.tab_disable_color);
        confirm_btn.setEnabled(false);
        ShowProgressDialog("正在获取座位数据，请稍等...");
        // The reply comes back through onMessageReceived under FILM_CHOICE_SEAT, or through
        // onFailed, and either one dismisses the dialog shown just above.
        appContext.execute(new FilmManager.getChoiceSeat(getClass(), BoxId.FILM_CHOICE_SEAT,seq_no));
    }


    /**
     * The first call builds a spinner that neither Back nor an outside touch can cancel; later
     * calls only swap the message and show the same instance again.
     */
    public void ShowProgressDialog(String message) {
        if(dialog != null){
            dialog.setMessage(message);
            dialog.show();
        }else {
            dialog = new ProgressDialog(cActivity);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setCancelable(false);// 设置是否可以通过点击Back键取消
            dialog.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
            dialog.setMessage(message);
            dialog.show();
        }
    }

    @Override
    public void onMessageReceived(int boxID, Bundle letter) {
        super.onMessageReceived(boxID, letter);
        switch (boxID) {
            //开始执行网络获取选票信息
            case BoxId.FILM_CHOICE_SEAT:
                mResponse = (IpiaoResponse) letter.getSerializable("RESPONSE_DATA");
                LogUtil.logd("onMessageReceived----running");
                // On a null or unsuccessful reply the seat table stays empty and confirm stays
                // disabled, so the user can only leave and retry.
                if (mResponse == null || !mResponse.isSuccess()) {
                    T.showShort(cActivity, "服务器异常，获取数据失败，请重试！");
                    dialog.dismiss();
                } else {
                     seatMapBean = mResponse.readObject(SeatMapBean.class);
                    dialog.dismiss();
                    LogUtil.logd("Scorespost---->" + seatMapBean.getMsg());
                    // seatMapBean is kept on the presenter as well as passed on.
                    initData(seatMapBean);
                }
                break;
            // Reply to the lock request sent by setLockSeat.
            case BoxId.FILM_SEAT_CLOCK:
                mResponse = (IpiaoResponse) letter.getSerializable("RESPONSE_DATA");
                Log.d(TAG,"获取到锁位接口返回的数据---------------->"+(mResponse == null ? null : mResponse.getResult()));
                // On failure the selection is kept, so the user can press confirm again.
                if (mResponse == null || !mResponse.isSuccess()) {
                    dialog.dismiss();
                    T.show(cActivity,"占位失败，请重新选择！",Toast.LENGTH_SHORT);
                }else {
                     confirmOrderBean = mResponse.readObject(ConfirmOrderBean.class);
                    dialog.dismiss();
                    Log.d(TAG,"获取到锁位接口返回的数据------>"+confirmOrderBean.getTicket_list().get(0).getFilm_name());
                    Intent intent = new Intent();
                    // The parsed order travels to the next screen as the "confirmOrder" extra.
                    intent.putExtra("confirmOrder",confirmOrderBean);
                    intent.setClass(cActivity, ConfirmOrderActivity.class);
                    // The order screen is started with UNCLOCKSEAT, so its result is handled by
                    // the activity together with the login result.
                    cActivity.startActivityForResult(intent,UNCLOCKSEAT);
                    cActivity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.activity_open_exit);
                }
                break;
        }
    }

    /**
     * 初始化数据
     */
    public void initData(SeatMapBean seatbean){
        mActionBar.setTitle(seatbean.getShow_tmp().getCinema_title());
        movie_name.setText(seatbean.getShow_tmp().getFilm_title());
        movie_info.setText(seatbean.getShow_tmp().getShow_date()+"    "+seatbean.getShow_tmp().getLanguage()+" "+seatbean.getShow_tmp().getDimensional());
        //第一个表示最大行数，第二个表示单排最大列数
        maxRow = ValidateHelper.getIntegerForStr(seatbean.getDetail().getMax_row());
        maxCol = ValidateHelper.getIntegerForStr(seatbean.getDetail().getMax_col());
        // Replaces the seat list; every index in selects refers to positions in this list.
        seatPlans = seatbean.getSeatplan();
        LogUtil.logd(seatPlans.get(0).getRow_name() + "------" + seatPlans.get(0).getCol_name());
        seatTable.setData(maxRow,maxCol,seatPlans);
        seatTable.setScreenName(seatbean.getShow_tmp().getHall_name()+"银幕");//设置屏幕名称
        // SeatTable itself caps the selection at four seats.
        seatTable.setMaxSelected(4);//设置最多选中
        seatTable.setSeatChecker(new SeatTable.SeatChecker() {
            @Override
            public void checked(int index) {
                Log.d(TAG, "被点击选中的座位是-->" + "第" + seatPlans.get(index).getRow_name() + "排第" + seatPlans.get(index).getCol_name() + "座");
                selects.add(index);
                upSeatView();
                if (!confirm_btn.isEnabled()) {
                    confirm_btn.setBackgroundResource(R.drawable.button_bg_orange_selector);
                    confirm_btn.setEnabled(true);
                }

            }
            @Override
            public void unCheck(int index) {
                // selects holds Integer objects and index is an int, so the comparison unboxes and
                // compares values, not references.
                for (int i = 0; i < selects.size(); i++) {
                    if(selects.get(i)== index){
                        selects.remove(i);
                    }
                }
                upSeatView();
                // Confirm is disabled again only once the last seat is unchecked.
                if(selects.size()==0){
                    confirm_btn.setBackgroundResource(R.color.tab_disable_color);
                    confirm_btn.setEnabled(false);
                }
            }
        });

    }

     public void initListener() {
        // Called when the order screen returns a result, and only shows a toast.
        activity.setOnUnclockSeatListener(new ChoiceSeatActivity.OnUnclockSeatListener() {
            public void onUnclockSeat(Intent data) {
                T.show(cActivity,"已经取消订单",Toast.LENGTH_SHORT);
            }
        });
         activity.setOnBackLoginListener(new ChoiceSeatActivity.OnBackLoginListener() {
             //选座后重新登录回调后检验是否登录
             public void onBackLogin(Intent intent) {
                 Log.d(TAG, "登录界面返回--------===============");
                 // An intent carrying a non-empty auth means the login screen reported its own
                 // result, and "result" 1 means success.
                 if (intent != null&&ValidateHelper.isNotEmptyString(intent.getStringExtra("auth"))) {
                     //如果登录成功生成订单
                     if(intent.getIntExtra("result", 0) == 1){
                         setLockSeat(intent.getStringExtra("mobile"),intent.getStringExtra("auth"));
                     }else {
                         dialog.dismiss();
                         T.show(cActivity,"登录失败",Toast.LENGTH_SHORT);
                     }

                 }else {

                     // With no usable auth in the intent, global login state decides; for example,
                     // a user who logged in and came back without extras still locks seats with
                     // the stored token.
                     if(SnsApp.getInstance().IsLogin()){
                         LoginToken token =  SnsApp.getInstance().getLoginToken();
                         setLockSeat(token.getMobile(),token.getAuth());
                     }else {
                         dialog.dismiss();
                         T.show(cActivity,"登录失败",Toast.LENGTH_SHORT);
                     }

                 }

             }



         });
        //确认订单按钮 判断登陆状态
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog shows before the login check; in the not-logged-in branch it stays up
                // until onBackLogin dismisses it or sends the lock request.
                if (selects.size()>0){
                        //提交占位数据
                        ShowProgressDialog("正在生成订单...");
                        if (SnsApp.getInstance().IsLogin()) {
                            LoginToken token = SnsApp.getInstance().getLoginToken();
                            Log.d(TAG, "用户相关资料----->" + token.toString());
                            setLockSeat(token.getMobile(), token.getAuth());
                        } else {
                            Intent intent = new Intent();
                            // "from" 3 is passed to the login screen as given.
                            intent.putExtra("from", 3);
                            intent.setClass(cActivity, UserLoginActivity.class);
                            cActivity.startActivityForResult(intent,UNCLOCKSEAT);
                            cActivity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.activity_open_exit);
                        }
                    }else{
                        T.show(cActivity,"您还没有选择座位！",Toast.LENGTH_LONG);
                     }
            }



        });

        // Resets labels, SeatTable selection, selects and the confirm button together, so the
        // three stay consistent.
        delete_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selected_one.setVisibility(View.INVISIBLE);
                selected_two.setVisibility(View.INVISIBLE);
                selected_three.setVisibility(View.INVISIBLE);
                selected_four.setVisibility(View.INVISIBLE);
                selected_five.setVisibility(View.INVISIBLE);
                delete_btn.setVisibility(View.INVISIBLE);
                seatTable.clearData();
                selects.clear();
                confirm_btn.setBackgroundResource(R.color.tab_disable_color);
                confirm_btn.setEnabled(false);
            }
        });
    }

    /**
     * 锁位接口
     * @param mobile
     * @param auth
     */
    public void setLockSeat(String mobile,String auth) {
        StringBuilder sb = new StringBuilder();
        sb.append(seatPlans.get(selects.get(0)).getId());
        if (selects.size() > 1) {
            for (int i = 1; i < selects.size(); i++) {
                sb.append(",");
                sb.append(seatPlans.get(selects.get(i)).getId());
            }
        }
        // The channel name read from manifest metadata is sent with the lock request and may be
        // null.
        String channelname = getChannelName(cActivity);
        Log.d(TAG, "获取到的渠道---->" + channelname);
        Log.d(TAG, "锁位传递的参数分别---->" + "seq_no--" + seq_no + "已选座位id--" + sb.toString() + "手机号-->" + mobile);
        appContext.execute(new FilmManager.getLockSeat(getClass(), BoxId.FILM_SEAT_CLOCK, auth, seq_no, sb.toString(), mobile, channelname));
    }

    @Override
    public void onFailed(int error, String message) {
        super.onFailed(error, message);
        dialog.dismiss();
        T.showShort(cActivity, "网络异常，请检查网络");
        Log.d(TAG, "onFailed()-----running");
        Log.d(TAG, error + "message---" + message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "ChoiceSeatActivityPresenter--------->onDestroy");
    }
    /**
     * Shows the first N labels for N selected seats (N from 1 to 5), each reading row + "排" + col
     * + "座". For example, row "5", col "8" gives "5排8座". Later labels are hidden, and the delete
     * button shows whenever anything is selected.
     */
    public void upSeatView(){
        if(selects.size()>0){
            delete_btn.setVisibility(View.VISIBLE);
            if (selects.size()==1){
                selected_one.setVisibility(View.VISIBLE);
                selected_one.setText(seatPlans.get(selects.get(0)).getRow_name()+"排"+seatPlans.get(selects.get(0)).getCol_name()+"座");
                selected_two.setVisibility(View.INVISIBLE);
                selected_three.setVisibility(View.INVISIBLE);
                selected_four.setVisibility(View.INVISIBLE);
                selected_five.setVisibility(View.INVISIBLE);
            }else if(selects.size()==2){
                selected_one.setVisibility(View.VISIBLE);
                selected_one.setText(seatPlans.get(selects.get(0)).getRow_name()+"排"+seatPlans.get(selects.get(0)).getCol_name()+"座");
                selected_two.setVisibility(View.VISIBLE);
                selected_two.setText(seatPlans.get(selects.get(1)).getRow_name()+"排"+seatPlans.get(selects.get(1)).getCol_name()+"座");
                selected_three.setVisibility(View.INVISIBLE);
                selected_four.setVisibility(View.INVISIBLE);
                selected_five.setVisibility(View.INVISIBLE);
            }else if(selects.size()==3){
                selected_one.setVisibility(View.VISIBLE);
                selected_one.setText(seatPlans.get(selects.get(0)).getRow_name()+"排"+seatPlans.get(selects.get(0)).getCol_name()+"座");
                selected_two.setVisibility(View.VISIBLE);
                selected_two.setText(seatPlans.get(selects.get(1)).getRow_name()+"排"+seatPlans.get(selects.get(1)).getCol_name()+"座");
                selected_three.setVisibility(View.VISIBLE);
                selected_three.setText(seatPlans.get(selects.get(2)).getRow_name()+"排"+seatPlans.get(selects.get(2)).getCol_name()+"座");
                selected_four.setVisibility(View.INVISIBLE);
                selected_five.setVisibility(View.INVISIBLE);
            }else if(selects.size() ==4){
                selected_one.setVisibility(View.VISIBLE);
                selected_one.setText(seatPlans.get(selects.get(0)).getRow_name()+"排"+seatPlans.get(selects.get(0)).getCol_name()+"座");
                selected_two.setVisibility(View.VISIBLE);
                selected_two.setText(seatPlans.get(selects.get(1)).getRow_name()+"排"+seatPlans.get(selects.get(1)).getCol_name()+"座");
                selected_three.setVisibility(View.VISIBLE);
                selected_three.setText(seatPlans.get(selects.get(2)).getRow_name()+"排"+seatPlans.get(selects.get(2)).getCol_name()+"座");
                selected_four.setVisibility(View.VISIBLE);
                selected_four.setText(seatPlans.get(selects.get(3)).getRow_name()+"排"+seatPlans.get(selects.get(3)).getCol_name()+"座");
                selected_five.setVisibility(View.INVISIBLE);
            }else if(selects.size() ==5){
                selected_one.setVisibility(View.VISIBLE);
                selected_one.setText(seatPlans.get(selects.get(0)).getRow_name()+"排"+seatPlans.get(selects.get(0)).getCol_name()+"座");
                selected_two.setVisibility(View.VISIBLE);
                selected_two.setText(seatPlans.get(selects.get(1)).getRow_name()+"排"+seatPlans.get(selects.get(1)).getCol_name()+"座");
                selected_three.setVisibility(View.VISIBLE);
                selected_three.setText(seatPlans.get(selects.get(2)).getRow_name()+"排"+seatPlans.get(selects.get(2)).getCol_name()+"座");
                selected_four.setVisibility(View.VISIBLE);
                selected_four.setText(seatPlans.get(selects.get(3)).getRow_name()+"排"+seatPlans.get(selects.get(3)).getCol_name()+"座");
                selected_five.setVisibility(View.VISIBLE);
                selected_five.setText(seatPlans.get(selects.get(4)).getRow_name()+"排"+seatPlans.get(selects.get(4)).getCol_name()+"座");
            }
        }else{
            selected_one.setVisibility(View.INVISIBLE);
            selected_two.setVisibility(View.INVISIBLE);
            selected_three.setVisibility(View.INVISIBLE);
            selected_four.setVisibility(View.INVISIBLE);
            selected_five.setVisibility(View.INVISIBLE);
            delete_btn.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Returns a string from the application's manifest meta-data under a fixed key, or null when
     * the context, package manager, application info, metadata or key is missing.
     */
    public static String getChannelName(Context context){
        if(context == null){
            return null;
        }
        String channelName = null;
        try{
            PackageManager packageManager = context.getPackageManager();
            if(packageManager != null){
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if(applicationInfo != null){
                    if(applicationInfo.metaData != null){
                        channelName = applicationInfo.metaData.getString("BUGLY_APP_CHANNEL");
                    }
                }
            }
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return channelName;
    }
}
