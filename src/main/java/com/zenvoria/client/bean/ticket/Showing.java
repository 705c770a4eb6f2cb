/*
 * Models a showing schedule response: a status and info message plus groups by date, each holding
 * showing entries that may carry a promotional activity. The three nested types are inner classes,
 * not static ones, so each instance keeps a hidden reference to an enclosing Showing. Java
 * serialization writes that Showing along with the instance.
 */
package com.zenvoria.client.bean.ticket;

import java.io.Serializable;
import java.util.Vector;

public class Showing implements Serializable{
	private static final long serialVersionUID = 1L;
	public String info;
	public int status;
	/**
	 * data starts as an empty Vector, while each date group's showing list stays null until
	 * setShowing is called.
	 */
	public  Vector<ShowingDataDate> data =new Vector<ShowingDataDate>();


	public class ShowingDataDate implements Serializable {
		public String date;
		public String remark;
		public String aid;
		public String cinemaid;
		public String litpic;
		public String title;
		public String week;

		private Vector<ShowingDateItem> showing;

		public Vector<ShowingDateItem> getShowing() {
			return showing;
		}

		public void setShowing(Vector<ShowingDateItem> showing) {
			this.showing = showing;
		}
	}
	
	public class ShowingDateItem implements Serializable {

		public int is_digital;
		public int is_imax;
		public int status;
		public String vip_sale_price;
		public String cinemaid;
		public long duration;
		public String film_id;
		public String hall_id;
		public String hall_name;
		public String language;
		public String lowest_price;
		public String standard_price;
		public String sale_price;
		public String time_str;
		public String dimensional;
		public long show_date;
		public String date;
		public String seq_no;
		/**
		 * activity is not initialized here, so it is null unless set.
		 */
		public ShowingActivity activity;
		
		public String date_str;

		private boolean isExpanded;

		public boolean isExpanded() {
			return isExpanded;
		}

		public void setIsExpanded(boolean isExpanded) {
			this.isExpanded = isExpanded;
		}

		/**
		 * time_period is overwritten on every getTime_period call, so the stored value is only the
		 * last computed result.
		 */
		private int time_period;

		/**
		 * 1上午  2下午  3晚上（其余时间或无法解析时也为3）
		 */
		public int getTime_period() {
			// Starting at -1 makes any parse failure fall through to period 3.
			int t =-1;
			try {
				// Reads the first two characters as the hour. A null time_str, one shorter than
				// two characters, or non-digits such as "9:" from 9:30 all throw, the exception is
				// swallowed, and the result is 3.
				t = Integer.parseInt(time_str.substring(0,2));
			}catch (Exception e){}

			// Worked hours: 09:30 gives 9 and period 1, 14:00 gives 14 and period 2, while 19:45
			// and 03:00 both give 3.
			if (t >= 6 && t < 12) {
				time_period = 1;
			}else if (t >= 12 && t < 18){
				time_period = 2;
			}else {
				time_period = 3;
			}
			return time_period;
		}
	}


	public class ShowingActivity implements Serializable{
		public String activity_func;	 				//活动类型 func_seat_sale价格折扣 func_buy_condition条件形成
		public String activity_id;	      				//活动id
		public String activity_name;	  				//活动名称
		public String start_time;	      				//开始时间
		public String end_time;	          				//结束时间
		public String add_time;	          				//添加时间
		public String day_period_begin;	  				//每天活动开始时间
		public String day_period_end;	  				//每天活动结束时间
		public String status;	          				//1有效0已结束
		public String coupon_price;	      				//优惠价格
		public String success_info;	      				//成功提示
		public String activity_weight;	  				//权重 0 1  数字越大权重越高
		public String target_columns_str;
		public String target_rows_str;
		public String imax_in;
		public String vip_in;			 				// 是不是vip 0不是 1是vip
		public String price;	 						//影票价格
		public String film_ids;	 						//适用电影id 电影id用分号隔开
		public String black_seq_no_str;	  				//黑名单排期id
		public String white_seq_no_str;					//白名单排期id
		
		
		/**
		 * Prints all twenty fields in declaration order, each wrapped in single quotes, so a null
		 * field shows as 'null'.
		 */
		@Override
		public String toString() {
			return "ShowingActivity{" +
					"activity_func='" + activity_func + '\'' +
					", activity_id='" + activity_id + '\'' +
					", activity_name='" + activity_name + '\'' +
					", start_time='" + start_time + '\'' +
					", end_time='" + end_time + '\'' +
					", add_time='" + add_time + '\'' +
					", day_period_begin='" + day_period_begin + '\'' +
					", day_period_end='" + day_period_end + '\'' +
					", status='" + status + '\'' +
					", coupon_price='" + coupon_price + '\'' +
					", success_info='" + success_info + '\'' +
					", activity_weight='" + activity_weight + '\'' +
					", target_columns_str='" + target_columns_str + '\'' +
					", target_rows_str='" + target_rows_str + '\'' +
					", imax_in='" + imax_in + '\'' +
					", vip_in='" + vip_in + '\'' +
					", price='" + price + '\'' +
					", film_ids='" + film_ids + '\'' +
					", black_seq_no_str='" + black_seq_no_str + '\'' +
					", white_seq_no_str='" + white_seq_no_str + '\'' +
					'}';
		}
	}
	
}
