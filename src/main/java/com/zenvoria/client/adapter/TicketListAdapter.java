/*
 * Binds films into rows with a poster sized from the screen width, a title and a layout chosen by
 * state. State 1 shows cast, genre, score stars and a ticket button; any other state shows
 * director, cast and release date instead. The ticket button opens a cinema list when a saved flag
 * says the city changed, and otherwise a session picker for that film. Posters load through the
 * shared ImageLoader, with memory caching off in low-memory mode.
 */
package com.zenvoria.client.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvoria.client.R;
import com.zenvoria.client.activity.DistrictCinemaTicketsActivityNew;
import com.zenvoria.client.activity.ticket.FilmSessionChooseActivity;
import com.zenvoria.client.bean.FilmBean;
import com.zenvoria.client.constant.AppConstant;
import com.zenvoria.client.utils.BaseUtil;
import com.zenvoria.client.utils.SPUtil;
import com.zenvoria.client.widget.BaseTextView;
import com.zenvoria.client.widget.RatingbarView;

import java.util.LinkedList;

/**
 * 影片列表
 * 
 */
public class TicketListAdapter extends BaseAdapter {
	private LinkedList<FilmBean> list = null;
	private LayoutInflater infater = null;
	private final Activity activity;
	/**
	 * Set once in the constructor and passed to BaseUtil.LogII each time a row is inflated.
	 */
	private final int movieType;
	private final DisplayImageOptions options;	
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public TicketListAdapter(Activity activity,
			LinkedList<FilmBean> list, int movieType) {
		this.activity = activity;
		this.list = list;
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(!AppConstant.IsLowMemory)
				.cacheOnDisc(true)
				.showImageOnLoading(R.drawable.empty_photo).build();
		this.infater = LayoutInflater.from(activity);
		this.movieType = movieType;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		final FilmBean model = list.get(position);
		if (convertview == null) {
			convertview = infater.inflate(R.layout.listview_item_ticketlist,
					null);
			
			holder.tvTitle = (BaseTextView) convertview
					.findViewById(R.id.tvTitle);
			holder.ivHeadImage = (ImageView) convertview
					.findViewById(R.id.ivHeadImage);
			holder.tvContent = (BaseTextView) convertview
					.findViewById(R.id.tvContent);
			
			holder.ivTicket = (Button) convertview.findViewById(R.id.ivTicket);
			holder.tvScores = (BaseTextView) convertview
					.findViewById(R.id.tvScores);
			holder.tvRatingbar = (RatingbarView) convertview
					.findViewById(R.id.tvRatingbar);
			holder.tvStarring = (BaseTextView) convertview
					.findViewById(R.id.tvStarring);
			holder.tvOnline = (BaseTextView) convertview
					.findViewById(R.id.tvOnline);

			holder.onLineView=convertview.findViewById(R.id.rl);
			holder.onLineSoonView=convertview.findViewById(R.id.ra);
			holder.tvType = (BaseTextView) convertview
					.findViewById(R.id.tvType);
			
			BaseUtil.LogII(movieType);

			// Poster size is set once at inflation and kept by recycled rows: width is a quarter
			// of AppConstant.screenWidth, and height is 1.3 times that after integer division, so
			// a width of 1080 gives 270 by 351.
			RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) holder.ivHeadImage
					.getLayoutParams();
			lParams.width = AppConstant.screenWidth / 4;
			lParams.height = (int) (AppConstant.screenWidth / 4 * 1.3);
			holder.ivHeadImage.setLayoutParams(lParams);
			
			convertview.setTag(holder);
		} else {
			holder = (ViewHolder) convertview.getTag();
		}
		// A new listener is set on each bind, so the button opens the film now in this row; model
		// is final so the listener can capture it.
		holder.ivTicket.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The boolean saved under city_name_TEMP, false when absent, picks the target:
				// true opens DistrictCinemaTicketsActivityNew with no extras; false opens
				// FilmSessionChooseActivity with the title, the film id as a string and a from
				// marker.
				boolean isChangeCity = SPUtil.get(activity, "city_name_TEMP",false);
				if (isChangeCity) {
					Intent intent = new Intent(activity, DistrictCinemaTicketsActivityNew.class);
					activity.startActivity(intent);
				}else{
					Intent intent = new Intent(activity, FilmSessionChooseActivity.class);
					intent.putExtra("title", model.getTitle());
					intent.putExtra("film_id", ""+model.getAid());
					intent.putExtra("from", "DetailPageActivity");
					activity.startActivity(intent);				
				}
			}
		});
		// Display starts on every bind, so a recycled ImageView is pointed at this row's URL; the
		// URL and the film aid are kept as tags on the image and title views.
		imageLoader.displayImage(model.getLitpic(), holder.ivHeadImage, options);
		holder.ivHeadImage.setTag(model.getLitpic());
		holder.tvTitle.setText(model.getTitle());
		holder.tvTitle.setTag(model.getAid());
		// Only state 1 takes this branch; every other value gets the coming-soon layout.
		if (model.getState() == 1) {
			// 1代表正在上映
			holder.ivTicket.setVisibility(View.VISIBLE);
			holder.tvContent.setText("主演：" + model.getArtist());
			holder.tvContent.setTag("film");

			holder.tvType.setVisibility(View.VISIBLE);
			holder.tvType.setText("类型：" + model.getSort());

			// Score text and stars are shown only when a score is present.
			if (!TextUtils.isEmpty(model.getMyscores())) {
				holder.tvScores.setText(model.getMyscores());
				holder.tvRatingbar.setStar(model.getMyscores());
				holder.tvRatingbar.setVisibility(View.VISIBLE);
			} else {
				// Clearing the score and hiding the stars keeps a recycled row from showing the
				// previous film's score; INVISIBLE keeps the stars' space in the layout.
				holder.tvScores.setText("");
				holder.tvRatingbar.setVisibility(View.INVISIBLE);
			}
			
			// Both branches toggle both state-specific groups, so a recycled row never shows both
			// at once.
			holder.onLineSoonView.setVisibility(View.GONE);
			holder.onLineView.setVisibility(View.VISIBLE);
		} else {
			// 即将上映
			holder.ivTicket.setVisibility(View.GONE);
			// In this layout tvContent holds the director rather than the cast, which moves to
			// tvStarring.
			holder.tvContent.setText("导演：" + model.getDirector());
			holder.tvContent.setTag("film");

			holder.tvStarring.setText("主演：" + model.getArtist());

			holder.tvType.setVisibility(View.GONE);
			holder.tvOnline.setText(model.getShow_date() +" 上映");
			
			holder.onLineSoonView.setVisibility(View.VISIBLE);
			holder.onLineView.setVisibility(View.GONE);
		}
		return convertview;
	}
	
	/**
	 * Holds a row's child views in the view's tag, so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		private BaseTextView tvTitle;
		private BaseTextView tvStarring;
		private BaseTextView tvContent;
		private BaseTextView tvScores;
		private BaseTextView tvType;
		private RatingbarView tvRatingbar;
		private BaseTextView tvOnline;
		private ImageView ivHeadImage;
		private Button ivTicket;
		private View onLineView;
		private View onLineSoonView;
	}
}
