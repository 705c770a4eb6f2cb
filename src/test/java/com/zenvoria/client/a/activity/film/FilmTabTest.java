/*
 * Exercises the main screen's film tab and the screens it leads to, against the server from
 * StandIn.server(). The user is a returning one in city 289 with permissions granted. Helpers
 * reach the tab's pager fragments and cinema pane, wait for their lists to inflate, and scroll
 * rows into view before tapping them. Each test follows a user's path and checks drawn texts,
 * started intents, or WebView and VideoView state; one test stops the server to show the network
 * banner.
 */
package com.zenvoria.client.a.activity.film;

import static com.zenvoria.client.StandIn.await;
import static com.zenvoria.client.StandIn.next;
import static com.zenvoria.client.StandIn.open;
import static com.zenvoria.client.StandIn.tap;
import static com.zenvoria.client.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import com.zenvoria.client.R;
import com.zenvoria.client.StandIn;
import com.zenvoria.client.a.activity.map.BaiDuMapActivity;
import com.zenvoria.client.a.adapter.MFragmentPagerAdapter;
import com.zenvoria.client.a.base.activity.permission.PermissionsChecker;
import com.zenvoria.client.a.base.recycler.PullToRefreshRecyclerView;
import com.zenvoria.client.activity.MainActivityGroup;
import com.zenvoria.client.activity.NetworkErrorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

/** Film tab: films by page, coming soon, film detail, stills, trailer, cinemas, cinema detail and map, network banner. */
@RunWith(RobolectricTestRunner.class)
public class FilmTabTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		StandIn.server();
		shadowOf(app).grantPermissions(PermissionsChecker.PERMISSIONS);
		StandIn.guided("289");
	}

	@After
	public void tearDown() {
		// Only cinemasNearestFirst sets this property; clearing it keeps that position out of the
		// tests that follow.
		System.clearProperty("zenvoria.location");
	}

	/** The main screen's film tab, opened as a user does. */
	private static NewTicketListActivity filmTab() {
		MainActivityGroup main = open(MainActivityGroup.class, new Intent());
		main.findViewById(R.id.llActivities).performClick();
		// The tab is the LocalActivityManager's current activity right after the click.
		return (NewTicketListActivity) main.getLocalActivityManager().getCurrentActivity();
	}

	/** The list of a pager page or of the cinema pane. */
	private static RecyclerView list(View page) {
		// The list is inflated after the page or pane itself, so its presence is awaited first.
		await(() -> page.findViewById(R.id.recycler_view) != null);
		return ((PullToRefreshRecyclerView) page.findViewById(R.id.recycler_view)).getRefreshableView();
	}

	private static RecyclerView films(NewTicketListActivity tab, int page) {
		// Fragments come from the pager's adapter, and the wait covers the time before the
		// fragment's view exists.
		Fragment f = ((MFragmentPagerAdapter) ((ViewPager) tab.findViewById(R.id.viewPager)).getAdapter()).getItem(page);
		await(() -> f.getView() != null);
		return list(f.getView());
	}

	/** Brings the adapter row into view and returns it. */
	private static View row(RecyclerView list, int position) {
		// A row scrolled to is laid out only when the looper runs, so its holder is awaited rather
		// than read at once.
		list.scrollToPosition(position);
		await(() -> list.findViewHolderForAdapterPosition(position) != null);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	@Test
	public void nowShowingPagesUntilTheLastPage() {
		RecyclerView hot = films(filmTab(), 0);
		await(() -> hot.getAdapter().getItemCount() == 12); // banner, 10 films, footer
		// Tapping the last row, the footer at 11, loads the next page. One more film makes the
		// count 13 and moves the footer to 12.
		row(hot, 11).performClick();
		await(() -> hot.getAdapter().getItemCount() == 13);
		View footer = row(hot, 12);
		assertTrue(texts(footer).contains("已经到底了"));
		footer.performClick(); // no more pages: it starts no loading
		assertTrue(texts(footer).contains("已经到底了"));
		// Row 11 now holds the eleventh film, the one the second page brought.
		assertTrue(texts(row(hot, 11)).contains("天际线"));
	}

	@Test
	public void comingSoonShowsOnlyComingFilms() {
		RecyclerView soon = films(filmTab(), 1);
		await(() -> texts(soon).contains("雪岭追踪"));
		// There are two items in all, and neither is the now-showing film.
		assertEquals(2, soon.getAdapter().getItemCount());
		assertFalse(texts(soon).contains("星河尽头"));
	}

	@Test
	public void filmDetailShowsTheServersFields() {
		RecyclerView hot = films(filmTab(), 0);
		await(() -> hot.getAdapter().getItemCount() == 12);
		// Row 0 is the banner, so row 1 is the first film.
		row(hot, 1).performClick();
		FilmDetailActivity detail = open(FilmDetailActivity.class, next());
		View root = detail.findViewById(android.R.id.content);
		await(() -> texts(root).contains("林远"));
		for (String s : new String[]{"星河尽头", "8.6", "类型：科幻", "片长：128分钟", "上映：2024-04-26", "周言,陈默", "一支远航船队在星系边缘寻找归途。"})
			assertTrue(s, texts(root).contains(s));
	}

	@Test
	public void stillsOpenAtTheTappedIndexAndTheTrailerPlays() {
		// Opened on film 101 directly rather than from the list.
		FilmDetailActivity detail = open(FilmDetailActivity.class, FilmDetailActivity.getIntent(app, "101", "289", true));
		ViewGroup frame = detail.findViewById(R.id.film_detail_trailer_and_still);
		await(() -> frame.getChildCount() > 0 && ((RecyclerView) frame.getChildAt(0)).getAdapter().getItemCount() == 3);
		RecyclerView strip = (RecyclerView) frame.getChildAt(0); // trailer picture, then the two stills
		// Row 2 is the second still, so the browser must open at index 1.
		row(strip, 2).performClick();
		Intent stills = next();
		assertTrue(stills.getStringArrayListExtra("stills").get(1).endsWith("/img/film101-2.jpg"));
		ViewPager pager = open(StillsBrowseActivity.class, stills).findViewById(R.id.stills_browse_viewpager);
		assertEquals(1, pager.getCurrentItem());

		row(strip, 0).performClick();
		VideoView video = open(TrailerPlayActivity.class, next()).findViewById(R.id.trailer_video);
		assertTrue(shadowOf(video).getVideoURIString().endsWith("/img/film101-trailer.mp4"));
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
	}

	@Test
	public void cinemasNearestFirst() {
		System.setProperty("zenvoria.location", "31.20,121.44,上海,289,徐汇区漕溪北路");
		NewTicketListActivity tab = filmTab();
		// The action bar's right button switches the tab to its cinema pane.
		tab.findViewById(R.id.frame_actionbar_right_container).performClick();
		RecyclerView cinemas = list(tab.findViewById(R.id.cinemaListView));
		await(() -> texts(cinemas).contains("云端影城"));
		assertTrue(texts(cinemas).matches("(?s).*星光影城.*0\\.3km.*云端影城.*10\\.2km.*")); // data order is the other way
		row(cinemas, 1).findViewById(R.id.cinema_list_item).performClick();
		assertEquals("3003", next().getStringExtra(MovieTimesActivity.CINEMA_ID));
	}

	@Test
	public void cinemaDetailAndMapOpenOnThatCinema() {
		// The tab activity serves only as the context for the start intent.
		CinemaDetailActivity.actionStart(filmTab(), "203"); // as the showtimes screen does
		CinemaDetailActivity detail = open(CinemaDetailActivity.class, next());
		View root = detail.findViewById(android.R.id.content);
		await(() -> texts(root).contains("云端影城（浦东店）"));
		for (String s : new String[]{"9.1分", "浦东新区世纪大道100号3层", "021-58550003", "取票机", "一层大厅东侧", "周二会员票半价"})
			assertTrue(s, texts(root).contains(s));
		detail.findViewById(R.id.cinema_detail_address_parent).performClick();
		BaiDuMapActivity map = open(BaiDuMapActivity.class, next());
		// The map page gets the title cut at the full-width bracket, so 云端影城（浦东店） becomes 云端影城.
		// The address is percent-encoded, and longitude comes before latitude.
		assertTrue(shadowOf((WebView) map.findViewById(R.id.wvActiviesDetail)).getLastLoadedUrl().startsWith(
				"file:///android_asset/map/baidumappage.html?title=" + Uri.encode("云端影城") + "&longitude=121.5447&latitude=31.2213&desc=" + Uri.encode("浦东新区世纪大道100号3层")));
	}

	@Test
	public void serverDownShowsTheNetworkBanner() {
		// With the server stopped, the tab's requests fail; the next StandIn.server() call starts
		// a new server.
		StandIn.stop();
		NewTicketListActivity tab = filmTab();
		View banner = tab.findViewById(R.id.rlNetworkErrorTop);
		await(() -> banner.getVisibility() == View.VISIBLE);
		tap(banner, banner.getWidth() / 2f, banner.getHeight() / 2f); // a finger, as the touch listener sees it
		NetworkErrorActivity help = open(NetworkErrorActivity.class, next());
		assertTrue(texts(help.findViewById(android.R.id.content)).contains("网络不可用"));
	}

	@Test
	public void mapPageGetsAnAddressWithAnAmpersandWhole() {
		// The title comes from the name with its bracketed part dropped. The & in the address must
		// reach the page inside desc, not split off a new parameter.
		BaiDuMapActivity map = open(BaiDuMapActivity.class, BaiDuMapActivity.getIntent(app, "云端影城（浦东店）", "世纪大道100号A座&B座", "121.5447", "31.2213"));
		Uri page = Uri.parse(shadowOf((WebView) map.findViewById(R.id.wvActiviesDetail)).getLastLoadedUrl());
		assertEquals("云端影城", page.getQueryParameter("title"));
		assertEquals("世纪大道100号A座&B座", page.getQueryParameter("desc"));
	}
}
