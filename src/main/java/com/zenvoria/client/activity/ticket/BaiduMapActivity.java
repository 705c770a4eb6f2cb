/*
 * Shows one venue on a Baidu map. onCreate reads the venue's longitude, latitude, title and
 * address from the launching Intent. initOverlay then places a marker and an address popup at that
 * point and centres the map there. findview wires the back controls, the title and the custom zoom
 * buttons. curZoom mirrors the map's zoom level between 8 and 19 so the buttons can switch to
 * disabled images at either end. Pause, resume, destroy and state save/restore are passed on to
 * the MapView.
 */
package com.zenvoria.client.activity.ticket;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zenvoria.client.R;
import com.zenvoria.client.SnsApp;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.utils.ToastUtil;

import java.util.ArrayList;

public class BaiduMapActivity extends BaseActivity {
	//百度地图
	private MapView mMapView = null;
	private MapController mMapController = null;

	private MyOverlay mOverlay = null;
	private final PopupOverlay pop	= null;//弹出泡泡图层，浏览节点时使用
	private ArrayList<OverlayItem> mItems = null;//覆盖物中的标注列表
	private OverlayItem mCurItem = null;//选中的poi
	private MapView.LayoutParams layoutParam = null;
	private MKSearch mkSearch;
	private ToastUtil toastUtil;


	private double mLon1 = 0;
	private double mLat1 = 0;	//目标地点坐标
	
	private String title = "";
	private String address = "";
	
	private Drawable market = null;
	
	private ImageButton btnZoomIn,btnZoomOut;
	
	/**
	 * Starts at the top of the 8 to 19 range the buttons allow; onCreate applies it to the map
	 * before any button can change it.
	 */
	private int curZoom = 19;
	
    private SnsApp app;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (SnsApp) getApplication();
		setContentView(R.layout.activity_baidumap);
		toastUtil = new ToastUtil(this);
		mMapView = (MapView) findViewById(R.id.bmapView);
		mMapController =  mMapView.getController();//获取地图控制器
		mMapController.enableClick(true); //设置地图是否响应点击事件 .
		mMapController.setZoom(curZoom);
		mMapView.setBuiltInZoomControls(true);
		intent = getIntent();
		
		//百度
		mLon1 = Double.valueOf(intent.getStringExtra("venuebaidu_x"));
		mLat1 = Double.valueOf(intent.getStringExtra("venuebaidu_y"));
		
		title = intent.getStringExtra("title");
		address = intent.getStringExtra("address");
		// Splits a long address for the popup: a 25-character address becomes its first 20
		// characters, a newline, then the last 5, giving 26 characters, which is still over 20.
		if(address.length() > 20){	//地址长度而定
			address = address.substring(0, 20) + "\n" + address.substring(20);
		}		
		
		initOverlay();
		findview();
	}
	
	private void findview(){
		findViewById(R.id.back).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						BaiduMapActivity.this.finish();
					}
				});
		findViewById(R.id.back_layout).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						BaiduMapActivity.this.finish();
					}
				});
		findViewById(R.id.myProgressBar).setVisibility(View.GONE);
		((TextView) findViewById(R.id.titleText)).setText(title);
		
		// Turns off the built-in controls enabled in onCreate, so only the custom buttons below
		// change the zoom.
		mMapView.setBuiltInZoomControls(false);

		
		btnZoomOut = (ImageButton) findViewById(R.id.btnZoomOut);
		btnZoomOut.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// curZoom drops only when the map reports that it actually zoomed out, which keeps
				// the counter in step with the map; 8 is the lowest level this button reaches.
				if(curZoom >8){
					if(mMapController.zoomOut()){
						curZoom = curZoom -1;
						setZoomButton();
					}					
				}
			}
		});
		
		btnZoomIn = (ImageButton) findViewById(R.id.btnZoomIn);
		btnZoomIn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Mirrors the zoom-out handler, with 19 as the ceiling.
				if(curZoom <19){
					if(mMapController.zoomIn()){
						curZoom = curZoom + 1;
						setZoomButton();
					}					
				}
			}
		});
		
		setZoomButton();
	}
	
	private void setZoomButton(){
		// At 19 only the zoom-in image becomes disabled, and at 8 only the zoom-out image; a
		// zoom-out from 19 to 18 falls to the else branch, which restores both normal selectors.
		if(curZoom == 19){
			btnZoomIn.setImageResource(R.drawable.nav_btn_zoom_up_disabled);
		}else if(curZoom == 8){
			btnZoomOut.setImageResource(R.drawable.nav_btn_zoom_down_disabled);
		}else{
			btnZoomIn.setImageResource(R.drawable.btn_baidumap_zoomin_selector);
			btnZoomOut.setImageResource(R.drawable.btn_baidumap_zoomout_selector);
		}
	}
	
	private void MKSearchGetAddress(){
	}


	
	public void initOverlay() {
		mOverlay = new MyOverlay(getResources().getDrawable(R.drawable.icon_geo), mMapView);
		
		//画自己标志
		OverlayItem item1 = new OverlayItem(new GeoPoint((int) (mLat1 * 1E6), (int) (mLon1 * 1E6)),
                "", "");
		item1.setMarker(getResources().getDrawable(R.drawable.icon_geo));
		market = getResources().getDrawable(R.drawable.icon_marka);
		mOverlay.addItem(item1);
		mItems = new ArrayList<OverlayItem>();
		// Snapshot of the markers, kept so resetOverlay can restore them after clearOverlay
		// removes everything.
		mItems.addAll(mOverlay.getAllItem());
		mMapView.getOverlays().add(mOverlay);
		
		View view = LayoutInflater.from(this).inflate(R.layout.overlay_baidu,
				null);
		
		// This runs after onCreate's split, so an address that was longer than 20 characters gets
		// a fixed popup height of 140 pixels.
		if (address.length() > 20) {
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, 140);
			view.setLayoutParams(lParams);
		}

		TextView tvAddress = (TextView) view.findViewById(R.id.textView1);
		tvAddress.setText(address);
		
		GeoPoint pt = new GeoPoint((int) (mLat1 * 1E6), (int) (mLon1 * 1E6));
		// Anchors the popup view to the venue's map point, the same point the marker uses.
		layoutParam = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, pt, 0,-12, 81);
		mMapView.addView(view, layoutParam);
		
		mMapView.refresh();
		
		mMapController.setCenter(pt);
		
	}
	
	
	
	/**
	 * The view argument is not read, which is why resetOverlay can pass null.
	 */
	public void clearOverlay(View view){
		mOverlay.removeAll();
		if (pop != null){
			pop.hidePop();
		}
		mMapView.refresh();
	}
	
	public void resetOverlay(View view){
		clearOverlay(null);
		// Re-adds the markers saved in initOverlay, so a clear followed by a reset shows the venue
		// marker again.
		mOverlay.addItem(mItems);
		mMapView.refresh();
	}

	@Override
	public void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		mMapView.destroy();
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mMapView.onRestoreInstanceState(savedInstanceState);
	}
	
	public class MyOverlay extends ItemizedOverlay{

		public MyOverlay(Drawable defaultMarker, MapView mapView) {
			super(defaultMarker, mapView);
		
		}

		@Override
		public boolean onTap(int index) {
			// Records the tapped marker in mCurItem and returns true to report the tap as handled.
			OverlayItem item = getItem(index);
			mCurItem = item;
			return true;
		}

		@Override
		public boolean onTap(GeoPoint pt, MapView mMapView) {
			// A tap on the map hides the popup overlay if one exists; returning false leaves the
			// tap unconsumed.
			if (pop != null){
				pop.hidePop();
			}
			return false;
		}
		
		
		
	}
	

	@Override
	public void onClick(View v) {
		
	}
	
	class OverlayTest extends ItemizedOverlay<OverlayItem> {
		// 用MapView构造ItemizedOverlay
		public OverlayTest(Drawable mark, MapView mapView) {
			super(mark, mapView);
		}

		protected boolean onTap(int index) {
			//在此处理item点击事件
			toastUtil.show(this.getItem(index).getTitle());
			return true;
		}

		public boolean onTap(GeoPoint pt, MapView mapView){
			//在此处理MapView的点击事件
			super.onTap(pt,mapView);
			return false;
		}

		@Override
		protected OverlayItem createItem(int index) {
			return null;
		}

		@Override
		public int size() {
			return 0;
		}
	}


}
