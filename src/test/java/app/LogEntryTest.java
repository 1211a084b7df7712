/*
 * Drives the log-entry screen from menu entry 1 through its field forms, using two helpers that
 * open the selected field, fill its form and press Done. The tests cover a full save and its
 * stored record, the view following the selection when the height changes, the alerts for a future
 * date and an out-of-range temperature, Save's prompts for a missing date or temperature, and the
 * save question on Back. Each test ends on the menu, because Phone.open in the next test waits for
 * it.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.DateField;

import org.junit.BeforeClass;
import org.junit.Test;

public class LogEntryTest {

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	/** Fire on the selected field, then Done on its form with this date. */
	static void enterDate(Date date) throws Exception {
		Phone.key(-5);
		((DateField) Phone.form().get(0)).setDate(date);
		Phone.command("Done");
	}

	/** Fire on the selected field, then Done on its form with this text and choice. */
	static void enter(String text, int unit) throws Exception {
		Phone.key(-5);
		Phone.type(0, text);
		// A negative unit skips the choice group, for forms that have only a text field.
		if (unit >= 0) {
			Phone.choose(1, unit);
		}
		Phone.command("Done");
	}

	@Test
	public void savesAReadingInFahrenheit() throws Exception {
		Calendar calendar = Calendar.getInstance();
		calendar.set(2026, Calendar.JANUARY, 15, 8, 30, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		Phone.open(1);
		enterDate(calendar.getTime());
		// The date field shows the chosen day, month and year separated by backslashes, then the
		// time in parentheses.
		assertTrue(Phone.text().contains("15\\1\\2026 ( 8:30 ) "));
		Phone.key(-2);
		// Choice 1 is °C, as the next check shows, and it is stored in °F: 37 × 9/5 + 32 = 98.6,
		// the value the record check below expects.
		enter("37", 1);
		assertTrue(Phone.text().contains("37 \u00b0C"));
		Phone.key(-2);
		enter("cough", -1);
		Phone.key(-2);
		enter("paracetamol", -1);
		Phone.key(-2);
		enter("after lunch", -1);
		Phone.key(-6);
		assertTrue(Phone.text().contains("Record saved Successfully"));
		String[] records = Theme.temperatureItems.getRecords();
		assertEquals(calendar.getTime().getTime() + "@98.6@cough@paracetamol@after lunch@",
				records[records.length - 1]);
		// Fire dismisses the saved message and returns to the menu.
		Phone.key(-5);
		Phone.waitFor(MenuCanvas.class);
	}

	@Test
	public void keepsTheSelectedFieldInViewOnAShortScreen() throws Exception {
		Phone.open(1);
		enterDate(new Date(System.currentTimeMillis() - 60000));
		// At 96 pixels high, Save without a temperature must still show both its prompt and the
		// temperature row.
		Phone.resize(96);
		Phone.key(-6);
		String screen = Phone.text();
		assertTrue(screen.contains("Temperature not Entered ") && screen.contains("Temperature : "));
		Phone.key(-5);
		enter("99.5", 0);
		Phone.resize(320);
		Phone.key(-2);
		Phone.key(-2);
		// After two downs at 130 high, the view must have scrolled so that the temperature row and
		// Medicine Used are both visible.
		Phone.resize(130);
		screen = Phone.text();
		assertTrue(screen.contains("99.5 \u00b0F\nTemperature : \n") && screen.contains("Medicine Used : "));
		Phone.key(-2);
		assertTrue(Phone.text().contains("Notes : "));
		Phone.key(-2);
		// Growing and then shrinking the screen must keep the selected Notes row in view.
		Phone.resize(320);
		Phone.resize(130);
		assertTrue(Phone.text().contains("Notes : "));

		Phone.resize(320);
		// Back asks whether to save; right then fire answers no, and the second fire dismisses the
		// not-saved message.
		Phone.key(-7);
		Phone.key(-4);
		Phone.key(-5);
		Phone.key(-5);
		Phone.waitFor(MenuCanvas.class);
	}

	@Test
	public void refusesAFutureDateAndATemperatureOutOfRange() throws Exception {
		Phone.open(1);
		// A date a day ahead is refused, and Phone.alert dismisses the alert to reach the date
		// form again.
		enterDate(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
		assertEquals("Note: Invalid Date Entered", Phone.alert());
		((DateField) Phone.form().get(0)).setDate(new Date(System.currentTimeMillis() - 60000));
		Phone.command("Done");
		Phone.key(-2);
		// "-" is refused, and so is 41 °C, which is 105.8 °F; 40 °C, or 104 °F, is accepted.
		enter("-", 1);
		assertTrue(Phone.alert().startsWith("Note: Enter Value between 93"));
		Phone.type(0, "41");
		Phone.command("Done");
		assertTrue(Phone.alert().startsWith("Note: Enter Value between 93"));
		Phone.type(0, "40");
		Phone.command("Done");
		assertTrue(Phone.text().contains("40 \u00b0C"));
		// An empty entry leaves the earlier 40 °C in place.
		enter("", 0);
		assertTrue(Phone.text().contains("40 \u00b0C"));

		Phone.key(-7);
		assertTrue(Phone.text().contains("Do you want to save"));
		Phone.key(-4);
		Phone.key(-5);
		assertTrue(Phone.text().contains("Record Not Saved !"));
		Phone.key(-5);
		Phone.waitFor(MenuCanvas.class);
	}

	@Test
	public void saveAsksForTheDateAndTheTemperature() throws Exception {
		// Earlier tests in this class can leave readings in the store, so the count is taken first
		// and the new record must land at index saved.
		int saved = Theme.temperatureItems.getRecords() == null ? 0 : Theme.temperatureItems.getRecords().length;
		Phone.open(1);
		Phone.key(-6);
		assertTrue(Phone.text().contains("Date not Entered "));
		Phone.key(-5);
		enterDate(new Date(System.currentTimeMillis() - 60000));
		Phone.key(-6);
		assertTrue(Phone.text().contains("Temperature not Entered "));
		Phone.key(-5);
		enter("99.5", 0);
		assertTrue(Phone.text().contains("99.5 \u00b0F"));

		Phone.key(-7);
		// Fire with no move accepts the save question, so the answer that saves is selected first.
		Phone.key(-5);
		assertTrue(Phone.text().contains("Record saved Successfully"));
		String[] records = Theme.temperatureItems.getRecords();
		assertEquals(saved + 1, records.length);
		// An index above 0 requires a millis prefix before @99.5 and empty symptom, medicine and
		// note fields.
		assertTrue(records[saved].indexOf("@99.5@@@@") > 0);
		Phone.key(-5);
		Phone.waitFor(MenuCanvas.class);
	}
}
