/*
 * Calls the app's API classes directly against the StandIn server and checks what comes back. Each
 * call answers on a listener that stores the reply, and StandIn.await polls until one arrives.
 * setUp takes the SnsApp and calls StandIn.server() before every test. The tests cover the city
 * list, the upgrade offer with and without a server release, the start-up ad through the app's
 * notifier, the older film detail for every film in the data file, and a call to a port with no
 * server.
 */
package com.zenvoria.client.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.zenvoria.client.SnsApp;
import com.zenvoria.client.StandIn;
import com.zenvoria.client.a.api.AppPublicManager;
import com.zenvoria.client.a.base.i.MessageDestination;
import com.zenvoria.client.a.bean.StartAppDataBean;
import com.zenvoria.client.api.RequestListener;
import com.zenvoria.client.api.IpiaoAPI;
import com.zenvoria.client.api.UserAPI;
import com.zenvoria.client.bean.CityObj;
import com.zenvoria.client.net.volley.IpiaoResponse;
import com.zenvoria.client.utils.others.CityUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedList;

/** Each server call through the app's own API classes, as the screens make them. */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {
	private SnsApp app;

	@Before
	public void setUp() {
		app = (SnsApp) RuntimeEnvironment.getApplication();
		StandIn.server();
	}

	/**
	 * Keeps the last success and failure strings. Tests wait until the field they expect is
	 * non-null.
	 */
	static class Reply implements RequestListener {
		String ok, failed;

		public void onStart() {
		}

		public void onComplete(String result) {
			ok = result;
		}

		public void onFailure(String result) {
			failed = result;
		}
	}

	@Test
	public void cityListWithHotCitiesFirst() {
		// A failure adds null, so the wait still ends. getFirst().getFirstCode() then throws and
		// fails the test.
		final LinkedList<LinkedList<CityObj>> got = new LinkedList<>();
		CityUtil.getInstance().getCityList(app, "show", true, new CityUtil.OnGetCityRequestListener() {
			public void onComplete(LinkedList<CityObj> list, boolean isNet, String typeName) {
				got.add(list);
			}

			public void onFailure(String msg) {
				got.add(null);
			}
		});
		StandIn.await(() -> !got.isEmpty());
		LinkedList<CityObj> cities = got.getFirst();
		// The first city's first code must be "热门", so hot cities come first.
		assertEquals("热门", cities.getFirst().getFirstCode());
		boolean shanghai = false;
		for (CityObj city : cities) {
			// ORs over every city: true once some city has id "289" and is not marked hot.
			shanghai |= "289".equals(city.getCityId()) && !city.getIsHot();
		}
		assertTrue(shanghai);
	}

	@Test
	public void upgradeCheckOffersTheServersRelease() throws Exception {
		Reply offer = new Reply();
		// Checks the upgrade offer for version code "1006". The reply's data must hold code 1006
		// and an ".apk" URL.
		UserAPI.getInstance().checkOauthVerify("1006", offer);
		StandIn.await(() -> offer.ok != null);
		JSONObject data = new JSONObject(offer.ok).getJSONObject("data");
		assertEquals(1006, data.getInt("code"));
		assertTrue(data.getString("url").endsWith(".apk"));

		// release(null) returns what the server held, and that value is passed back to release()
		// after the second check. With no release set, the reply's status must be 1.
		com.google.gson.JsonObject release = StandIn.server().release(null);
		Reply none = new Reply();
		UserAPI.getInstance().checkOauthVerify("1006", none);
		StandIn.await(() -> none.ok != null);
		StandIn.server().release(release);
		assertEquals(1, new JSONObject(none.ok).getInt("status"));
	}

	public static class AdPage implements MessageDestination {
		/**
		 * Static, so the test reads the bean whatever instance receives the message.
		 */
		static StartAppDataBean ad;

		public void onMessageReceived(int boxID, Bundle letter) {
			// The reply arrives as an IpiaoResponse under "RESPONSE_DATA" and is read into a
			// StartAppDataBean.
			ad = ((IpiaoResponse) letter.getSerializable("RESPONSE_DATA")).readObject(StartAppDataBean.class);
		}

		public void onFailed(int error, String message) {
		}
	}

	@Test
	public void startUpAdFillsItsBean() {
		app.notifier.register(new AdPage());
		// The request names AdPage as its destination, registered just before, with 7218 as its
		// argument.
		app.execute(new AppPublicManager.getStartAppData(AdPage.class, 7218));
		StandIn.await(() -> AdPage.ad != null);
		// The image URL must point at the loopback server, and the title must be non-empty.
		assertTrue(AdPage.ad.getImage_url().startsWith("http://127.0.0.1:"));
		assertTrue(AdPage.ad.getTitle().length() > 0);
	}

	/** The older film detail (ma 8013) answers for every film of the stand-in's data, with the fields its screen shows. */
	@Test
	public void everyFilmHasItsOlderDetail() throws Exception {
		// Reads stubs/server/data.json relative to the working directory and walks its "films"
		// array.
		for (com.google.gson.JsonElement film : com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
				java.nio.file.Paths.get("stubs/server/data.json")), "UTF-8")).getAsJsonObject().getAsJsonArray("films")) {
			String aid = film.getAsJsonObject().get("aid").getAsString();
			Reply reply = new Reply();
			com.zenvoria.client.api.CMSAPI.getInstance().getDetail(aid, "film", reply);
			// Ends on success or failure. On failure, String.valueOf(null) gives "null", which
			// JSONObject cannot parse, so the test fails at that film.
			StandIn.await(() -> reply.ok != null || reply.failed != null);
			JSONObject data = new JSONObject(String.valueOf(reply.ok)).getJSONObject("data");
			for (String field : new String[]{"director", "artist", "sort", "runtime", "show_date"}) {
				// The message names the film's aid and the field that came back empty.
				assertTrue(aid + " " + field, data.getString(field).length() > 0);
			}
		}
	}

	@Test
	public void serverDownGivesNetworkTimeout() {
		Reply reply = new Reply();
		// Port 9 on loopback: the call fails and the listener gets "NetworkTimeout".
		new IpiaoAPI().get("http://127.0.0.1:9/none", reply);
		StandIn.await(() -> reply.failed != null);
		assertEquals("NetworkTimeout", reply.failed);
	}
}
