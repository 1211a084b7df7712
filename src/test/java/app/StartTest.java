/*
 * Starts the MIDlet and checks the menu's painted strings in order. A pause and restart must keep
 * the same menu canvas on screen. The right soft key on the menu must end the MIDlet.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class StartTest {

	@Test
	public void splashHandsOverToTheMenuAndExitEndsTheMidlet() throws Exception {
		MenuCanvas menu = Phone.start();
		assertSame(Theme.midlet.menuCanvas, menu);
		assertEquals("Temperature Tracker\nHistory\nLog Entry\nGraph\nBody Temperature\nTypes Of Fever\n"
				+ "My Details\nFree Apps\nBuy App\nAbout\nHelp\nSelect\nExit\n", Phone.text());

		MIDletAccess app = MIDletBridge.getMIDletAccess(Theme.midlet);
		app.pauseApp();
		app.startApp();
		Phone.sync();
		assertSame(menu, Phone.current());
		assertSame(menu, Theme.midlet.menuCanvas);

		Phone.access().keyPressed(-7);
		// The MIDlet ends asynchronously, so this polls for up to five seconds.
		for (int i = 0; i < 50 && MIDletBridge.getCurrentMIDlet() == Theme.midlet; i++) {
			Thread.sleep(100);
		}
		assertNotSame(Theme.midlet, MIDletBridge.getCurrentMIDlet());
	}
}
