/*
 * Serializable record for one ticket: twenty String fields covering identifiers, price and fee,
 * print details, seat names and the show it belongs to. It performs no conversion, so numbers and
 * times stay as text and unset fields are null. toString lists every field in declaration order.
 */
package com.zenvoria.client.a.bean;

import java.io.Serializable;

/**
 * Unlike SeatMapBean, status here is a String rather than an int, so checks compare text with
 * equals.
 */
public class TicketListBean implements Serializable{
   private String ticket_id;
   private String seat_id;
   private String seq_no;
   private String status;
   private String order_id;
   /**
    * Price and fee as text. "35.00" and "3.00" parse to a total of 38.0, while adding the Strings
    * directly yields "35.003.00".
    */
   private String sale_price;
   private String sale_fee;
   private String print_time;
   private String print_kiosk;
   /**
    * seat_name, row_name and col_name are stored separately, and nothing builds one from the
    * others, so they can disagree if set independently.
    */
   private String seat_name;
   private String row_name;
   private String col_name;
   private String film_name;
   private String cinema_name;
   private String hall_name;
   private String show_seq_no;
   /**
    * show_date and show_time are separate strings. Combining them into one moment is left to
    * callers, and text order matches time order only with fixed-width formats.
    */
   private String show_date;
   private String show_time;
   private String add_time;
   private String ext_name;

   public String getTicket_id() {
      return ticket_id;
   }

   public void setTicket_id(String ticket_id) {
      this.ticket_id = ticket_id;
   }

   public String getSeat_id() {
      return seat_id;
   }

   public void setSeat_id(String seat_id) {
      this.seat_id = seat_id;
   }

   public String getSeq_no() {
      return seq_no;
   }

   public void setSeq_no(String seq_no) {
      this.seq_no = seq_no;
   }

   public String getStatus() {
      return status;
   }

   public void setStatus(String status) {
      this.status = status;
   }

   public String getOrder_id() {
      return order_id;
   }

   public void setOrder_id(String order_id) {
      this.order_id = order_id;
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

   public String getPrint_time() {
      return print_time;
   }

   public void setPrint_time(String print_time) {
      this.print_time = print_time;
   }

   public String getPrint_kiosk() {
      return print_kiosk;
   }

   public void setPrint_kiosk(String print_kiosk) {
      this.print_kiosk = print_kiosk;
   }

   public String getSeat_name() {
      return seat_name;
   }

   public void setSeat_name(String seat_name) {
      this.seat_name = seat_name;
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

   public String getFilm_name() {
      return film_name;
   }

   public void setFilm_name(String film_name) {
      this.film_name = film_name;
   }

   public String getCinema_name() {
      return cinema_name;
   }

   public void setCinema_name(String cinema_name) {
      this.cinema_name = cinema_name;
   }

   public String getHall_name() {
      return hall_name;
   }

   public void setHall_name(String hall_name) {
      this.hall_name = hall_name;
   }

   public String getShow_seq_no() {
      return show_seq_no;
   }

   public void setShow_seq_no(String show_seq_no) {
      this.show_seq_no = show_seq_no;
   }

   public String getShow_date() {
      return show_date;
   }

   public void setShow_date(String show_date) {
      this.show_date = show_date;
   }

   public String getShow_time() {
      return show_time;
   }

   public void setShow_time(String show_time) {
      this.show_time = show_time;
   }

   public String getAdd_time() {
      return add_time;
   }

   public void setAdd_time(String add_time) {
      this.add_time = add_time;
   }

   public String getExt_name() {
      return ext_name;
   }

   public void setExt_name(String ext_name) {
      this.ext_name = ext_name;
   }

   @Override
   public String toString() {
      // A field added to the class is left out of this output until it is appended here. Null
      // values print as 'null' inside quotes.
      return "TicketListBean{" +
              "ticket_id='" + ticket_id + '\'' +
              ", seat_id='" + seat_id + '\'' +
              ", seq_no='" + seq_no + '\'' +
              ", status='" + status + '\'' +
              ", order_id='" + order_id + '\'' +
              ", sale_price='" + sale_price + '\'' +
              ", sale_fee='" + sale_fee + '\'' +
              ", print_time='" + print_time + '\'' +
              ", print_kiosk='" + print_kiosk + '\'' +
              ", seat_name='" + seat_name + '\'' +
              ", row_name='" + row_name + '\'' +
              ", col_name='" + col_name + '\'' +
              ", film_name='" + film_name + '\'' +
              ", cinema_name='" + cinema_name + '\'' +
              ", hall_name='" + hall_name + '\'' +
              ", show_seq_no='" + show_seq_no + '\'' +
              ", show_date='" + show_date + '\'' +
              ", show_time='" + show_time + '\'' +
              ", add_time='" + add_time + '\'' +
              ", ext_name='" + ext_name + '\'' +
              '}';
   }
}
