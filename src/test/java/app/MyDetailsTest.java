/*
 * Fills the details screen from menu entry 5 one field at a time through its forms, then reopens
 * it to check what Save stored. Fields are reached by pressing down from the name row, so the
 * tests depend on the row order name, age, gender, height, weight. Other tests check that a short
 * screen keeps the selected row visible across resizes, and that a missing name prompts on Save
 * while an out-of-range value raises an alert and leaves its form open for another try.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class MyDetailsTest {

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	@Test
	public void savesTheDetailsAndShowsThemAgain() throws Exception {
		Phone.open(5);
		Phone.key(-5);
		Phone.type(0, "Ann");
		Phone.command("Done");
		Phone.key(-2);
		Phone.key(-5);
		Phone.type(0, "40");
		Phone.command("Done");
		Phone.key(-2);
		Phone.key(-5);
		// Gender choice 1 must read back as Female.
		Phone.choose(0, 1);
		Phone.command("Done");
		Phone.key(-2);
		Phone.key(-5);
		// Height takes feet and inches in two text fields and reads back as "5 Feet 7 Inches".
		Phone.type(0, "5");
		Phone.type(1, "7");
		Phone.command("Done");
		Phone.key(-2);
		Phone.key(-5);
		// No weight unit is chosen here, so the weight reads back with the form's first choice,
		// kgs.
		Phone.type(0, "70.5");
		Phone.command("Done");
		Phone.key(-6);
		assertTrue(Phone.text().contains("Details Saved ! "));
		Phone.key(-5);

		Phone.open(5);
		assertTrue(Phone.text().contains(
				"Name : Ann\nAge : 40\nGender : Female\nHeight : 5 Feet 7 Inches \nWeight : 70.5 kgs\n"));
		Phone.key(-7);
		Phone.waitFor(MenuCanvas.class);
	}

	@Test
	public void keepsTheSelectedRowInViewOnAShortScreen() throws Exception {
		Phone.open(5);
		Phone.key(-2);
		Phone.key(-2);
		Phone.key(-2);
		// After three downs at 130 high, the Height row must be in view.
		Phone.resize(130);
		assertTrue(Phone.text().contains("Height : "));
		Phone.key(-2);
		assertTrue(Phone.text().contains("Weight : "));
		Phone.key(-2);
		Phone.resize(320);
		Phone.resize(130);
		assertTrue(Phone.text().contains("Weight : "));

		Phone.resize(320);
		Phone.key(-7);
		Phone.waitFor(MenuCanvas.class);
	}

	@Test
	public void refusesMissingAndIncorrectValues() throws Exception {
		Phone.open(5);
		Phone.key(-5);
		Phone.type(0, "");
		Phone.command("Done");
		Phone.key(-6);
		assertTrue(Phone.text().contains("Please Enter Name "));
		Phone.key(-5);

		Phone.key(-2);
		Phone.key(-5);
		// An age of 131 is refused and 35 is accepted.
		Phone.type(0, "131");
		Phone.command("Done");
		assertEquals("Note: Incorrect value", Phone.alert());
		Phone.type(0, "35");
		Phone.command("Done");
		assertTrue(Phone.text().contains("Age : 35\n"));
		Phone.key(-2);
		Phone.key(-2);
		Phone.key(-5);
		// 11 feet is refused, and so are 13 inches; empty inches is accepted and reads back as 0.
		Phone.type(0, "11");
		Phone.command("Done");
		assertEquals("Note: Incorrect value", Phone.alert());
		Phone.type(0, "5");
		Phone.type(1, "13");
		Phone.command("Done");
		assertEquals("Note: Incorrect value", Phone.alert());
		Phone.type(1, "");
		Phone.command("Done");
		assertTrue(Phone.text().contains("Height : 5 Feet 0 Inches \n"));
		Phone.key(-2);
		Phone.key(-5);
		// An empty weight closes its form with no alert, back on the details screen.
		Phone.type(0, "");
		Phone.command("Done");
		Phone.waitFor(PersonalDetailsCanvas.class);
		Phone.key(-5);
		// 600 with choice 0, lbs, is refused and 500 lbs is accepted.
		Phone.type(0, "600");
		Phone.choose(1, 0);
		Phone.command("Done");
		assertEquals("Note: Incorrect value", Phone.alert());
		Phone.type(0, "500");
		Phone.command("Done");
		assertTrue(Phone.text().contains("Weight : 500 lbs\n"));

		Phone.key(-7);
		assertTrue(Phone.text().contains("Do you want to save"));
		Phone.key(-4);
		Phone.key(-5);
		assertTrue(Phone.text().contains("Details Not Saved !"));
		Phone.key(-5);
		Phone.waitFor(MenuCanvas.class);
	}
}
