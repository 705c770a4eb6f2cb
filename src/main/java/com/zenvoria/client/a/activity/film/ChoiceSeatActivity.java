/*
 * Seat-selection screen for one showing. It reads the showing's sequence number and a cinema name
 * from its launch Intent, sets up the action bar, and hands view lookup and listeners to a
 * ChoiceSeatActivityPresenter. Results from activities started here are routed by result code to
 * one of two listeners that other code registers through the setters. A result code with no
 * registered listener is ignored.
 */
package com.zenvoria.client.a.activity.film;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.activity.BaseActivity;
import com.zenvoria.client.a.presenter.film.ChoiceSeatActivityPresenter;
import com.zenvoria.client.a.view.ActionBar;

public class ChoiceSeatActivity extends BaseActivity{
	/**
	 * Result codes, matched against resultCode rather than requestCode in onActivityResult.
	 */
	private static final int UNCLOCKSEAT=32;
	private static final int LOGINBACK=48;
	private String seq_no;
	private String cinema_name;
	private ChoiceSeatActivityPresenter UIPresenter;
	private OnBackLoginListener loginListener;
	private OnUnclockSeatListener unclockSeatListener;
    public String tag = getClass().getName();
    
    /**
     * The extras keys written here must match the ones onCreate reads back.
     */
    public static Intent getIntent(Context mContext,String seq_no,String cinema_name) {
        Intent mIntent = new Intent(mContext,ChoiceSeatActivity.class);
        mIntent.putExtra("seq_no", seq_no);
        mIntent.putExtra("cinema_name", cinema_name);
        return mIntent;
    }
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_seat);
        cinema_name=getIntent().getStringExtra("cinema_name");
        seq_no=getIntent().getStringExtra("seq_no");
        mActionBar.setVisibility(true);
        mActionBar.setActionItem(R.id.frame_actionbar_left_container,R.drawable.nav_btn_back,2);
        // The cinema name extra becomes the title shown for this screen.
        mActionBar.setTitle(cinema_name);
        // The presenter receives this activity. findViews is called before initListener, so
        // listeners attach to views that have already been looked up.
        UIPresenter=new ChoiceSeatActivityPresenter(appContext, mActionBar,this,seq_no);
		UIPresenter.findViews();
		UIPresenter.initListener();
    }
    @Override
    protected void onDestroy() {
    	super.onDestroy();
        // Presenter teardown runs after the superclass onDestroy.
        UIPresenter.onDestroy();
    }
    @Override
    public void onActionItemSelected(ActionBar actionBar, View itemView, int itemId) {
    	super.onActionItemSelected(actionBar, itemView, itemId);
    	switch (itemId) {
		// The left container holds the back icon set in onCreate, so tapping it closes the screen.
		case R.id.frame_actionbar_left_container:
			finish();
			break;
		}
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
    	super.onActivityResult(requestCode, resultCode, data);
    	// Results without a data Intent are dropped here, so neither listener is ever handed null.
    	if (null == data) { return; }
    	// Dispatch keys on resultCode alone, so a result of 32 or 48 reaches a listener whatever
    	// request started the child activity.
    	switch (resultCode) {
		case UNCLOCKSEAT:
			if(unclockSeatListener!=null){
				unclockSeatListener.onUnclockSeat(data);
			}
			break;
		case LOGINBACK:
			if(loginListener!=null){
				loginListener.onBackLogin(data);
			}
			break;
		}
    }
    public interface OnBackLoginListener {
 	   public void onBackLogin(Intent intent);
    }
    public void setOnBackLoginListener(OnBackLoginListener listener) {
 	   loginListener = listener;
    }
    
    public interface OnUnclockSeatListener {
  	   public void onUnclockSeat(Intent intent);
     }
     public void setOnUnclockSeatListener(OnUnclockSeatListener listener) {
  	   unclockSeatListener = listener;
     }
}
