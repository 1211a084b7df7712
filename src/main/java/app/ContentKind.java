/*
 * Holds the fixed texts for the Body Temperature, Types Of Fever and Help menu entries, each one
 * string constant joined from literals when compiled. Each text starts with its title and a blank
 * line, and its paragraphs are separated by " \n \n ". TextScreensTest compares each text's words,
 * in order, with the lines the screen paints while scrolling, so a change here is checked by its
 * wording and not by its layout.
 */
package app;

/**
 * The texts shown by HelpScreen from the menu, in TextWrapper's format: words separated by one
 * space, " \n " for a line break, and a closing " \n ".
 */
final class ContentKind {

	/**
	 * The ranges here are prose only and nothing in this class checks them; LogEntryTest expects
	 * the entry screen's refusal to begin with the same lower bound of 93, so a change to either
	 * side should be made in both.
	 */
	static final String bodyTemperature = "Body Temperature \n \n "
			+ "Normal body temperature is about 98.6 \u00b0F (37 \u00b0C). In healthy adults it "
			+ "ranges from about 97 \u00b0F (36.1 \u00b0C) to 99 \u00b0F (37.2 \u00b0C), lower in the "
			+ "morning and higher in the evening. \n \n "
			+ "Fever: a temperature above about 100.4 \u00b0F (38 \u00b0C). At 103 \u00b0F (39.4 "
			+ "\u00b0C) or more the graph marks it High. \n \n "
			+ "Low temperature: below 95 \u00b0F (35 \u00b0C), marked Low on the graph, is "
			+ "hypothermia. \n \n "
			+ "This app accepts readings from 93 \u00b0F (33.9 \u00b0C) to 105 \u00b0F (40.5 \u00b0C). \n ";

	/**
	 * Each fever type is one paragraph of the form name, colon, description, and menu entry 4
	 * opens it.
	 */
	static final String feverTypes = "Types Of Fever \n \n "
			+ "Continuous: the temperature stays above normal all day and changes by less than 1 "
			+ "\u00b0C in 24 hours. \n \n "
			+ "Intermittent: the temperature is raised for some hours of the day and returns to "
			+ "normal for the rest. \n \n "
			+ "Remittent: the temperature stays above normal all day and changes by more than 1 "
			+ "\u00b0C in 24 hours. \n \n "
			+ "Relapsing: days of fever alternate with one or more days of normal temperature. \n ";

	/**
	 * MenuTest confirms that Help opened by finding its opening words "Up and down move", so
	 * rewording that start breaks those checks.
	 */
	static final String help = "Help \n \n "
			+ "Up and down move through a list and fire or 5 opens the selected entry. The soft "
			+ "keys do what their labels at the bottom say; the right one goes back. \n \n "
			+ "History: the saved readings. Fire shows one in full; Options offers View Details, "
			+ "View Graph, Delete and Delete All. \n \n "
			+ "Log Entry: fire on a field to enter the date, the temperature in \u00b0F or \u00b0C, "
			+ "symptoms, medicine and notes; Done returns. Save stores the reading. \n \n "
			+ "Graph: the readings plotted by date with the Low, Ok and High marks. Left and right "
			+ "show the readings before and after; History opens the list. \n \n "
			+ "Body Temperature, Types Of Fever: reading texts; up and down scroll them. \n \n "
			+ "My Details: fire on a field to enter your name, age, gender, height and weight; Save "
			+ "stores them. \n \n "
			+ "Free Apps, Buy App, About: other apps, the full version and the version of this "
			+ "app. \n \n "
			+ "Exit, the right soft key on the menu, closes the app. \n ";
}
