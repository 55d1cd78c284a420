/*
 * Robolectric tests of login and of selectoperator_act, which lists the oprators table one row
 * each. operators opens that screen as a given user; each test then picks a row's menu item by
 * position, answers its dialog, and checks labels, the latest toast and the table, waiting with
 * Fixture.idleUntil for results that arrive later.
 */
package ir.mivario.bpr;

import static ir.mivario.bpr.Fixture.answer;
import static ir.mivario.bpr.Fixture.choose;
import static ir.mivario.bpr.Fixture.label;
import static ir.mivario.bpr.Fixture.rows;
import static ir.mivario.bpr.Fixture.value;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OperatorsTest {
	/**
	 * The assertions below expect the seed's operator 1, Hassan, active and operator 2 inactive.
	 */
	@Before
	public void seed() throws Exception {
		Fixture.seed();
	}

	/**
	 * The 2 is the seeded row count; rows takes the count it expects, as the call with 3 after an
	 * add shows.
	 */
	private static ViewGroup operators(String user) throws Exception {
		return rows(Fixture.open("operators", selectoperator_act.class, user).get(), 2);
	}

	@Test
	public void loginChecksNameAndPassword() throws Exception {
		login_act l = Fixture.findServer();
		Fixture.click(l, "btn_login");
		// An empty user name is refused at once, so this toast is checked without waiting.
		assertEquals("Please enter the user name.", ShadowToast.getTextOfLatestToast());
		l._txt_user.setText("admin");
		l._txt_password.setText("wrong");
		Fixture.click(l, "btn_login");
		// A wrong password is reported only after a wait, and no activity is started.
		Fixture.idleUntil(() -> "Wrong user name or password.".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(l).getNextStartedActivity());
		Fixture.login("admin", "1234");
		assertEquals("admin", mycode._currentuser.Name);
	}

	@Test
	public void eachOperatorHasARowWithItsState() throws Exception {
		ViewGroup list = operators("admin");
		assertEquals("1", label(list.getChildAt(0), "lbl_id").getText().toString());
		assertEquals("Hassan", label(list.getChildAt(0), "lbl_name").getText().toString());
		assertEquals("Active", label(list.getChildAt(0), "lbl_active").getText().toString());
		assertEquals(Color.GREEN, ((ColorDrawable) label(list.getChildAt(0), "lbl_active").getBackground()).getColor());
		assertEquals("don't Active", label(list.getChildAt(1), "lbl_active").getText().toString());
		// Clicking a row opens its menu; this order gives choose's indexes: 0 Active, 1 Edit, 2
		// Add.
		list.getChildAt(1).performClick();
		assertArrayEquals(new CharSequence[] {"Active", "Edit", "Add"}, shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getItems());
	}

	@Test
	public void activeLeavesOnlyThatOperatorActive() throws Exception {
		ViewGroup list = operators("admin");
		// Activating operator 2 also turns operator 1 off: the label of row 0 changes and
		// group_concat over the active rows gives only "2".
		choose(list.getChildAt(1), 0);
		Fixture.idleUntil(() -> "Active".contentEquals(label(list.getChildAt(1), "lbl_active").getText()));
		assertEquals("don't Active", label(list.getChildAt(0), "lbl_active").getText().toString());
		assertEquals("2", value("SELECT group_concat(id) FROM oprators WHERE active=1"));
	}

	@Test
	public void editRenamesAnOperatorOfThreeLettersOrMore() throws Exception {
		ViewGroup list = operators("ali");
		choose(list.getChildAt(0), 1);
		answer("ab", AlertDialog.BUTTON_POSITIVE);
		Fixture.idleUntil(() -> "Please Enter Operator Name.".equals(ShadowToast.getTextOfLatestToast()));
		choose(list.getChildAt(0), 1);
		// The neutral button closes without saving, so after idling the table still holds the
		// seeded name.
		answer("Reza", AlertDialog.BUTTON_NEUTRAL);
		Fixture.idleUntil(() -> true);
		assertEquals("Hassan", value("SELECT opratorname FROM oprators WHERE id=1"));
		choose(list.getChildAt(0), 1);
		// Only the positive button saves: the row's label and the table both show the new name.
		answer("Reza", AlertDialog.BUTTON_POSITIVE);
		Fixture.idleUntil(() -> "Reza".contentEquals(label(list.getChildAt(0), "lbl_name").getText()));
		assertEquals("Reza", value("SELECT opratorname FROM oprators WHERE id=1"));
	}

	@Test
	public void onlyAdminAddsOperators() throws Exception {
		ViewGroup list = operators("ali");
		// Counting dialogs first lets the check below show that ali gets only the menu, no input
		// dialog.
		int dialogs = ShadowDialog.getShownDialogs().size();
		choose(list.getChildAt(0), 2);
		assertEquals("Access Denide.", ShadowToast.getTextOfLatestToast());
		assertEquals("the menu alone", dialogs + 1, ShadowDialog.getShownDialogs().size());

		ViewGroup adminList = operators("admin");
		choose(adminList.getChildAt(0), 2);
		answer("Sara", AlertDialog.BUTTON_POSITIVE);
		rows((android.app.Activity) adminList.getContext(), 3);
		assertEquals("Save New Item...", ShadowToast.getTextOfLatestToast());
		assertEquals("Sara", label(adminList.getChildAt(2), "lbl_name").getText().toString());
		// The new operator is stored with shift A and active 0, which concat joins with a space
		// into "A 0".
		assertEquals("A 0", value("SELECT concat(shift,' ',active) FROM oprators WHERE opratorname='Sara'"));
	}
}
