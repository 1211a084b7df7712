package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class MyDetailsTest {

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	/** Types the text into the form's item at this index (when text is given) or picks a choice. */
	static void set(int item, String text, int choice) throws Exception {
		Form form = Phone.form();
		if (text != null) {
			((TextField) form.get(item)).setString(text);
		} else {
			((ChoiceGroup) form.get(item)).setSelectedIndex(choice, true);
		}
	}

	/** Fire on the selected field, fills its form and presses Done. */
	static void edit(String text, String second, int choice) throws Exception {
		Phone.key(-5);
		set(0, text, choice);
		set(1, second, choice);
		Phone.command("Done");
	}

	@Test
	public void savesTheDetailsAndShowsThemAgain() throws Exception {
		Phone.open(5);
		Phone.key(-5);
		set(0, "Ann", 0);
		Phone.command("Done");
		Phone.key(-2);
		Phone.key(-5);
		set(0, "40", 0);
		Phone.command("Done");
		Phone.key(-2);
		Phone.key(-5);
		set(0, null, 1);
		Phone.command("Done");
		Phone.key(-2);
		edit("5", "7", 0);
		Phone.key(-2);
		edit("70.5", null, 1);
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
	public void refusesMissingAndIncorrectValues() throws Exception {
		Phone.open(5);
		Phone.key(-5);
		set(0, "", 0);
		Phone.command("Done");
		Phone.key(-6);
		assertTrue(Phone.text().contains("Please Enter Name "));
		Phone.key(-5);

		Phone.key(-2);
		Phone.key(-5);
		set(0, "131", 0);
		Phone.command("Done");
		assertEquals("Note: Incorrect value", Phone.alert());
		set(0, "35", 0);
		Phone.command("Done");
		assertTrue(Phone.text().contains("Age : 35\n"));
		Phone.key(-2);
		Phone.key(-2);
		edit("11", "", 0);
		assertEquals("Note: Incorrect value", Phone.alert());
		set(0, "5", 0);
		set(1, "13", 0);
		Phone.command("Done");
		assertEquals("Note: Incorrect value", Phone.alert());
		set(1, "", 0);
		Phone.command("Done");
		assertTrue(Phone.text().contains("Height : 5 Feet 0 Inches \n"));
		Phone.key(-2);
		edit("600", null, 0);
		assertEquals("Note: Incorrect value", Phone.alert());
		set(0, "500", 0);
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
