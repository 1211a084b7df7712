/*
 * Takes the history list through its whole cycle: ten readings are listed, browsed, shown in
 * detail, and then deleted one at a time and all at once. The readings go straight into
 * Theme.temperatureItems, so the list must pick up records saved outside its own screen. At the
 * end the store must read back as null and the list screen must null its timer field on leaving.
 */
package app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

public class HistoryTest {

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	@Test
	public void listsDetailsAndDeletesReadings() throws Exception {
		String[] temperatures = {"97.0", "97.5", "98.0", "98.5", "99.0", "99.5", "100.0", "100.5", "101.0", "98.6"};
		long first = 1772366400000L;
		for (int i = 0; i < temperatures.length; i++) {
			// Records are millis, temperature, symptoms, medicine and note, each followed by @, an
			// hour (3600000 ms) apart, so 98.6 is the tenth in save order.
			Theme.temperatureItems.addRecord((first + i * 3600000L) + "@" + temperatures[i] + "@cough@rest@day " + i + "@");
		}
		Phone.open(0);
		String list = Phone.text();
		assertTrue(list.contains("Total Logs: 10\nLog: 1\n" + new Date(first) + "\nTemperature : 97.0\n"));
		assertFalse(list.contains("Temperature : 98.6\n"));
		for (int i = 0; i < 9; i++) {
			Phone.key(-2);
		}
		list = Phone.text();
		assertTrue(list.contains("Log: 10\n"));
		assertTrue(list.contains("Temperature : 98.6\n"));
		assertFalse(list.contains("Temperature : 97.0\n"));

		Phone.key(-5);
		String details = Phone.text();
		// 98.6 °F is shown as 37.00 °C: (98.6 − 32) × 5/9 = 37, with two decimals.
		assertTrue(details.contains("Temperature: 98.6 \u00b0F ( 37.00 \u00b0C )"));
		assertTrue(details.contains("Note: day 9"));
		Phone.key(-7);
		Phone.key(-6);
		assertTrue(Phone.text().contains("View Details\nView Graph\nDelete\nDelete All\nSelect\nCancel\n"));
		Phone.key(-7);
		assertFalse(Phone.text().contains("View Details"));
		Phone.key(-6);
		Phone.key(-5);
		assertTrue(Phone.text().contains("Temperature: 98.6 \u00b0F ( 37.00 \u00b0C )"));
		Phone.key(-7);

		// From View Details, down twice reaches Delete, which removes the selected tenth reading.
		Phone.key(-6);
		Phone.key(-2);
		Phone.key(-2);
		Phone.key(-5);
		list = Phone.text();
		assertTrue(list.contains("Total Logs: 9\n"));
		assertFalse(list.contains("Temperature : 98.6\n"));
		Phone.key(-6);
		Phone.key(-2);
		Phone.key(-5);
		Phone.waitFor(TemperatureChart.class);
		Phone.key(-7);
		Phone.key(-6);
		// Up from the first option wraps to the last one, Delete All.
		Phone.key(-1);
		Phone.key(-5);
		assertTrue(Phone.text().contains("No Data Available"));
		assertNull(Theme.temperatureItems.getRecords());
		LogCanvas history = (LogCanvas) Phone.current();
		Phone.key(-7);
		Phone.waitFor(MenuCanvas.class);
		assertNull(Phone.field(history, "timer"));
	}
}
