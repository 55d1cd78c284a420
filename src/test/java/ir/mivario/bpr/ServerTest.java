/*
 * Robolectric tests of finding the server and of sending a statement to it. The device's Wi-Fi
 * address comes from the device.wifi.ip property; a launch scans its subnet, keeps the link in
 * mycode._serverlink and setting.dat and opens login, or without Wi-Fi only toasts. send runs
 * sendobject_cls through B4A's Wait For and a Sent whose resume stores the value for the test to
 * poll.
 */
package ir.mivario.bpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {
	@Before
	public void seed() throws Exception {
		Fixture.seed();
	}

	@Test
	public void launchFindsTheServerOnTheSubnetAndOpensLogin() throws Exception {
		Fixture.findServer();
		assertEquals(Fixture.LINK, mycode._serverlink);
		assertEquals(Fixture.LINK, mycode._loadstring(null, "setting.dat", "link", ""));
		Fixture.findServer(); // the service started again scans again
	}

	@Test
	public void aServerAtTheSubnetsLastHostIsFoundWhenItsReplyBeginsWithItsName() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.1.254", 51042), 0);
		server.createContext("/ping", x -> {
			x.sendResponseHeaders(200, 11);
			x.getResponseBody().write("Examplecorp".getBytes());
			x.close();
		});
		server.start();
		try {
			System.setProperty("device.wifi.ip", "127.0.1.5");
			Fixture.next(Fixture.launch(), login_act.class);
			assertEquals("Http://127.0.1.254:51042", mycode._serverlink);
		} finally {
			// Stopped in finally so a failed assertion leaves the port free for later tests.
			server.stop(0);
		}
	}

	@Test
	public void withoutWifiTheUserIsToldAndNothingIsSent() throws Exception {
		System.clearProperty("device.wifi.ip");
		main m = Fixture.launch();
		assertEquals("Device not connected to local network", ShadowToast.getTextOfLatestToast());
		Fixture.idleUntil(() -> true);
		assertEquals("", mycode._serverlink);
		assertNull(shadowOf(m).getNextStartedActivity());
	}

	@Test
	public void sendObjectRunsTheStatementOnTheServer() throws Exception {
		mycode._serverlink = Fixture.LINK;
		BA ba = Robolectric.buildActivity(adminmenu_act.class).setup().get().activityBA;
		assertEquals(true, send(ba, "UPDATE `oprators` SET `shift`='C' WHERE id=2").result);
		assertEquals("C", Fixture.value("SELECT shift FROM oprators WHERE id=2"));
		// A missing column makes the send give false, with the error text kept in _serverresponse.
		Sent broken = send(ba, "UPDATE `oprators` SET `nothere`=1");
		assertEquals(false, broken.result);
		assertTrue(broken.seo._serverresponse, broken.seo._serverresponse.contains("Error"));
	}

	static class Sent extends BA.ResumableSub {
		sendobject_cls seo = new sendobject_cls();
		Object result;

		@Override
		public void resume(BA ba, Object[] r) {
			result = r[0];
		}
	}

	private static Sent send(BA ba, String query) throws Exception {
		Sent sent = new Sent();
		sent.seo._initialize(ba, null);
		anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
		m.Initialize();
		m.Put("apikey", "YOUR_API_KEY");
		m.Put("query", query);
		// Only a "complete" from the object _sendobject returns resumes this Sent.
		Common.WaitFor("complete", ba, sent, sent.seo._sendobject(m.getObject(), "/SqlNonQuery"));
		// Any stored value, false too, ends the wait; only null means not yet.
		Fixture.idleUntil(() -> sent.result != null);
		return sent;
	}
}
