/*
 * Stand-in for unnamed.AdManager, the ad and app-store library the app was built against, which
 * no registry serves. Nothing is fetched or sold here: each ad slot holds one blank placeholder
 * banner, opening a banner or buying the app shows an Alert, and the app stays unpaid.
 * The library's callers use several names for one thing; each name is kept, one line each.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AdManager {

	private static MIDlet midlet;
	private static boolean paid;
	private static boolean topFocus, bottomFocus;
	private static int width, topY, bottomY;
	private static int topValue, topHeight, bottomValue, bottomHeight;
	private static final int TICKS = 5;

	public AdManager(MIDlet owner, Canvas canvas) { midlet = owner; }

	// ads shown
	public static boolean isAdsEnabled() { return true; }
	public static boolean isAdAvailable() { return true; }
	public static boolean isShown() { return true; }
	public static boolean isActive() { return true; }
	public static boolean isAdActive() { return true; }

	// each slot holds one placeholder banner
	public static boolean hasTopAd() { return true; }
	public static boolean isTopAdAvailable() { return true; }
	public static boolean canScrollUp() { return true; }
	public static boolean hasTopHit() { return true; }
	public static boolean hasBottomAd() { return true; }
	public static boolean isBottomAdAvailable() { return true; }
	public static boolean canScrollDown() { return true; }
	public static boolean hasBottomHit() { return true; }

	// focus, one flag a slot
	public static boolean isTopAdFocused() { return topFocus; }
	public static boolean isTopFocused() { return topFocus; }
	public static boolean isTopSelected() { return topFocus; }
	public static boolean isTopAdSelected() { return topFocus; }
	public static boolean getTopFocus() { return topFocus; }
	public static void setTopAdFocused(boolean f) { topFocus = f; }
	public static void setTopFocus(boolean f) { topFocus = f; }
	public static void setTopSelected(boolean f) { topFocus = f; }
	public static void setTopAdSelected(boolean f) { topFocus = f; }
	public static boolean isBottomAdFocused() { return bottomFocus; }
	public static boolean isBottomFocused() { return bottomFocus; }
	public static boolean isBottomSelected() { return bottomFocus; }
	public static boolean isBottomAdSelected() { return bottomFocus; }
	public static boolean getBottomFocus() { return bottomFocus; }
	public static void setBottomAdFocused(boolean f) { bottomFocus = f; }
	public static void setBottomFocus(boolean f) { bottomFocus = f; }
	public static void setBottomSelected(boolean f) { bottomFocus = f; }
	public static void setBottomAdSelected(boolean f) { bottomFocus = f; }

	// opening the focused banner
	public static void openTopAd() { openAd(); }
	public static void moveUp() { openAd(); }
	public static void handleTopHit() { openAd(); }
	public static void openBottomAd() { openAd(); }
	public static void moveDown() { openAd(); }
	public static void handleBottomHit() { openAd(); }

	// area: width, height, top y, bottom y
	public static void configure(int w, int h, int top, int bottom) { width = w; topY = top; bottomY = bottom; }
	public static void setScreenArea(int w, int h, int top, int bottom) { configure(w, h, top, bottom); }
	public static void setAdArea(int w, int h, int top, int bottom) { configure(w, h, top, bottom); }
	public static void setArea(int w, int h, int top, int bottom) { configure(w, h, top, bottom); }
	public static void placeAd(int w, int h, int top, int bottom) { configure(w, h, top, bottom); }

	// slot: first value, height
	public static void setTopAdPosition(int value, int h) { topValue = value; topHeight = h; }
	public static void setTopAdSize(int value, int h) { setTopAdPosition(value, h); }
	public static void placeTop(int value, int h) { setTopAdPosition(value, h); }
	public static void setTopAd(int value, int h) { setTopAdPosition(value, h); }
	public static void showTopAd(int value, int h) { setTopAdPosition(value, h); }
	public static void setBottomAdPosition(int value, int h) { bottomValue = value; bottomHeight = h; }
	public static void setBottomAdSize(int value, int h) { setBottomAdPosition(value, h); }
	public static void placeBottom(int value, int h) { setBottomAdPosition(value, h); }
	public static void setBottomAd(int value, int h) { setBottomAdPosition(value, h); }
	public static void showBottomAd(int value, int h) { setBottomAdPosition(value, h); }
	public static int getTopAdX() { return topValue; }
	public static int getTopImageWidth() { return topValue; }
	public static int getTopY() { return topValue; }
	public static int getTopAd() { return topValue; }
	public static int getTopAdWidth() { return topValue; }
	public static int getBottomAdX() { return bottomValue; }
	public static int getBottomImageWidth() { return bottomValue; }
	public static int getBottomY() { return bottomValue; }
	public static int getBottomAd() { return bottomValue; }
	public static int getBottomAdWidth() { return bottomValue; }
	public static int getTopImageHeight() { return topHeight; }
	public static int getBottomImageHeight() { return bottomHeight; }

	// banners as empty outlines, stronger while focused
	public static void drawTopAd(Graphics g) { drawBanner(g, topFocus, topY, topHeight); }
	public static void paintTop(Graphics g) { drawTopAd(g); }
	public static void paintTopAd(Graphics g) { drawTopAd(g); }
	public static void drawBottomAd(Graphics g) { drawBanner(g, bottomFocus, bottomY - bottomHeight, bottomHeight); }
	public static void paintBottom(Graphics g) { drawBottomAd(g); }
	public static void paintBottomAd(Graphics g) { drawBottomAd(g); }

	// one tick count; nothing to fetch here
	public static int getRefreshInterval() { return TICKS; }
	public static int getUpdateTicks() { return TICKS; }
	public static int getRefreshLimit() { return TICKS; }
	public static int getAdCycleCount() { return TICKS; }
	public static void refreshAds() {}
	public static void updateAds() {}
	public static void start() {}
	public static void advanceAdCycle() {}
	public static void init() {}

	// the app store: unpaid, no purchase here
	public static boolean isBuyEnabled() { return !paid; }
	/** Only a test's own call marks the app paid. */
	public static void setPaid(boolean p) { paid = p; }
	public static void buyApp() { alert("Buy App", "The purchase cannot be made here."); }
	public static boolean isAppItemEnabled() { return true; }
	public static String getAppItemLabel() { return "Free Apps"; }
	public static void openAppItem() { alert("Free Apps", "No app store can be reached here."); }
	public static void showAbout() { alert("About", midlet.getAppProperty("MIDlet-Name") + " " + midlet.getAppProperty("MIDlet-Version")); }
	public static void exitApp() { midlet.notifyDestroyed(); }

	private static void openAd() { alert("Ad", "No ad can be opened here."); }

	private static void alert(String title, String text) {
		Display.getDisplay(midlet).setCurrent(new Alert(title, text, null, AlertType.INFO));
	}

	private static void drawBanner(Graphics g, boolean focused, int y, int h) {
		g.setColor(focused ? 0x0e5801 : 0xc8c8c8);
		g.drawRect(1, y, width - 3, h - 1);
	}
}
