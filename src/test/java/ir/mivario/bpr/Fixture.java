/*
 * Test helpers that walk the app the way a user would. seed resets the database, and launch starts
 * main and runs its service by hand. findServer, login and open step through to a screen, while
 * next checks each screen that was started and builds it. idleUntil drives every wait: it drains
 * the main looper, where jobdone events land, while pool threads do the HTTP work.
 */
package ir.mivario.bpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.BindException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.function.BooleanSupplier;

import standin.SqlServer;

/** Drives the app as a user does, against the server stand-in on 127.0.0.9 and MariaDB. */
final class Fixture {
	static final String LINK = "Http://127.0.0.9:51042";

	/** Starts the server stand-in once and puts the tables back to two users, operators, materials and three weighings. */
	static void seed() throws Exception {
		System.setProperty("server.host", "127.0.0.9");
		try {
			SqlServer.start();
		} catch (BindException alreadyRunning) {
			// started by an earlier test
		}
		// TRUNCATE also restarts auto-increment numbering, so the materials get rows 1 and 2 and
		// the tests can rely on the second material being row 2. The first material's two
		// weighings, 1000.25 and 234.25, sum to 1234.5.
		sql("TRUNCATE `users`", "TRUNCATE `oprators`", "TRUNCATE `materials`", "TRUNCATE `records`",
				"INSERT INTO `users` VALUES ('admin','1234'),('ali','5678')",
				"INSERT INTO `oprators`(`opratorname`,`shift`,`active`) VALUES ('Hassan','A',1),('Mina','B',0)",
				"INSERT INTO `materials`(`materialname`,`code`,`target`,`unit`,`telorance`,`timestop`) VALUES ('Sugar','S1',500,'gr',5,3),('Salt','N2',250,'gr',2,3)",
				"INSERT INTO `records`(`row`,`materialname`,`code`,`weight`,`shiftdate`,`operaor`,`time1`) VALUES "
						+ "(1,'Sugar','S1',1000.25,'2026-12-01','Hassan','08:30:00'),(1,'Sugar','S1',234.25,'2026-12-01','Hassan','09:00:00'),"
						+ "(2,'Salt','N2',250,'2026-12-02','Mina','10:00:00')");
	}

	/**
	 * Runs the statements in order on one connection; the first one that fails throws, and the
	 * rest are skipped.
	 */
	static void sql(String... statements) throws Exception {
		try (Connection c = SqlServer.connect()) {
			for (String s : statements)
				c.createStatement().execute(s);
		}
	}

	/**
	 * Returns the first column of the first row, or null when there is none. Checked errors are
	 * rethrown as unchecked so it can be called inside idleUntil lambdas.
	 */
	static String value(String query) {
		try (Connection c = SqlServer.connect(); ResultSet rs = c.createStatement().executeQuery(query)) {
			return rs.next() ? rs.getString(1) : null;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the main thread's work until done holds; requests run on other threads meanwhile. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Polls every 10 ms for up to 15 s. The condition is checked after each idle pass, so a
		// callback posted from a pool thread has run before the test looks.
		for (long end = System.currentTimeMillis() + 15000; ; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				fail("timed out");
		}
	}

	/** The activity that from started, which must be a cls, created and shown. */
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) throws InterruptedException {
		// The peek does not consume the intent, while getNextStartedActivity does, so a later next
		// from the same activity sees the following start.
		idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		// setup drives the new activity through create, start and resume, so its loading begins at
		// once.
		return Robolectric.buildActivity(cls, i).setup();
	}

	/** Launches main, which starts setsetverip; the service is run as Android would run it. */
	static main launch() {
		main m = Robolectric.buildActivity(main.class).setup().get();
		// Robolectric only records started services, so the service is built and started here by
		// hand.
		Intent service = shadowOf(m).getNextStartedService();
		assertEquals(setsetverip.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(setsetverip.class, service).create().startCommand(0, 0);
		return m;
	}

	static login_act findServer() throws InterruptedException {
		System.setProperty("device.wifi.ip", "127.0.0.5");
		return next(launch(), login_act.class).get();
	}

	/**
	 * A rejected login starts no activity, so next fails with a timeout instead.
	 */
	static adminmenu_act login(String user, String password) throws InterruptedException {
		login_act l = findServer();
		l._txt_user.setText(user);
		l._txt_password.setText(password);
		click(l, "btn_login");
		return next(l, adminmenu_act.class).get();
	}

	static <T extends Activity> ActivityController<T> open(String button, Class<T> cls, String user) throws InterruptedException {
		adminmenu_act menu = login(user, user.equals("admin") ? "1234" : "5678");
		click(menu, "btn_" + button);
		return next(menu, cls);
	}

	static void click(Activity a, String id) {
		a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName())).performClick();
	}

	static ViewGroup rows(Activity a, int count) throws InterruptedException {
		ViewGroup list = a.findViewById(a.getResources().getIdentifier("pnl_list", "id", a.getPackageName()));
		// The count has to be matched exactly; a list whose child count never equals it fails the
		// wait.
		idleUntil(() -> list.getChildCount() == count);
		return list;
	}

	static TextView label(View row, String id) {
		return row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName()));
	}

	/** Taps the row and chooses the menu item; returns the menu. */
	static ShadowAlertDialog choose(View row, int item) {
		row.performClick();
		ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		menu.clickOnItem(item);
		return menu;
	}

	/** Types into the input dialog that is showing and presses one of its buttons. */
	static void answer(String text, int button) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's custom area holds the template panel as its first child. The text field is
		// that panel's second child, because b4xinputtemplate adds the label first.
		ViewGroup template = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.custom)).getChildAt(0);
		((EditText) template.getChildAt(1)).setText(text);
		d.getButton(button).performClick();
	}
}
