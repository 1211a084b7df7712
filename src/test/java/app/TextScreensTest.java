/*
 * Opens each of the three text screens from the menu and scrolls down until a press no longer
 * changes the lines, collecting each new bottom line. The words collected must equal the text's
 * words in order, so no line is skipped or shown twice, and the same number of up presses must
 * bring back the first page.
 */
package app;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextScreensTest {

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	/** The text lines a screen shows, without the header and the Back label. */
	static Vector lines() throws Exception {
		Vector lines = new Vector();
		String[] painted = Phone.text().split("\n", -1);
		// Drops the header line, the Back label and the empty string that split with -1 leaves
		// after the last newline.
		for (int i = 1; i < painted.length - 2; i++) {
			lines.addElement(painted[i]);
		}
		return lines;
	}

	static Vector words(String text) {
		Vector words = new Vector();
		String[] tokens = text.split(" ");
		for (int i = 0; i < tokens.length; i++) {
			if (tokens[i].length() > 0 && !tokens[i].equals("\n")) {
				words.addElement(tokens[i]);
			}
		}
		return words;
	}

	@Test
	public void eachTextShowsEveryLineAndScrolls() throws Exception {
		String[] texts = {ContentKind.bodyTemperature, ContentKind.feverTypes, ContentKind.help};
		int[] entries = {3, 4, 9};
		for (int t = 0; t < texts.length; t++) {
			Phone.open(entries[t]);
			Vector top = lines();
			StringBuffer shown = new StringBuffer();
			for (int i = 0; i < top.size(); i++) {
				shown.append(top.elementAt(i));
			}
			Vector screen = top;
			int downs = 0;
			while (true) {
				Phone.key(-2);
				Vector next = lines();
				if (next.equals(screen)) {
					break;
				}
				screen = next;
				// Each down must scroll by one line, so only the new bottom line is added.
				shown.append(screen.lastElement());
				downs++;
			}
			// Comparing words rather than lines ignores where the text was wrapped.
			assertEquals(words(texts[t]), words(shown.toString()));
			for (int i = 0; i < downs; i++) {
				Phone.key(-1);
			}
			assertEquals(top, lines());
			Phone.key(-7);
		}
	}
}
