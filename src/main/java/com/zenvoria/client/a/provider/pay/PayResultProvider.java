/*
 * Renders the payment result screen for a PayOrderInfo: a success or failure tip and icon, button
 * labels chosen by outcome, the amount, the film name and a nested list of order details.
 * getListItem builds the detail rows, in insertion order, from a LinkedHashMap. It also sets the
 * tip text and icon, so it depends on mTip, img and isFail having been set by render first.
 */
package com.zenvoria.client.a.provider.pay;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.recycler.BaseAdapter;
import com.zenvoria.client.a.base.recycler.BaseProvider;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.base.recycler.layoutmanager.MLinearLayoutManager;
import com.zenvoria.client.a.bean.pay.PayOrderInfo;
import com.zenvoria.client.a.fragment.pay.PayResultFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PayResultProvider extends BaseProvider {
    RecyclerView.LayoutManager mLayoutManager;
    private boolean isFail;
    RecyclerView recyclerView;
    BaseAdapter adapter;
    TextView mTip;
    ImageView img;
    @Override
    public void render(@NonNull View view, @NonNull Item item) {
        super.render(view, item);
        // Any tag other than PayResultFragment.STATUS_FAIL counts as success.
        isFail=item.getTag().equals(PayResultFragment.STATUS_FAIL);
        PayOrderInfo payOrderInfo=(PayOrderInfo) getData();
        mTip=(TextView)view.findViewById(R.id.pay_result_order_ctrl_tip);

        img=(ImageView)view.findViewById(R.id.pay_result_order_ctrl_tip_img);
        // The list and layout manager are set up once per list view. Later renders of that view reuse them.
        RecyclerView list = (RecyclerView) view.findViewById(R.id.credits_list);
        if(recyclerView!=list){
            recyclerView = list;
            mLayoutManager = new MLinearLayoutManager(getContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setBackgroundResource(R.color.white);
        }

        // A fresh adapter with newly built rows is set on every render, even when the list view is
        // reused.
        adapter = new BaseAdapter(getListItem(payOrderInfo));
        recyclerView.setAdapter(adapter);
        TextView mPrice=(TextView)view.findViewById(R.id.pay_result_layout_pay_amount_price);
        TextView mMovieName=(TextView)view.findViewById(R.id.pay_result_layout_movie_name);
        TextView leftBtn=(TextView)view.findViewById(R.id.pay_result_order_left_btn);
        TextView rightBtn=(TextView)view.findViewById(R.id.pay_result_order_right_btn);
        if(isFail){
            leftBtn.setText("重新支付");
            rightBtn.setText("查看订单");
        }else{
            leftBtn.setText("订单详情");
            rightBtn.setText("影片列表");
        }
        mPrice.setText("¥" + payOrderInfo.getPay_amount());
        // The film name comes from the first ticket, so an empty ticket list throws here and also
        // in getListItem.
        mMovieName.setText(payOrderInfo.getTicket_list().get(0).getFilm_name());

    }
    public List<Item> getListItem(PayOrderInfo payOrderInfo) {
        List<Item> listItem = new ArrayList<>();
        // The LinkedHashMap keeps rows in the order they are put: order number, cinema, seats,
        // time, then the two code rows when present.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("订单号", payOrderInfo.getOrder_no());
        map.put("地址", payOrderInfo.getTicket_list().get(0).getCinema_name());
        StringBuffer seatString = new StringBuffer();
        // The seat text starts with the first ticket's hall name, then adds each ticket's seat.
        // Hall "Hall 3" with seats "A1" and "A2" gives "Hall 3 A1 A2".
        seatString.append(payOrderInfo.getTicket_list().get(0).getHall_name());
        for (PayOrderInfo.TicketListBean ticket : payOrderInfo.getTicket_list()) {
            seatString.append(" " + ticket.getSeat_name());
        }
        map.put("座位", seatString.toString());
        map.put("时间", payOrderInfo.getTicket_list().get(0).getShow_date() + " " +
                payOrderInfo.getTicket_list().get(0).getShow_time());
        // The code must be non-null. Only one that holds a comma is shown: "123,456" yields 123
        // and 456, and any extra parts are ignored; one without a comma shows neither row.
        if (payOrderInfo.getValidation_code().contains(",")) {
            String[] code = payOrderInfo.getValidation_code().split(",");
            map.put("序列号", code[0]);
            map.put("验证码", code[1]);
        }
        // The tip and icon are set here, not in render, so this method must run after render has
        // looked up mTip and img.
        mTip.setText(isFail?"支付失败":"支付成功，出票中，请在订单详情中查看取票码！");
        img.setImageResource(isFail?R.drawable.mine_ic_sex_error:R.drawable.mine_ic_sex_sel);

        for (Map.Entry<String, String> mEntry : map.entrySet()) {
            // Each row is not clickable and gets its own PayResultOrderInfoItemProvider holding
            // one map entry.
            Item item = new Item.Builder(mContext)
                    .setItemClickable(false)

                    .withProvider(new PayResultOrderInfoItemProvider())
                    .setData(mEntry)
                    .setLayout(R.layout.pay_result_order_info_item_layout)
                    .endConfig()
                    .build();
            listItem.add(item);
        }
        return listItem;
    }
}
