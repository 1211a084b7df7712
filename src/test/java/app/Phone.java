package app;

import java.awt.Graphics2D;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Drives the program in MicroEmulator, headless, in the test's own JVM: starts it, presses keys
 * and commands as the device does, and reads back the strings a screen paints.
 */
final class Phone {

	/** Starts the MIDlet and waits for the splash screen to hand over to the menu. */
	static MenuCanvas start() throws Exception {
		// The system class loader lets the test share Theme with the MIDlet. Records live in
		// memory, and the screen starts at 240 by 320.
		Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory",
				"--resizableDevice", "240", "320", "app.StartMidlet"});
		return (MenuCanvas) waitFor(MenuCanvas.class);
	}

	/** On the menu, moves down to the entry at this index. */
	static void select(int index) throws Exception {
		MenuCanvas menu = (MenuCanvas) waitFor(MenuCanvas.class);
		// Moves only down, so a lower index is reached by passing the ad slots and wrapping.
		while (((Byte) field(menu, "selectedIndex")).byteValue() != index) {
			key(-2);
		}
	}

	/** On the menu, moves down to the entry at this index and opens it with fire. */
	static void open(int index) throws Exception {
		select(index);
		key(-5);
	}

	/** Turns the screen to this height, as rotating the device does. */
	static void resize(int height) throws Exception {
		((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(
				new Rectangle(0, 0, 240, height));
		// Tells the current screen its size changed, then waits for it to handle that.
		access().sizeChanged();
		sync();
	}

	/** The value of a screen's own field. */
	static Object field(Object screen, String name) throws Exception {
		Field field = screen.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(screen);
	}

	/** Waits for an Alert, dismisses it with its OK command and gives its title and text. */
	static String alert() throws Exception {
		Alert alert = (Alert) waitFor(Alert.class);
		// Dismissed first so the caller sees the screen the alert returns to.
		command("OK");
		return alert.getTitle() + ": " + alert.getString();
	}

	static Form form() throws Exception {
		return (Form) waitFor(Form.class);
	}

	/** Types the text into the text field at this index of the current form. */
	static void type(int item, String text) throws Exception {
		((TextField) form().get(item)).setString(text);
	}

	/** Picks an entry of the choice group at this index of the current form. */
	static void choose(int item, int choice) throws Exception {
		((ChoiceGroup) form().get(item)).setSelectedIndex(choice, true);
	}

	static Displayable current() {
		return Theme.display.getCurrent();
	}

	static DisplayAccess access() {
		return MIDletBridge.getMIDletAccess(Theme.midlet).getDisplayAccess();
	}

	/** Presses the key on the current screen, as the device does. */
	static void key(int code) throws Exception {
		access().keyPressed(code);
		sync();
	}

	/** Runs the current screen's command with this label, as its soft key does. */
	static void command(final String label) throws Exception {
		final Displayable d = current();
		// getCommands is no MIDP method, so it is reached by reflection.
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		Vector list = (Vector) commands.invoke(d);
		for (int i = 0; i < list.size(); i++) {
			final Command c = (Command) list.elementAt(i);
			if (c.getLabel().equals(label)) {
				// Run on the event thread, as a soft key press is.
				Theme.display.callSerially(new Runnable() {
					public void run() {
						access().commandAction(c, d);
					}
				});
				sync();
				return;
			}
		}
		// Fails the test when no command has this label, rather than going on without it.
		throw new AssertionError("no command " + label + " on " + d);
	}

	/** The strings the current screen paints, one a line. */
	static String text() throws Exception {
		final StringBuffer text = new StringBuffer();
		final Displayable d = current();
		// getMethod also finds a public paint that is inherited.
		final Method paint = d.getClass().getMethod("paint", Graphics.class);
		final Exception[] failure = new Exception[1];
		Theme.display.callSerially(new Runnable() {
			public void run() {
				try {
					J2SEMutableImage image = new J2SEMutableImage(d.getWidth(), d.getHeight());
					Graphics2D g = (Graphics2D) image.getImage().getGraphics();
					g.setClip(0, 0, d.getWidth(), d.getHeight());
					// Only drawString is recorded, in paint order. The rest draws to an off-screen
					// image.
					paint.invoke(d, new J2SEDisplayGraphics(g, image) {
						public void drawString(String s, int x, int y, int anchor) {
							text.append(s).append('\n');
						}
					});
				} catch (Exception e) {
					// Carried back so the test thread throws it.
					failure[0] = e;
				}
			}
		});
		sync();
		if (failure[0] != null) {
			throw failure[0];
		}
		return text.toString();
	}

	/**
	 * Waits until every event queued so far has been handled, and then those that they queued,
	 * such as the change of screen that a key press asks for.
	 */
	static void sync() throws Exception {
		// The first round drains events queued before this call, and the second drains those they
		// queued.
		for (int round = 0; round < 2; round++) {
			final Object done = new Object();
			final boolean[] ran = new boolean[1];
			// The lock is held until wait, so the runnable cannot notify before this thread waits.
			synchronized (done) {
				Theme.display.callSerially(new Runnable() {
					public void run() {
						synchronized (done) {
							ran[0] = true;
							done.notifyAll();
						}
					}
				});
				done.wait(10000);
				// The flag tells a ten-second timeout apart from a notify.
				if (!ran[0]) {
					throw new AssertionError("the screen does not answer");
				}
			}
		}
	}

	/** Waits up to ten seconds for a screen of this class. */
	static Displayable waitFor(Class screen) throws Exception {
		for (int i = 0; i < 100; i++) {
			// Display is null until the MIDlet has started.
			if (Theme.display != null && screen.isInstance(current())) {
				// Lets the new screen finish its queued events before it is read.
				sync();
				return current();
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no " + screen.getName() + ", but " + current());
	}
}
