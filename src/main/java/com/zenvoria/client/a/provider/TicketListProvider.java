/*
 * Renders one film row of a recycler list from the FilmBean returned by getData(): its title,
 * poster, description and score, shown both as text and as a star bar. The item's tag picks a gray
 * style for the buy-ticket button. The poster is sized from the screen width before the image
 * loader fills it. Nothing is drawn when the data is null, and the base render runs only after the
 * views are filled.
 */
package com.zenvoria.client.a.provider;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvoria.client.R;
import com.zenvoria.client.a.base.recycler.BaseProvider;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.bean.FilmBean;
import com.zenvoria.client.constant.AppConstant;
import com.zenvoria.client.utils.BaseUtil;
import com.zenvoria.client.widget.BaseTextView;
import com.zenvoria.client.widget.RatingbarView;

public class TicketListProvider extends BaseProvider<TicketListProvider> {
    private boolean        isMovie = true;
    private int            itemIndex;
    protected ImageLoader  imageLoader  = ImageLoader.getInstance();
    /**
     * Every poster load shares these options. Memory caching is off when AppConstant.IsLowMemory
     * is set, disk caching is always on, and empty_photo shows until the image arrives.
     */
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(!AppConstant.IsLowMemory)
            .cacheOnDisc(true)
            .showImageOnLoading(R.drawable.empty_photo)
            .build();

    @Override //Called to render data
    public void render(@NonNull View view, @NonNull Item item) {
        BaseUtil.LogI("TAG" + item.getTag());
            FilmBean model = (FilmBean)getData();
            if(model!=null){
                Button btnBuyTicket=(Button)view.findViewById(R.id.btnBuyTicket);
                // The tag is compared through toString(), so an Integer 2 or a String "2" both
                // select the gray style. Any other tag leaves the button's background and color as
                // they already were.
                if(item.getTag().toString().equals("2")){
                    btnBuyTicket.setBackgroundResource(R.drawable.btn_gray_bg);
                    btnBuyTicket.setTextColor(getContext().getResources().getColor(R.color.text_color));
                }
                BaseTextView tvTitle=(BaseTextView)view.findViewById(R.id.tvTitle);
                ImageView ivHeadImage=(ImageView)view.findViewById(R.id.ivHeadImage);
                RelativeLayout.LayoutParams lParams=(RelativeLayout.LayoutParams)ivHeadImage.getLayoutParams();
                // The poster is one fifth of the screen wide and 1.3 times as tall. On a
                // 1080-pixel screen that is 216 wide and 280 high, since 280.8 is truncated by the
                // int cast.
                lParams.width= AppConstant.screenWidth/5;
                lParams.height=(int) (lParams.width*1.3);
                ivHeadImage.setLayoutParams(lParams);


                BaseTextView tvContent=(BaseTextView)view.findViewById(R.id.tvContent);
                BaseTextView tvScores=(BaseTextView) view.findViewById(R.id.tvScores);
                RatingbarView tvRatingbar=(RatingbarView) view.findViewById(R.id.tvRatingbar);
                tvTitle.setText(model.getTitle());
                // The title view keeps the film id as its tag and the poster view keeps the image
                // URL, so code holding only a view can read which film it shows.
                tvTitle.setTag(model.getAid());
                imageLoader.displayImage(model.getLitpic(), ivHeadImage, options);
                ivHeadImage.setTag(model.getLitpic());

                tvContent.setText(model.getDescription());
                tvContent.setTag("film");

                // An empty score clears the score text and rating bar.
                if(!TextUtils.isEmpty(model.getMyscores())){
                    tvScores.setText(model.getMyscores());
                    tvRatingbar.setStar(model.getMyscores());
                }else{
                    tvScores.setText("");
                    tvRatingbar.setStar("0");
                }
                super.render(view, item);
            }
    }

}
