/*
 * Holds the fonts, images and header height that several screens share, together with references
 * to the midlet and its Display, and draws the common header. The static block loads the arrow and
 * icon images and sets headerHeight from the taller of the bold font and the icon. If loading
 * fails, the exception is printed and those fields stay unset. The constructor must run before
 * display or midlet are read.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

//shared fonts and images
//which are used by the different screens

public final class Theme {

	/**
	 * Assigned by the constructor; HelpScreen reads it to reach the menu, so a Theme must be
	 * built before that screen handles Back.
	 */
	public static StartMidlet midlet;
	
	public static final Font plainFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	public static final Font boldFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);

	/**
	 * Font heights are read once, when the class loads.
	 */
	public static final short plainFontHeight = (short) plainFont.getHeight();

	public static final short boldFontHeight = (short) boldFont.getHeight();
	public static Display display;
	public static Image leftArrowImage;
	public static Image rotatedArrowImage;
	private static Image appIcon;
	
	static TemperatureList temperatureItems;

	/**
	 * Set in the static block; stays 0 if an image fails to load.
	 */
	static byte headerHeight;
	private static String title = "Temperature Tracker";

	static {

		try {
			
			leftArrowImage = Image.createImage("/leftArrow.png");
			// A copy of the left arrow turned 180 degrees.
			rotatedArrowImage = Image.createImage(leftArrowImage, 0, 0, leftArrowImage.getWidth(), leftArrowImage.getHeight(), Sprite.TRANS_ROT180);
			appIcon = Image.createImage("/appIcon.png"); 
			
			if(boldFontHeight > appIcon.getHeight()) {
				headerHeight = (byte) boldFontHeight;
			}
			else {
				headerHeight = (byte) appIcon.getHeight();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	static void createTemperatureList() {
		temperatureItems = new TemperatureList("Temperature");
	}

	public Theme(StartMidlet midlet) {
		Theme.midlet = midlet;
		display = midlet.display;
	}
	
	// Draws the header for the screen
	static void drawHeader(Graphics g, int width) {
		
		g.setColor(240, 255, 236);
		// The band is headerHeight + 4 pixels tall and is closed by a 2-pixel line on rows
		// headerHeight + 4 and headerHeight + 5.
		g.fillRect(0, 0, width, headerHeight + 4);
		
		g.setColor(14, 88, 1);
		g.drawLine(0, headerHeight + 4, width, headerHeight + 4);
		g.drawLine(0, headerHeight + 5, width, headerHeight + 5);
		
		g.drawImage(appIcon, 1, 0, Graphics.TOP | Graphics.LEFT);
		
		g.setFont(boldFont);
		// The title starts 3 pixels to the right of the icon, which sits at x = 1.
		g.drawString(title, appIcon.getWidth() + 4, 2,  Graphics.TOP | Graphics.LEFT);
	}

}
