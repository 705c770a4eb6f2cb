/*
 * Serializable holder for one seat-map result: an int status and a message, a ShowTmpBean of
 * display strings, a DetailBean with the grid bounds, and a list of SeatplanBean entries. Each
 * seat carries its row and column both as position strings and as display names, plus an int
 * status. Nothing here places seats on the grid or checks them against max_row and max_col. The
 * toString methods chain, so printing the outer bean prints every seat.
 */
package com.zenvoria.client.a.bean;

import java.io.Serializable;
import java.util.List;

public class SeatMapBean implements Serializable{

   private ShowTmpBean show_tmp;
   private DetailBean detail;
   private String msg;
   private int status;
   /**
    * Null until set. setSeatplan stores the given list itself, so later changes to that list are
    * visible through getSeatplan, and the list's own class must be serializable (ArrayList is) for
    * the bean to serialize.
    */
   private List<SeatplanBean> seatplan;

   public ShowTmpBean getShow_tmp() {
      return show_tmp;
   }

   public void setShow_tmp(ShowTmpBean show_tmp) {
      this.show_tmp = show_tmp;
   }

   public DetailBean getDetail() {
      return detail;
   }

   public void setDetail(DetailBean detail) {
      this.detail = detail;
   }

   public String getMsg() {
      return msg;
   }

   public void setMsg(String msg) {
      this.msg = msg;
   }

   public int getStatus() {
      return status;
   }

   public void setStatus(int status) {
      this.status = status;
   }

   public List<SeatplanBean> getSeatplan() {
      return seatplan;
   }

   public void setSeatplan(List<SeatplanBean> seatplan) {
      this.seatplan = seatplan;
   }

   /**
    * Display values only. sale_price and sale_fee are Strings, so "30" and "2" give 32 after
    * Double.parseDouble but "302" if concatenated.
    */
   public static class ShowTmpBean implements Serializable {

      private String film_title;
      private String cinema_title;
      private String show_date;
      private String language;
      private String dimensional;
      private String hall_name;
      private String sale_price;
      private String sale_fee;

      public String getFilm_title() {
         return film_title;
      }

      public void setFilm_title(String film_title) {
         this.film_title = film_title;
      }

      public String getCinema_title() {
         return cinema_title;
      }

      public void setCinema_title(String cinema_title) {
         this.cinema_title = cinema_title;
      }

      public String getShow_date() {
         return show_date;
      }

      public void setShow_date(String show_date) {
         this.show_date = show_date;
      }

      public String getLanguage() {
         return language;
      }

      public void setLanguage(String language) {
         this.language = language;
      }

      public String getDimensional() {
         return dimensional;
      }

      public void setDimensional(String dimensional) {
         this.dimensional = dimensional;
      }

      public String getHall_name() {
         return hall_name;
      }

      public void setHall_name(String hall_name) {
         this.hall_name = hall_name;
      }

      public String getSale_price() {
         return sale_price;
      }

      public void setSale_price(String sale_price) {
         this.sale_price = sale_price;
      }

      public String getSale_fee() {
         return sale_fee;
      }

      public void setSale_fee(String sale_fee) {
         this.sale_fee = sale_fee;
      }
   }

   public static class DetailBean implements Serializable {

      /**
       * Bounds held as text. A caller sizing a grid parses them, e.g. max_row "10" and max_col
       * "12" give 10 rows by 12 columns, while Integer.parseInt on null throws
       * NumberFormatException.
       */
      private String max_row;
      private String max_col;

      public String getMax_row() {
         return max_row;
      }

      public void setMax_row(String max_row) {
         this.max_row = max_row;
      }

      public String getMax_col() {
         return max_col;
      }

      public void setMax_col(String max_col) {
         this.max_col = max_col;
      }
   }

   public static class SeatplanBean implements Serializable {

      /**
       * row and col are Strings, so they sort as text: "10" comes before "9" unless parsed first.
       */
      private String id;
      private String row;
      private String col;
      private String row_name;
      private String col_name;
      private String sec_id;
      /**
       * An int, so a seat with no status in the data reads 0, the same as an explicit 0.
       */
      private int status;

      public String getId() {
         return id;
      }

      public void setId(String id) {
         this.id = id;
      }

      public String getRow() {
         return row;
      }

      public void setRow(String row) {
         this.row = row;
      }

      public String getCol() {
         return col;
      }

      public void setCol(String col) {
         this.col = col;
      }

      public String getRow_name() {
         return row_name;
      }

      public void setRow_name(String row_name) {
         this.row_name = row_name;
      }

      public String getCol_name() {
         return col_name;
      }

      public void setCol_name(String col_name) {
         this.col_name = col_name;
      }

      public String getSec_id() {
         return sec_id;
      }

      public void setSec_id(String sec_id) {
         this.sec_id = sec_id;
      }

      public int getStatus() {
         return status;
      }

      public void setStatus(int status) {
         this.status = status;
      }

      @Override
      public String toString() {
         // Each String value is wrapped in single quotes, so a null field prints as 'null' and
         // cannot be told apart from the text "null". status prints bare because it is an int.
         return "SeatplanBean{" +
                 "id='" + id + '\'' +
                 ", row='" + row + '\'' +
                 ", col='" + col + '\'' +
                 ", row_name='" + row_name + '\'' +
                 ", col_name='" + col_name + '\'' +
                 ", sec_id='" + sec_id + '\'' +
                 ", status=" + status +
                 '}';
      }
   }

   @Override
   public String toString() {
      // show_tmp and detail have no toString of their own, so they print as class name plus hash
      // code. seatplan uses the list's toString, which calls SeatplanBean.toString for each
      // element, and a null list prints null.
      return "SeatMapBean{" +
              "show_tmp=" + show_tmp +
              ", detail=" + detail +
              ", msg='" + msg + '\'' +
              ", status=" + status +
              ", seatplan=" + seatplan +
              '}';
   }
}
