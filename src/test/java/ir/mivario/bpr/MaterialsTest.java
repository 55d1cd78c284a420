/*
 * End-to-end checks of the materials list, the add and edit forms and the report. Each test runs
 * after seed resets the tables and logs in as the non-admin user.
 */
package ir.mivario.bpr;

import static ir.mivario.bpr.Fixture.choose;
import static ir.mivario.bpr.Fixture.label;
import static ir.mivario.bpr.Fixture.rows;
import static ir.mivario.bpr.Fixture.value;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MaterialsTest {
	@Before
	public void seed() throws Exception {
		Fixture.seed();
	}

	@Test
	public void eachMaterialHasARow() throws Exception {
		ViewGroup list = rows(Fixture.open("materials", listmaterial_act.class, "ali").get(), 2);
		String[] ids = {"lbl_row", "lblmaterial", "lblcode", "lbl_target", "lbl_renge"};
		String[] shown = new String[ids.length];
		for (int i = 0; i < ids.length; i++)
			shown[i] = label(list.getChildAt(0), ids[i]).getText().toString();
		// The first material has target 500, unit gr and tolerance 5, so its row shows number 1,
		// 500gr and 5 gr.
		assertArrayEquals(new String[] {"1", "Sugar", "S1", "500gr", "5 gr"}, shown);
		// Item 0 is Add and item 1 is Edit, the order the other tests rely on.
		assertArrayEquals(new CharSequence[] {"Add", "Edit"}, choose(list.getChildAt(1), 0).getItems());
	}

	@Test
	public void addSavesANewMaterialAndTheListShowsIt() throws Exception {
		ActivityController<listmaterial_act> list = Fixture.open("materials", listmaterial_act.class, "ali");
		choose(rows(list.get(), 2).getChildAt(0), 0);
		// Pausing the list first lets the later resume reload it, as happens when the form closes.
		additem_act form = Fixture.next(list.pause().get(), additem_act.class).get();
		assertEquals("", form._txt_name.getText());
		form._txt_name.setText("Flour");
		form._txt_code.setText("F3");
		form._txt_target.setText("1000");
		form._txt_unit.setText("gr");
		form._txt_telorance.setText("10");
		Fixture.click(form, "btn_save");
		// finish is called only when the server reports success, so this wait also proves the save
		// went through.
		Fixture.idleUntil(form::isFinishing);
		// The timestop field is left empty and is stored as 0 through _tonumber.
		assertEquals("F3 1000 10", value("SELECT concat(code,' ',target,' ',telorance) FROM materials WHERE materialname='Flour'"));
		ViewGroup rows = rows(list.resume().get(), 3);
		// The new material sorts last by row, so it is the third child.
		assertEquals("Flour", label(rows.getChildAt(2), "lblmaterial").getText().toString());
	}

	@Test
	public void editChangesTheChosenMaterial() throws Exception {
		ActivityController<listmaterial_act> list = Fixture.open("materials", listmaterial_act.class, "ali");
		choose(rows(list.get(), 2).getChildAt(1), 1);
		edititem_act form = Fixture.next(list.pause().get(), edititem_act.class).get();
		// The form shows 250, not 250.0, for the whole number.
		assertEquals("Salt 250 2", form._txt_name.getText() + " " + form._txt_target.getText() + " " + form._txt_telorance.getText());
		form._txt_target.setText("300");
		Fixture.click(form, "btn_save");
		Fixture.idleUntil(form::isFinishing);
		assertEquals("300", value("SELECT target FROM materials WHERE `row`=2"));
		ViewGroup rows = rows(list.resume().get(), 2);
		// The list still holds the two old rows until the reload answers, so rows returns at once
		// and the test waits on the label instead.
		Fixture.idleUntil(() -> "300gr".contentEquals(label(rows.getChildAt(1), "lbl_target").getText()));
	}

	@Test
	public void reportSumsEachMaterialAndShowsItsWeighings() throws Exception {
		report_act report = Fixture.open("report", report_act.class, "ali").get();
		ViewGroup list = rows(report, 2);
		assertEquals("Cnt: 2", label(list.getChildAt(0), "lblcount").getText().toString());
		// 1000.25 plus 234.25 is 1234.5, shown with a thousands separator and three decimals.
		assertEquals(" Sum Weight: 1,234.500", label(list.getChildAt(0), "lbl_target").getText().toString());
		assertEquals("Cnt: 1", label(list.getChildAt(1), "lblcount").getText().toString());
		list.getChildAt(0).performClick();
		ViewGroup weighings = rows(Fixture.next(report, subreport_act.class).get(), 2);
		// Weighings are listed by id, so the first is the 08:30 one of 1000.25.
		assertEquals("2026-12-01 08:30:00 Weight:1,000.250", label(weighings.getChildAt(0), "lbldate").getText() + " "
				+ label(weighings.getChildAt(0), "lbltime").getText() + " " + label(weighings.getChildAt(0), "lbl_target").getText());
	}
}
