/*
 * Checks the graph from menu entry 2, first with no readings and then with eight, by reading back
 * the strings it paints through Phone. The empty graph must show its no-data prompt, return to the
 * menu on a key press and null its timer field. With readings, it must show the Low, Ok and High
 * marks and six date labels a page, and page right and left. It must also open the history list
 * and come back.
 */
package app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;

public class GraphTest {

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	@Test
	public void plotsTheReadingsAPageAtATime() throws Exception {
		Phone.open(2);
		TemperatureChart chart = (TemperatureChart) Phone.waitFor(TemperatureChart.class);
		assertTrue(Phone.text().contains("No Data Available\nPress any key..\n"));
		Phone.key(-2);
		Phone.waitFor(MenuCanvas.class);
		assertNull(Phone.field(chart, "timer"));

		Calendar day = Calendar.getInstance();
		day.set(2026, Calendar.MARCH, 1, 12, 0, 0);
		// Eight readings, one a day at noon, rising from 96 to 103, fill one page of six labels
		// and a second page of two.
		for (int i = 0; i < 8; i++) {
			day.set(Calendar.DAY_OF_MONTH, i + 1);
			Theme.temperatureItems.addRecord(day.getTime().getTime() + "@" + (96 + i) + "@@@@");
		}
		Phone.open(2);
		String page = Phone.text();
		assertTrue(page.contains("High\n") && page.contains("Ok\n") && page.contains("Low\n"));
		assertTrue(page.contains("1\\3\n2\\3\n3\\3\n4\\3\n5\\3\n6\\3\n"));
		assertFalse(page.contains("7\\3"));
		Phone.key(-4);
		page = Phone.text();
		assertTrue(page.contains("7\\3\n8\\3\n"));
		assertFalse(page.contains("1\\3"));
		// A second right press on the last page keeps that page, so paging stops at the end.
		Phone.key(-4);
		assertTrue(Phone.text().contains("7\\3\n8\\3\n"));
		Phone.key(-3);
		assertTrue(Phone.text().contains("1\\3\n2\\3\n"));

		Phone.key(-6);
		assertTrue(Phone.text().contains("Total Logs: 8"));
		Phone.key(-7);
		Phone.waitFor(TemperatureChart.class);
		Phone.key(-7);
		Phone.waitFor(MenuCanvas.class);
	}
}
