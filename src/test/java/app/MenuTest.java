/*
 * Opens each menu entry in turn and checks that it reaches its screen or its alert, that up and
 * down cycle through the two ad slots past the ends of the list, and that a paid app drops Buy
 * App. Entries are chosen by their index, so the order History, Log Entry, Graph, Body
 * Temperature, Types Of Fever, My Details, Free Apps, Buy App, About, Help is built into these
 * checks. The paid case shifts every later index down by one.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.AdManager;

public class MenuTest {

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	@Test
	public void eachEntryOpensItsScreen() throws Exception {
		Class[] screens = {LogCanvas.class, LogEntryCanvas.class, TemperatureChart.class};
		for (int i = 0; i < screens.length; i++) {
			Phone.open(i);
			Phone.waitFor(screens[i]);
			Phone.key(-7);
		}
		Phone.select(3);
		// Body Temperature is opened with the 5 key instead of fire, so both ways of opening are
		// covered.
		Phone.key(Canvas.KEY_NUM5);
		Phone.waitFor(HelpScreen.class);
		assertTrue(Phone.text().contains("Normal body temperature"));
		Phone.key(-7);
		Phone.open(4);
		assertTrue(Phone.text().contains("Continuous:"));
		Phone.key(-7);
		Phone.open(5);
		Phone.waitFor(PersonalDetailsCanvas.class);
		Phone.key(-7);
		Phone.open(6);
		assertEquals("Free Apps: No app store can be reached here.", Phone.alert());
		Phone.open(7);
		assertEquals("Buy App: The purchase cannot be made here.", Phone.alert());
		assertTrue(Phone.text().contains("\nBuy App\n"));
		Phone.open(8);
		assertTrue(Phone.alert().startsWith("About: "));
		Phone.open(9);
		assertTrue(Phone.text().contains("Up and down move"));
		Phone.key(-7);
	}

	@Test
	public void upAndDownCycleThroughTheAdSlots() throws Exception {
		// Down from Help, the last entry, focuses the bottom ad, then the top ad, and a third down
		// leaves both slots for the menu; up walks the same cycle the other way.
		Phone.select(9);
		Phone.key(-2);
		assertTrue(AdManager.isBottomAdFocused());
		Phone.key(-2);
		assertTrue(AdManager.isTopAdFocused());
		assertFalse(AdManager.isBottomAdFocused());
		Phone.key(-5);
		assertEquals("Ad: No ad can be opened here.", Phone.alert());
		Phone.key(-2);
		assertFalse(AdManager.isTopAdFocused());
		Phone.key(-1);
		assertTrue(AdManager.isTopAdFocused());
		Phone.key(-1);
		assertTrue(AdManager.isBottomAdFocused());
		Phone.key(-1);
		assertFalse(AdManager.isBottomAdFocused());
		Phone.key(-5);
		assertTrue(Phone.text().contains("Up and down move"));
		Phone.key(-7);
	}

	@Test
	public void aPaidAppDropsBuyAndKeepsTheLaterEntries() throws Exception {
		// While paid, About moves to index 7 and Help to 8.
		AdManager.setPaid(true);
		try {
			Phone.open(3);
			Phone.key(-7);
			assertTrue(Phone.text().contains("\nMy Details\nFree Apps\nAbout\nHelp\n"));
			Phone.open(7);
			assertTrue(Phone.alert().startsWith("About: "));
			Phone.open(8);
			assertTrue(Phone.text().contains("Up and down move"));
			Phone.key(-7);
		} finally {
			AdManager.setPaid(false);
			// The unpaid state and the rebuilt menu are restored even on failure, so later tests
			// find Buy App at index 7 again.
			Theme.midlet.menuCanvas.buildMenu();
		}
	}
}
