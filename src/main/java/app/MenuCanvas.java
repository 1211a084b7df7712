/*
 * Draws a full-screen menu, moves a highlight with the up and down keys, and on select opens a
 * screen or calls an AdManager action chosen by the highlighted index. buildMenu picks one of four
 * label lists and records the choice in two static flags that keyPressed reads to map an index to
 * an action, so lists and dispatch tables must change together. With ads enabled the selection can
 * also move past the last label onto the ads. A 500 ms Timer repaints while the menu is shown. The
 * constructor leaves items unset, so buildMenu must run before the first paint or key press.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;

public final class MenuCanvas extends Canvas {
	private StartMidlet midlet;
	/**
	 * Highlighted position; values 0 to items.length - 1 are labels, and the two values just past
	 * them are reached only while ads are enabled. It is a byte, so items.length + 1 must stay
	 * below 128.
	 */
	private byte selectedIndex;
	/**
	 * Index of the label drawn in the first row; paint starts its loop here, and keyPressed shifts
	 * it one row at a time or jumps it to the first or last page.
	 */
	private int firstVisible;
	/**
	 * Rows that fit in the list area; computeLayout sets it, but paint overwrites it with its own
	 * formula on every frame, so key handling scrolls against the value from the last paint.
	 */
	private byte noofLines;
	private String[] items;
	/**
	 * Y position of the row being drawn; paint resets it to 45 and adds one row height,
	 * boldFontHeight + 5, per label.
	 */
	private int itemY;
	private int startY;
	private int listHeight;
	private byte scroll;
	/**
	 * Horizontal inset in pixels for the highlight box and the label text.
	 */
	private int iHGap;
	private Timer timer;
	/**
	 * Timer ticks since the last ad refresh; tick() sets it back to 0 on each refresh.
	 */
	private int tickTick;
	/**
	 * These flags record which of buildMenu's four lists is current: AppButEnabled means the list
	 * has a Buy App entry, appItemEnabled that index 6 holds the label from getAppItemLabel().
	 * They are static, so all instances share them, and keyPressed's dispatch depends on them
	 * matching items.
	 */
	private static boolean AppButEnabled;
	private static boolean appItemEnabled;
	/**
	 * One HelpScreen reused for the body temperature, fever types and help pages; setText picks
	 * the content before each display.
	 */
	private HelpScreen hlpCanvas;

	/**
	 * Starts the timer at once, before the canvas is shown; the later startTimer call from
	 * showNotify then does nothing because a timer already exists.
	 */
	public MenuCanvas(StartMidlet m) {
		this.tickTick = 0;
		
		this.itemY = 0;
		this.firstVisible = 0;
		
		// Full-screen mode is set first so the getHeight() read in computeLayout covers the whole
		// screen.
		setFullScreenMode(true);
		computeLayout();
		midlet = m;
		hlpCanvas = new HelpScreen(this);
		startTimer();
	}

	/**
	 * Called every 500 ms by the timer. Ads refresh each time the count reaches getUpdateTicks(),
	 * and tickTick then starts again.
	 */
	public final void tick() {
		this.tickTick++;
		// With getUpdateTicks() returning 20, ads refresh on every 20th tick, about every 10
		// seconds at 500 ms per tick.
		if (this.tickTick == AdManager.getUpdateTicks()) {
			AdManager.updateAds();
			this.tickTick = 0;
			System.out.println("ADD UPDATE ===================");
		}
		// serviceRepaints() blocks the timer thread until paint has run, so each tick's frame is
		// drawn before the next tick can start.
		repaint();
		serviceRepaints();
	}

	/**
	 * A Timer cannot be reused once cancelled, so stopTimer() nulls it and this method builds a
	 * fresh one. While one runs, a second call does nothing.
	 */
	public final void startTimer() {
		if (this.timer == null) {
			this.timer = new Timer();
			// The first run comes after 1 ms, then one run every 500 ms measured from the previous
			// run, since schedule() uses fixed delay.
			this.timer.schedule(new TickTask(this), 1L, 500L);
		}
	}

	public final void stopTimer() {
		// Cancelling and nulling lets startTimer() create a fresh Timer; with no timer the call
		// does nothing.
		if (this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
	}

	/**
	 * Rows follow from the screen height: startY is headerHeight + 10, the list height leaves room
	 * for one bold row plus 5 px at the bottom, and each row takes boldFontHeight + 5. Example:
	 * height 320, headerHeight 30 and font height 15 give startY 40, listHeight 320 - 60 = 260,
	 * and 260 / 20 = 13 rows.
	 */
	public final void computeLayout() {
		setFullScreenMode(true);
		this.iHGap = 8;
		this.startY = (Theme.headerHeight + 10);
		this.listHeight = getHeight() - (this.startY + Theme.boldFontHeight + 5);
		this.noofLines = ((byte) (this.listHeight / (Theme.boldFontHeight + 5)));
		System.out.println("no. of vertical items: " + this.noofLines);
		this.scroll = 0;
	}

	/**
	 * Only AdManager's app-item and buy flags change the result, because the ads-enabled and
	 * ads-disabled branches build the same four lists. Indices 0 to 5 are fixed; then come the app
	 * item if enabled, Buy App if enabled, About and Help, giving 8, 9 or 10 labels. Example: app
	 * item on and buy off gives 9 labels with About at 7 and Help at 8.
	 */
	public final void buildMenu() {
		if (AdManager.isAdsEnabled() == true) {
			if ((AdManager.isAppItemEnabled() == false)) {
				if ((AdManager.isBuyEnabled() == true)) {
					appItemEnabled = false;
					AppButEnabled = true;
					String[] strItems = new String[] { "History", "Log Entry","Graph", "Body Temperature", 
							"Types Of Fever", "My Details","Buy App", "About","Help" };
					System.out.println("OK---- 1--------------");
					this.items = strItems;}					
					else if (AdManager.isBuyEnabled() == false) {
						appItemEnabled = false;
						AppButEnabled = false;
						String[] strItems = new String[] { "History", "Log Entry","Graph", "Body Temperature", "Types Of Fever", "My Details","About", "Help" };
						System.out.println("OK--- 2--------------");
						this.items = strItems;
					}
			} else if ((AdManager.isAppItemEnabled() == true)) {
				if ((AdManager.isBuyEnabled() == true)) {
				
					appItemEnabled = true;
					AppButEnabled = true;
					String[] strItems = new String[] { "History", "Log Entry","Graph", "Body Temperature",
							"Types Of Fever", "My Details",AdManager.getAppItemLabel(), "Buy App","About", "Help" };
					System.out.println("OK--- 3--------------");
					this.items = strItems;
				} 
				else if (AdManager.isBuyEnabled() == false) {
					AppButEnabled = false;
					appItemEnabled = true;
					String[] strItems = new String[] { "History", "Log Entry","Graph", "Body Temperature", "Types Of Fever", "My Details",AdManager.getAppItemLabel(),"About", "Help" };
					System.out.println("OK--- 4--------------");
					this.items = strItems;
				}
			}
		} else if (AdManager.isAdsEnabled() == false) {
			if ((AdManager.isAppItemEnabled() == false)) {
				if ((AdManager.isBuyEnabled() == true)) {
					appItemEnabled = false;
					AppButEnabled = true;
					String[] strItems = new String[] { "History", "Log Entry",
							"Graph", "Body Temperature", "Types Of Fever",
							"My Details","Buy App", "About", "Help" };
					System.out.println("OK---- 1--------------");
					this.items = strItems;
				} else if (AdManager.isBuyEnabled() == false) {
					appItemEnabled = false;
					AppButEnabled = false;
					String[] strItems = new String[] { "History", "Log Entry",
							"Graph", "Body Temperature", "Types Of Fever",
							"My Details","About", "Help" };
					System.out.println("OK--- 2--------------");
					this.items = strItems;
				}
			} else if ((AdManager.isAppItemEnabled() == true)) {
				if ((AdManager.isBuyEnabled() == true)) {
			
					appItemEnabled = true;
					AppButEnabled = true;
					String[] strItems = new String[] { "History", "Log Entry",
							"Graph", "Body Temperature", "Types Of Fever",
							"My Details",AdManager.getAppItemLabel(), "Buy App", "About", "Help" };
					System.out.println("OK--- 3--------------");
					this.items = strItems;
				} else if (AdManager.isBuyEnabled() == false) {
					appItemEnabled = true;
					AppButEnabled = false;
					String[] strItems = new String[] { "History", "Log Entry",
							"Graph", "Body Temperature", "Types Of Fever",
							"My Details",AdManager.getAppItemLabel(), "About", "Help" };
					System.out.println("OK--- 4--------------");
					this.items = strItems;
				}
			}
		}
	}

	/**
	 * Paints the white background, header, clipped label list, ads when enabled, and last the
	 * soft-key bar, so the bar covers anything drawn beneath it.
	 */
	public final void paint(Graphics g) {
		setFullScreenMode(true);
		int w = getWidth();
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, w, getHeight());
		Theme.drawHeader(g, getWidth());
		g.setFont(Theme.boldFont);
		itemY = 45;
		// Rows are recomputed here from a fixed top of 45 and a 45 px bottom margin plus one bold
		// row, apart from computeLayout. Example: height 320 and font height 15 give (320 - 45 -
		// 45 - 15) / 20 = 10 rows.
		noofLines = ((byte) ((getHeight() - itemY - 45 - Theme.boldFontHeight) / (Theme.boldFontHeight + 5)));
		// The clip starts 5 px above the first row and spans noofLines rows plus 6 px, so the loop
		// may draw every remaining label while only noofLines of them show; with 10 rows of 20 px
		// it runs from y 40 for 206 px.
		g.setClip(0, itemY - 5, getWidth(), noofLines * (Theme.boldFontHeight + 5) + 6);
		System.out.println("noofitems==============" + noofLines);
		for (int k = firstVisible; k < items.length; k++) {
			// When selectedIndex is an ad position no label matches, so no row is highlighted.
			if (selectedIndex == k) {
				g.setColor(240, 255, 236);
				// The highlight is a light filled rounded box with three outlines, each two pixels
				// wider than the one before, forming a thick border; with iHGap 8 the filled box
				// starts at x 3 and is w - 18 wide.
				g.fillRoundRect(iHGap - 1 - 4, itemY, w - (2 * iHGap - 2)-4,Theme.boldFontHeight + 4, 6, 6);
				g.setColor(28, 177, 1);
				g.drawRoundRect(iHGap - 1 - 4, itemY, w - (2 * iHGap - 2)-4,Theme.boldFontHeight + 4, 6, 6);

				g.setColor(14, 88, 1);

				g.drawRoundRect(iHGap - 2 - 4, itemY - 2, w - (2 * iHGap - 4)-4,Theme.boldFontHeight + 8, 8, 8);

				g.drawRoundRect(iHGap - 3 - 4, itemY - 1, w - (2 * iHGap - 6)-4,Theme.boldFontHeight + 6, 10, 10);
				// The fixed labels never match these names, so only a label from getAppItemLabel()
				// can; a match is drawn in red whether or not it is selected.
				if (items[k].equalsIgnoreCase("Free Apps")
						|| items[k].equalsIgnoreCase("New Apps")) {
					g.setColor(255, 0, 0);
				} else {
					g.setColor(14, 88, 1);
				}
				g.drawString(items[k], iHGap + 5, itemY + 2, Graphics.TOP | Graphics.LEFT);

			} else {
				if (items[k].equalsIgnoreCase("Free Apps")
						|| items[k].equalsIgnoreCase("New Apps")) {

					g.setColor(255, 0, 0);
				} else {
					g.setColor(50, 50, 50);
				}
				g.drawString(items[k], iHGap + 5, itemY + 2, Graphics.TOP | Graphics.LEFT);

			}
			itemY = itemY + Theme.boldFontHeight + 5;
		}
		// The clip is reset so the ads and soft-key bar can draw outside the list area.
		g.setClip(0, 0, getWidth(), getHeight());
		AdManager.setScreenArea(getWidth(), getHeight(), 2, getHeight() - Theme.boldFontHeight - 3);
		if (AdManager.isAdsEnabled()) {
			AdManager.setTopAdPosition(AdManager.getTopAdX(), 25);
			AdManager.drawTopAd(g);
			AdManager.setBottomAdPosition(AdManager.getBottomAdX(), 25);
			AdManager.drawBottomAd(g);
		}
		// Soft-key bar: a light strip boldFontHeight + 2 tall at the bottom with a 2 px dark line
		// along its top; its labels match keyPressed, where -6 selects and -7 exits.
		g.setColor(240,255,236);
		g.fillRect(0,getHeight()-Theme.boldFontHeight-2,getWidth(),Theme.boldFontHeight +2);
		g.setColor(14,88,1);
		g.fillRect(0, getHeight() - Theme.boldFontHeight -2, getWidth(), 2);
		g.setFont(Theme.boldFont);
		g.drawString("Select", 1, getHeight() - 1, Graphics.LEFT| Graphics.BOTTOM);
		g.drawString("Exit", getWidth() - 1, getHeight() - 1, Graphics.RIGHT| Graphics.BOTTOM);
	}

	/**
	 * Handles raw key codes: -1 up, -2 down, -5, -6 and the 5 key select, -7 exit; any other code
	 * only repaints. Up and down first adjust selectedIndex and firstVisible, then, with ads
	 * enabled, set AdManager's focus flags from the new index.
	 */
	public final void keyPressed(int code) {
		switch (code) {
		case -1:
			System.out.println("UP KEY===========");			
			if (AdManager.isAdsEnabled() == true) {
				// Moving down onto the bottom ad reset firstVisible to 0, so leaving it upward
				// restores the last page before stepping onto the last label.
				if (selectedIndex == items.length) {

					if (items.length <= noofLines)
						firstVisible = 0;
					else
						firstVisible = items.length - noofLines;
				}
				selectedIndex--;
				// Stepping up from 0 wraps to the top-ad position items.length + 1 and shows the
				// last page. Example: 9 labels and 10 rows give selectedIndex 10 and firstVisible
				// 0; 12 labels and 10 rows give 13 and 2.
				if (selectedIndex < 0) {
					if (items.length <= noofLines) {
						selectedIndex = ((byte) (items.length + 1));
						firstVisible = 0;

					} else {
						selectedIndex = ((byte) (items.length + 1));
						firstVisible = items.length - noofLines;
					}

				}
				// Scrolls up one row when the selection moves above the first visible row, but not
				// past row 0.
				if ((selectedIndex < firstVisible) && (firstVisible > 0)) {
					firstVisible--;
				}
				// At the top-ad position the top ad is focused if it exists, else the bottom ad;
				// with neither, the selection drops to the last label and its page.
				if (selectedIndex == items.length + 1) {
					if (AdManager.hasTopAd()) {
						if (AdManager.isTopAdFocused() == false) {
							AdManager.setTopAdFocused(true);
							AdManager.setBottomAdFocused(false);
						}
					} else if (AdManager.hasBottomAd()) {
						AdManager.setTopAdFocused(false);
						AdManager.setBottomAdFocused(true);
					} else {
						AdManager.setTopAdFocused(false);
						AdManager.setBottomAdFocused(false);
						if (items.length <= noofLines) {
							selectedIndex = ((byte) (items.length - 1));
							firstVisible = 0;

						} else {
							selectedIndex = ((byte) (items.length - 1));
							firstVisible = items.length - noofLines;
						}
					}

				} else if ((selectedIndex == items.length)) {
					// At the bottom-ad position with no bottom ad, the selection skips to the last
					// label.
					if (AdManager.hasBottomAd()) {
						if (AdManager.isBottomAdFocused() == false) {
							AdManager.setTopAdFocused(false);
							AdManager.setBottomAdFocused(true);
						}
					} else {
						AdManager.setTopAdFocused(false);
						AdManager.setBottomAdFocused(false);
						if (items.length <= noofLines) {
							selectedIndex = ((byte) (items.length - 1));
							firstVisible = 0;

						} else {
							selectedIndex = ((byte) (items.length - 1));
							firstVisible = items.length - noofLines;
						}
					}
				}

				else {
					// On a label both ad flags are cleared, which keeps the select key from also
					// opening an ad.
					AdManager.setTopAdFocused(false);
					AdManager.setBottomAdFocused(false);

				}
			} else {
				// Without ads, up wraps from the first to the last label, jumping to the last page
				// only when the list is longer than the rows; 10 labels and 8 rows give
				// firstVisible 2.
				selectedIndex--;
				if (selectedIndex < 0) {
					if (items.length > noofLines) {
						selectedIndex = ((byte) (items.length - 1));
						firstVisible = items.length - noofLines;
					} else {

						selectedIndex = ((byte) (items.length - 1));
					}
				}
				if ((selectedIndex < firstVisible)) {
					firstVisible--;
				}
			}
			break;
		case -2:
			System.out.println("DOWN KEY===========");
			// Incremented before the ads test, so both branches work with the new index.
			selectedIndex++;
			if (AdManager.isAdsEnabled() == true) {
				// with ads shown, index items.length is the bottom ad and items.length + 1 the top ad
				if (selectedIndex + 1 > firstVisible + noofLines) {
					// Scrolls down one row once the selection passes the last visible row, e.g.
					// selectedIndex 10 with firstVisible 0 and 10 rows.
					firstVisible++;
				}
				// Past the top-ad position the selection wraps to the first label and page.
				if (selectedIndex > items.length + 1) {
					selectedIndex = 0;
					firstVisible = 0;
				}
				// Any ad position shows the first page of labels.
				if (selectedIndex > items.length - 1) {
					firstVisible = 0;
				}
				// A missing top ad makes the selection wrap to 0.
				if (selectedIndex == items.length + 1) {
					if (AdManager.hasTopAd()) {
						AdManager.setTopAdFocused(true);
						AdManager.setBottomAdFocused(false);
					} else {
						AdManager.setTopAdFocused(false);
						AdManager.setBottomAdFocused(false);
						selectedIndex = 0;
						firstVisible = 0;
					}
				} 
				else if (selectedIndex == items.length) {
					// From the bottom-ad position focus falls back to the top ad, keeping
					// selectedIndex at items.length, and only with no ads at all wraps to 0.
					// Example with 9 labels and both ads: 8, then 9 on the bottom ad, 10 on the
					// top ad, then 11 wraps to 0.
					if (AdManager.hasBottomAd()) {
						if (AdManager.isBottomAdFocused() == false) {
							AdManager.setTopAdFocused(false);
							AdManager.setBottomAdFocused(true);
						}
					} 
					else if(AdManager.hasTopAd()){
						AdManager.setTopAdFocused(true);
						AdManager.setBottomAdFocused(false);
					}
					else{
						AdManager.setTopAdFocused(false);
						AdManager.setBottomAdFocused(false);
						selectedIndex = 0;
						firstVisible = 0;
					}
					
				} else {
					AdManager.setTopAdFocused(false);
					AdManager.setBottomAdFocused(false);

				}

			} else {
				// The wrap is tested before scrolling, so after wrapping firstVisible stays 0.
				if (selectedIndex > items.length - 1) {
					selectedIndex = 0;
					firstVisible = 0;
				}
				if (selectedIndex + 1 > firstVisible + noofLines) {
					firstVisible++;
				}
			}
			break;

		case -6:
		case -5:
		case Canvas.KEY_NUM5:

			// Dispatch follows the list chosen by the static flags: indices 0 to 5 open the same
			// screens in every layout, and later indices map to app item, Buy App, About and Help
			// in list order. Ad positions match no index here, so only the ad check below acts for
			// them.
			byte prevItemIndex = selectedIndex;

			MenuCanvas cv = this;
			// The ads-enabled and ads-disabled halves map indices identically, since buildMenu
			// gives both the same lists.
			if (AdManager.isAdsEnabled() == true) {
				if (appItemEnabled == false) {
					if (AppButEnabled) {
						System.out.println("OK---- 1--------------");
						if (prevItemIndex == 0) {
							LogCanvas logCanvas = new LogCanvas(cv);
							Theme.display.setCurrent(logCanvas);
							System.gc();
						} else if (prevItemIndex == 1) {
							LogEntryCanvas logEntryCanvas = new LogEntryCanvas(
									cv);
							Theme.display.setCurrent(logEntryCanvas);
							System.gc();
						} else if (prevItemIndex == 2) {
							TemperatureChart tempChartCanvas = new TemperatureChart(
									cv);
							Theme.display.setCurrent(tempChartCanvas);
							System.gc();
						} else if (prevItemIndex == 3) {
							cv.hlpCanvas.setText(ContentKind.bodyTemperature);
							Theme.display.setCurrent(cv.hlpCanvas);
						} else if (prevItemIndex == 4) {
							cv.hlpCanvas.setText(ContentKind.feverTypes);
							Theme.display.setCurrent(cv.hlpCanvas);
						} else if (prevItemIndex == 5) {
							PersonalDetailsCanvas personalCanvas = new PersonalDetailsCanvas(
									cv);
							Theme.display.setCurrent(personalCanvas);
						}else if (prevItemIndex == 6) {
                            AdManager.buyApp();
						} else if (prevItemIndex == 7) {
							AdManager.showAbout();
						} else if (prevItemIndex == 8) {
							cv.hlpCanvas.setText(ContentKind.help);
							Theme.display.setCurrent(cv.hlpCanvas);
						}
					} else if (!AppButEnabled) {
						System.out.println("Enter into APPBUTTON FALSE===========");
						System.out.println("OK--- 2--------------");
						if (prevItemIndex == 0) {
							LogCanvas logCanvas = new LogCanvas(cv);
							Theme.display.setCurrent(logCanvas);
							System.gc();
						} else if (prevItemIndex == 1) {
							LogEntryCanvas logEntryCanvas = new LogEntryCanvas(
									cv);
							Theme.display.setCurrent(logEntryCanvas);
							System.gc();
						} 
						else if (prevItemIndex == 2) {
							TemperatureChart tempChartCanvas = new TemperatureChart(
									cv);
							Theme.display.setCurrent(tempChartCanvas);
							System.gc();
						} else if (prevItemIndex == 3) {
							cv.hlpCanvas.setText(ContentKind.bodyTemperature);
							Theme.display.setCurrent(cv.hlpCanvas);
						} else if (prevItemIndex == 4) {
							cv.hlpCanvas.setText(ContentKind.feverTypes);
							Theme.display.setCurrent(cv.hlpCanvas);
						}
						else if (prevItemIndex == 5) {
							PersonalDetailsCanvas personalCanvas = new PersonalDetailsCanvas(cv);
							Theme.display.setCurrent(personalCanvas);
						}else if (prevItemIndex == 6) {
							AdManager.showAbout();
						} else if (prevItemIndex == 7) {
							cv.hlpCanvas.setText(ContentKind.help);
							Theme.display.setCurrent(cv.hlpCanvas);
						}
					}
				}
				else if (appItemEnabled == true) {
					if (AppButEnabled) {
						System.out.println("OK--- 3--------------");
						if (prevItemIndex == 0) {
							LogCanvas logCanvas = new LogCanvas(cv);
							Theme.display.setCurrent(logCanvas);
							System.gc();
						} else if (prevItemIndex == 1) {
							LogEntryCanvas logEntryCanvas = new LogEntryCanvas(cv);
							Theme.display.setCurrent(logEntryCanvas);
							System.gc();
						} else if (prevItemIndex == 2) {
							TemperatureChart tempChartCanvas = new TemperatureChart(cv);
							Theme.display.setCurrent(tempChartCanvas);
							System.gc();
						} else if (prevItemIndex == 3) {
							cv.hlpCanvas.setText(ContentKind.bodyTemperature);
							Theme.display.setCurrent(cv.hlpCanvas);
						} else if (prevItemIndex == 4) {
							cv.hlpCanvas.setText(ContentKind.feverTypes);
							Theme.display.setCurrent(cv.hlpCanvas);
						}
						else if (prevItemIndex == 5) {
							PersonalDetailsCanvas personalCanvas = new PersonalDetailsCanvas(cv);
							Theme.display.setCurrent(personalCanvas);
						}
		                else if (prevItemIndex == 6) {
							AdManager.openAppItem();
					     }
						else if (prevItemIndex ==7) {
							AdManager.buyApp();
						}
						else if (prevItemIndex ==8) {
							AdManager.showAbout();
						}
						else if (prevItemIndex ==9) {
							cv.hlpCanvas.setText(ContentKind.help);
							Theme.display.setCurrent(cv.hlpCanvas);
						}
					}
					else if (!AppButEnabled)
					{
						System.out.println("OK--- 4--------------");		
					if (prevItemIndex == 0) {
						LogCanvas logCanvas = new LogCanvas(cv);
						Theme.display.setCurrent(logCanvas);
						System.gc();
					} else if (prevItemIndex == 1) {
						LogEntryCanvas logEntryCanvas = new LogEntryCanvas(cv);
						Theme.display.setCurrent(logEntryCanvas);
						System.gc();
					} else if (prevItemIndex == 2) {
						TemperatureChart tempChartCanvas = new TemperatureChart(
								cv);
						Theme.display.setCurrent(tempChartCanvas);
						System.gc();
					} else if (prevItemIndex == 3) {
						cv.hlpCanvas.setText(ContentKind.bodyTemperature);
						Theme.display.setCurrent(cv.hlpCanvas);
					} else if (prevItemIndex == 4) {
						cv.hlpCanvas.setText(ContentKind.feverTypes);
						Theme.display.setCurrent(cv.hlpCanvas);
					}
					else if (prevItemIndex == 5) {
						PersonalDetailsCanvas personalCanvas = new PersonalDetailsCanvas(
								cv);
						Theme.display.setCurrent(personalCanvas);
					} 
	                else if (prevItemIndex == 6) {
						AdManager.openAppItem();
				     }
					else if (prevItemIndex ==7) {
						AdManager.showAbout();
					}
					else if (prevItemIndex ==8) {
						cv.hlpCanvas.setText(ContentKind.help);
						Theme.display.setCurrent(cv.hlpCanvas);
					}
				}
			}
			}

			else if (AdManager.isAdsEnabled() == false) {
				if (appItemEnabled == false) {
					if (AppButEnabled) {
						System.out.println("OK---- 1--------------");
						if (prevItemIndex == 0) {
							LogCanvas logCanvas = new LogCanvas(cv);
							Theme.display.setCurrent(logCanvas);
							System.gc();
						} else if (prevItemIndex == 1) {
							LogEntryCanvas logEntryCanvas = new LogEntryCanvas(
									cv);
							Theme.display.setCurrent(logEntryCanvas);
							System.gc();
						} else if (prevItemIndex == 2) {
							TemperatureChart tempChartCanvas = new TemperatureChart(
									cv);
							Theme.display.setCurrent(tempChartCanvas);
							System.gc();
						} else if (prevItemIndex == 3) {
							cv.hlpCanvas.setText(ContentKind.bodyTemperature);
							Theme.display.setCurrent(cv.hlpCanvas);
						} else if (prevItemIndex == 4) {
							cv.hlpCanvas.setText(ContentKind.feverTypes);
							Theme.display.setCurrent(cv.hlpCanvas);
						} else if (prevItemIndex == 5) {
							PersonalDetailsCanvas personalCanvas = new PersonalDetailsCanvas(
									cv);
							Theme.display.setCurrent(personalCanvas);
						}else if (prevItemIndex == 6) {
                            AdManager.buyApp();
						} else if (prevItemIndex == 7) {
							AdManager.showAbout();
						} else if (prevItemIndex == 8) {
							cv.hlpCanvas.setText(ContentKind.help);
							Theme.display.setCurrent(cv.hlpCanvas);
						}
					} else if (!AppButEnabled) {
						System.out.println("OK--- 2--------------");
						if (prevItemIndex == 0) {
							LogCanvas logCanvas = new LogCanvas(cv);
							Theme.display.setCurrent(logCanvas);
							System.gc();
						} else if (prevItemIndex == 1) {
							LogEntryCanvas logEntryCanvas = new LogEntryCanvas(
									cv);
							Theme.display.setCurrent(logEntryCanvas);
							System.gc();
						} 
						else if (prevItemIndex == 2) {
							TemperatureChart tempChartCanvas = new TemperatureChart(
									cv);
							Theme.display.setCurrent(tempChartCanvas);
							System.gc();
						} else if (prevItemIndex == 3) {
							cv.hlpCanvas.setText(ContentKind.bodyTemperature);
							Theme.display.setCurrent(cv.hlpCanvas);
						} else if (prevItemIndex == 4) {
							cv.hlpCanvas.setText(ContentKind.feverTypes);
							Theme.display.setCurrent(cv.hlpCanvas);
						}
						else if (prevItemIndex == 5) {
							PersonalDetailsCanvas personalCanvas = new PersonalDetailsCanvas(cv);
							Theme.display.setCurrent(personalCanvas);
						}else if (prevItemIndex == 6) {
							AdManager.showAbout();
						} else if (prevItemIndex == 7) {
							cv.hlpCanvas.setText(ContentKind.help);
							Theme.display.setCurrent(cv.hlpCanvas);
						}
					}
				}
				else if (appItemEnabled == true) {
					if (AppButEnabled) {
						System.out.println("OK--- 3--------------");
						if (prevItemIndex == 0) {
							LogCanvas logCanvas = new LogCanvas(cv);
							Theme.display.setCurrent(logCanvas);
							System.gc();
						} else if (prevItemIndex == 1) {
							LogEntryCanvas logEntryCanvas = new LogEntryCanvas(cv);
							Theme.display.setCurrent(logEntryCanvas);
							System.gc();
						} else if (prevItemIndex == 2) {
							TemperatureChart tempChartCanvas = new TemperatureChart(cv);
							Theme.display.setCurrent(tempChartCanvas);
							System.gc();
						} else if (prevItemIndex == 3) {
							cv.hlpCanvas.setText(ContentKind.bodyTemperature);
							Theme.display.setCurrent(cv.hlpCanvas);
						} else if (prevItemIndex == 4) {
							cv.hlpCanvas.setText(ContentKind.feverTypes);
							Theme.display.setCurrent(cv.hlpCanvas);
						}
						else if (prevItemIndex == 5) {
							PersonalDetailsCanvas personalCanvas = new PersonalDetailsCanvas(cv);
							Theme.display.setCurrent(personalCanvas);
						}
		                else if (prevItemIndex == 6) {
							AdManager.openAppItem();
					     }
						else if (prevItemIndex ==7) {
							AdManager.buyApp();
						}
						else if (prevItemIndex ==8) {
							AdManager.showAbout();
						}
						else if (prevItemIndex ==9) {
							cv.hlpCanvas.setText(ContentKind.help);
							Theme.display.setCurrent(cv.hlpCanvas);
						}
					}
					else if(!AppButEnabled){
						System.out.println("OK--- 4--------------");		
					if (prevItemIndex == 0) {
						LogCanvas logCanvas = new LogCanvas(cv);
						Theme.display.setCurrent(logCanvas);
						System.gc();
					} else if (prevItemIndex == 1) {
						LogEntryCanvas logEntryCanvas = new LogEntryCanvas(cv);
						Theme.display.setCurrent(logEntryCanvas);
						System.gc();
					} else if (prevItemIndex == 2) {
						TemperatureChart tempChartCanvas = new TemperatureChart(
								cv);
						Theme.display.setCurrent(tempChartCanvas);
						System.gc();
					} else if (prevItemIndex == 3) {
						cv.hlpCanvas.setText(ContentKind.bodyTemperature);
						Theme.display.setCurrent(cv.hlpCanvas);
					} else if (prevItemIndex == 4) {
						cv.hlpCanvas.setText(ContentKind.feverTypes);
						Theme.display.setCurrent(cv.hlpCanvas);
					}
					else if (prevItemIndex == 5) {
						PersonalDetailsCanvas personalCanvas = new PersonalDetailsCanvas(
								cv);
						Theme.display.setCurrent(personalCanvas);
					} 
	                else if (prevItemIndex == 6) {
						AdManager.openAppItem();
				     }
					else if (prevItemIndex ==7) {
						AdManager.showAbout();
					}
					else if (prevItemIndex ==8) {
						cv.hlpCanvas.setText(ContentKind.help);
						Theme.display.setCurrent(cv.hlpCanvas);
					}
				}
			}
			}
			// Runs after the label dispatch for each select key; the focused ad opens only if
			// AdManager still reports it present.
			if(AdManager.isTopAdFocused()){
				if(AdManager.hasTopAd()){
					System.out.println("--------TOP HIT----" );
					AdManager.openTopAd();
				}
			}
			else if(AdManager.isBottomAdFocused()){
				if(AdManager.hasBottomAd()){
					System.out.println("----------BOTTOM HIT---" );
					AdManager.openBottomAd();
				}
			}
			
			break;
		// The key labelled Exit in the soft-key bar hands exiting to AdManager.
		case -7:
	     	AdManager.exitApp();			
			break;
		}
		repaint();
	}

	public final void sizeChanged(int w, int h) {
		// Recomputes rows for the new size; paint recomputes noofLines again on the next frame.
		computeLayout();
		if (selectedIndex > noofLines) {
			scroll = ((byte) (selectedIndex - noofLines + 1));
		}
		if (scroll < 0) {
			scroll = 0;
		}
		repaint();
	}

	/**
	 * The timer runs only while the canvas is shown. hideNotify() cancels it, and this call
	 * restarts it.
	 */
	protected final void showNotify() {
		startTimer();
		System.out.println("SHOW NOTIFY CALLED ==============");
	}

	/**
	 * Stops ticks while another screen is current, so the menu is neither repainted nor refreshing
	 * ads in the background.
	 */
	protected final void hideNotify() {
		stopTimer();
		System.out.println("HIDE NOTIFY CALLED ==================");
	}
}
