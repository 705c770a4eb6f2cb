/*
 * SAX handler that fills one LockSeat from a lock-seat XML reply. characters collects element text
 * into a shared buffer. endElement trims that text, stores it on the order or on the current
 * ticket item by element name, then clears the buffer. Each ticket_list_Item start creates a new
 * item and appends it to the order's list. From then on, order_id, add_time and status go to that
 * item instead of the order. Callers read the result from the public _lockSeat field after
 * parsing, using a fresh handler per document.
 */
package com.zenvoria.client.net.xmlrpc;

import com.zenvoria.client.bean.ticket.LockSeat;
import com.zenvoria.client.bean.ticket.LockSeatTicketItem;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LockSeatAnalysis extends DefaultHandler {
	/**
	 * Holds the text seen since the last end tag; endElement empties it every time.
	 */
	private StringBuffer buf = new StringBuffer();
	/**
	 * Built once with the handler and never replaced, so reusing a handler appends to the same
	 * object.
	 */
	public LockSeat _lockSeat = new LockSeat();
	/**
	 * Null until the first ticket_list_Item starts. After that it is always the latest item, since
	 * nothing sets it back to null.
	 */
	private LockSeatTicketItem _lockSeatTicketItem = null;
	public LockSeatAnalysis() {
	}
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// Names are matched on localName, which SAX fills in only when the parser is
		// namespace-aware. The comparison ignores case, so Ticket_List_Item also starts an item.
		if (localName.equalsIgnoreCase("ticket_list_Item")) {
			_lockSeatTicketItem = null;
			_lockSeatTicketItem = new LockSeatTicketItem();
			// The item is linked into the order's list before any of its fields are read, so later
			// endElement calls fill it in place.
			_lockSeat._lockSeatTicketItem.addElement(_lockSeatTicketItem);
		}
	}
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		// order_id appears at both levels. Before any ticket_list_Item it sets the order's id;
		// after one it sets the current item's. add_time and status below follow the same rule.
		if (localName.equalsIgnoreCase("order_id")) {
			if (_lockSeatTicketItem == null) {
				_lockSeat._order_id = buf.toString().trim();
			} else {
				_lockSeatTicketItem._order_id = buf.toString().trim();
			}
		} else if (localName.equalsIgnoreCase("order_type")) {
			// Order-level fields like this one always go to _lockSeat, whether or not an item is
			// open.
			_lockSeat._order_type = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("total_amount")) {
			_lockSeat._total_amount = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("TicketCount")) {
			_lockSeat._TicketCount = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("add_time")) {
			if (_lockSeatTicketItem == null) {
				_lockSeat._add_time = buf.toString().trim();
			} else {
				_lockSeatTicketItem._add_time = buf.toString().trim();
			}
		} else if (localName.equalsIgnoreCase("lock_time")) {
			_lockSeat._lock_time = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("order_no")) {
			_lockSeat._order_no = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("user_id")) {
			_lockSeat._user_id = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("rank")) {
			_lockSeat._rank = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("mobile")) {
			_lockSeat._mobile = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("send_way")) {
			_lockSeat._send_way = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("payment_type_id")) {
			_lockSeat._payment_type_id = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("payment_code")) {
			_lockSeat._payment_code = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("status")) {
			if (_lockSeatTicketItem == null) {
				_lockSeat._status = buf.toString().trim();
			} else {
				_lockSeatTicketItem._status = buf.toString().trim();
			}
		} else if (localName.equalsIgnoreCase("ext_no")) {
			_lockSeat._ext_no = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("validation_code")) {
			_lockSeat._validation_code = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("CinemaId")) {
			_lockSeat._CinemaId = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("CinemaLinkId")) {
			_lockSeat._CinemaLinkId = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("HallId")) {
			_lockSeat._HallId = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("FilmId")) {
			_lockSeat._FilmId = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("SectionId")) {
			_lockSeat._SectionId = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("ShowSeqNo")) {
			_lockSeat._ShowSeqNo = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("ShowDate")) {
			_lockSeat._ShowDate = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("ShowTime")) {
			_lockSeat._ShowTime = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("PriceList")) {
			_lockSeat._PriceList = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("FeeList")) {
			_lockSeat._FeeList = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("RandKey")) {
			_lockSeat._RandKey = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("Payment")) {
			_lockSeat._Payment = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("PaymentNo")) {
			_lockSeat._PaymentNo = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("FpLogs")) {
			_lockSeat._FpLogs = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("PayLogs")) {
			_lockSeat._PayLogs = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("purchase_way")) {
			_lockSeat._purchase_way = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("payment_price")) {
			_lockSeat._payment_price = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("payment_fee")) {
			_lockSeat._payment_fee = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("trans_id")) {
			_lockSeat._trans_id = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("pay_amount")) {
			_lockSeat._pay_amount = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("showing_source")) {
			_lockSeat._showing_source = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("real_name")) {
			_lockSeat._real_name = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("order_source")) {
			_lockSeat._order_source = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("forbid_print")) {
			_lockSeat._forbid_print = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("ticket_id")) {
			// From here down the fields are per-ticket and are written to the item most recently
			// started.
			_lockSeatTicketItem._ticket_id = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("seat_id")) {
			_lockSeatTicketItem._seat_id = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("seq_no")) {
			_lockSeatTicketItem._seq_no = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("sale_price")) {
			_lockSeatTicketItem._sale_price = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("sale_fee")) {
			_lockSeatTicketItem._sale_fee = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("print_time")) {
			_lockSeatTicketItem._print_time = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("seat_name")) {
			_lockSeatTicketItem._seat_name = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("row_name")) {
			_lockSeatTicketItem._row_name = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("col_name")) {
			_lockSeatTicketItem._col_name = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("film_name")) {
			_lockSeatTicketItem._film_name = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("cinema_name")) {
			_lockSeatTicketItem._cinema_name = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("hall_name")) {
			_lockSeatTicketItem._hall_name = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("show_seq_no")) {
			// show_seq_no, show_date and show_time are distinct from ShowSeqNo, ShowDate and
			// ShowTime above. equalsIgnoreCase ignores only case, not the underscore, so the two
			// sets never collide.
			_lockSeatTicketItem._show_seq_no = buf.toString().trim();
		} 
		else if (localName.equalsIgnoreCase("show_date")) {
			_lockSeatTicketItem._show_date = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("show_time")) {
			_lockSeatTicketItem._show_time = buf.toString().trim();
		}
		// Cleared after every end tag, matched or not, so each value holds only text since the
		// previous end tag. For <a>x<b>y</b></a>, the b value would be "xy", and whitespace
		// between tags is removed only by trim.
		buf.setLength(0);
	}
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// SAX may deliver one element's text in several chunks, so pieces are appended rather than
		// assigned.
		buf.append(ch, start, length);
	}
}
