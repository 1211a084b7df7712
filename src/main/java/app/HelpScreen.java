/*
 * Shows a wrapped, scrollable block of help text under the shared header, with a Back bar at the
 * bottom and optional top and bottom ads from AdManager. setText wraps the text through
 * TextWrapper, and recalcLayout derives the page size and scroll limit from it; sizeChanged
 * repeats both steps. paint draws the visible window of lines, a scrollbar and the ads. The up and
 * down keys move the window and also pick which ad the fire key opens, while Back returns to the
 * canvas given to the constructor. A java.util.Timer, created on construction and on showNotify
 * and cancelled on hideNotify, schedules a RepaintTask every second, and tick refreshes the ads
 * once its counter reaches AdManager's interval.
 */
package app;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;

public final class HelpScreen extends Canvas {
	

	
	/**
	 * Null while the screen is hidden; startTimer only creates a timer when this is null, so
	 * repeated show events never stack timers.
	 */
	private Timer timer;

	/**
	 * Counts tick calls since the last ad refresh.
	 */
	private int tick = 0;

	private String text = "";

	private static Font font = Theme.plainFont;
	
	private TextWrapper wrapper;
	private int textX=3;
	private int textY = Theme.headerHeight+10;
	
	/**
	 * Index of the last visible line; the key handler keeps it equal to firstLine + linesPerPage -
	 * 1.
	 */
	private int selectedIndex;
	private Vector lines;
	private int lineCount;
	private int linesPerPage;
	/**
	 * Largest value firstLine may reach; zero or negative when the whole text fits, which hides
	 * the scrollbar.
	 */
	private int scrollMax;
	private int firstLine;
	
	private Canvas backScreen;

	
	public HelpScreen(Canvas backScreen) {
		this.backScreen = backScreen;
		wrapper = new TextWrapper();
		this.setFullScreenMode(true);
		startTimer();
	}

	public final void tick() {
		tick++;
		
		// Fires each time the counter reaches the interval, and the counter then starts again.
		if (tick == AdManager.getRefreshInterval()) {
			AdManager.refreshAds();
			tick = 0;
			System.out.println("ADDS UPDATED ###################################");
		}
		
		repaint();
		serviceRepaints();
	}

	private void startTimer() {
		if (timer == null) {
			timer = new Timer();
			 timer.schedule(new RepaintTask(this), 1, 1000);
		}
	}
	
	public final void setText(String s) {
		text = s;
		System.gc();
		// Wraps to the width minus 10 pixels, so lines drawn from x = 3 end where the 4-pixel
		// scrollbar begins, 3 pixels from the right edge.
		wrapper.wrap(text, getWidth() - 10, font);
		lines = wrapper.getLines();
		System.gc();
		recalcLayout();
	}

	private void recalcLayout() {
		
		lineCount = lines.size();
		textY = Theme.headerHeight+ 10;
		int backHeight = 45;
		// Reserves 45 pixels and gives each line its font height plus 2; for a 320-pixel screen
		// and a 14-pixel font, (320 - 45) / 16 = 17 lines per page.
		linesPerPage = (getHeight()-backHeight) / (font.getHeight() + 2);
		selectedIndex = linesPerPage - 1;
		scrollMax = lineCount - linesPerPage;
		// Every relayout returns to the top of the text.
		firstLine = 0;
	}

	public final void sizeChanged(int w, int h) {
		wrapper.wrap(text, getWidth() - 10, font);

		lines = wrapper.getLines();
		System.gc();
		recalcLayout();
		repaint();
		

	}

	public final void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		
		Theme.drawHeader(g, getWidth());
		
		g.setFont(font);
		textX = 3;
		
		System.out.println("HEIGHT OF TOP IMAGE"+AdManager.getTopImageHeight()); 
		System.out.println("HEIGHT OF Bottom IMAGE"+AdManager.getBottomImageHeight());
		// Text starts below a top ad image taller than 15 pixels, otherwise 10 pixels under the
		// header.
		if (AdManager.isAdAvailable()) {
			if (AdManager.isTopAdAvailable()) {
				if (AdManager.getTopImageHeight() > 15) {
					textY = AdManager.getTopImageHeight() + 5;
				} else {
					textY = Theme.headerHeight + 10;
				}
			} else if (!AdManager.isTopAdAvailable()) {
				textY = Theme.headerHeight + 10;
			}
		} else {
			textY = Theme.headerHeight + 10;
		}
		int curLine = 0;
		int line = firstLine;

		// Limits drawing to the number of wrapped lines when the text is shorter than a page.
		final int maxRow = Math.min(linesPerPage, lineCount);
		
		//SCROLLBAR
		if (scrollMax > 0) {
			int barWidth = 4;
			int barHeight = linesPerPage * (font.getHeight() + 2);
			
			// The track is split into one slot per scroll position, and the leftover pixels are
			// added to the thumb; for a 140-pixel track and scrollMax 5, slots are 140 / 6 = 23
			// pixels, the thumb is 25 pixels, and at firstLine 5 it spans 115 to 140.
			int heightPerLineItem = barHeight / (scrollMax + 1);

			int additionHeight = barHeight - ((scrollMax + 1) * heightPerLineItem);
			
			g.setColor(0xffffff);
			g.fillRect(getWidth() - textX - barWidth, textY, barWidth,
					barHeight);
			
			g.setColor(240, 255, 236);
			g.drawRect(getWidth() - textX - barWidth, textY, barWidth,
					barHeight);
			
			g.setColor(28, 177, 1);
			
			int scrollBarY = heightPerLineItem * line;
			
			g.fillRect(getWidth() - textX - barWidth, textY + scrollBarY, barWidth,
					heightPerLineItem + additionHeight);
		}
		//END SCROLLBAR
		g.setColor(0x000000);
		while (curLine < maxRow) {
			g.drawString((String) lines.elementAt(line), textX, textY, Graphics.TOP | Graphics.LEFT);
			//if advertisement is available
				if (AdManager.isAdAvailable()) {
					if (AdManager.getBottomImageHeight() < 5) { // No Ad available
						System.out.println("BOTTOM ADD AVAIL ========");
						 textY = textY + font.getHeight() + 2;
					} else {// Ad available
						 textY = textY + font.getHeight() - 1;
					}
					// If advertisement is not available
				} else if (!AdManager.isAdAvailable()) {
					textY = textY + font.getHeight() + 2;
				}
			
			curLine++;
			line++;

		}
		
//		Back Button 
		
		g.setColor(240, 255, 236);
		g.fillRect(0, getHeight() - Theme.boldFontHeight - 2, getWidth(), Theme.boldFontHeight + 2);
		g.setColor(14, 88, 1);
		g.fillRect(0, getHeight() - Theme.boldFontHeight - 2, getWidth(), 2);
		g.setFont(Theme.boldFont);
		g.drawString("Back", getWidth() - 1, getHeight() - 1, Graphics.BOTTOM | Graphics.RIGHT);

		// Resets the clip to the whole canvas before the ads are drawn.
		g.setClip(0, 0, getWidth(), getHeight());
		
		//TOP AD ====================
		AdManager.setAdArea(getWidth(), getHeight(), 2,
				getHeight() - Theme.boldFontHeight - 3);

		if (AdManager.isAdAvailable()) {
			AdManager.setTopAdSize(AdManager.getTopImageWidth(), 25);
			AdManager.drawTopAd(g);
 
		//BOTTOM AD ================
			AdManager.setBottomAdSize(AdManager.getBottomImageWidth(), 25);
			AdManager.drawBottomAd(g);
		}

	}

	public final void keyRepeated(int k) {
		System.out.println("Appearing in key repeated: ");
		
		// Repeats take the same path as presses, so holding a key keeps scrolling.
		handleKey(k);
		
	}
	
	private void handleKey(int keyCode ) {
		switch (keyCode) {


		case -2: // down
			
			// Scrolling down stops once the last line is visible, which is when firstLine reaches
			// scrollMax.
			if (lineCount > linesPerPage) {
				if (selectedIndex == lineCount - 1) {
					/* end of list reached, ignore further scrolling */
					selectedIndex = lineCount - 1;
				} else {
					selectedIndex++;
					/* scroll down at the bottom Highlighted line */
					if (selectedIndex >= firstLine + linesPerPage) {
						firstLine++;
					}
				}
			}
			
			
			//If BottomAddAvailable
			if (AdManager.isAdAvailable()) {
				// Down moves ad focus to the bottom ad and up moves it to the top ad, when that ad
				// is available, so fire opens the ad in the direction last pressed.
				if (AdManager.isBottomAdAvailable()) {
					if (!AdManager.isBottomAdSelected()) {
						AdManager.setBottomAdSelected(true);
						AdManager.setTopAdSelected(false);
					}
				}
			}
			break;

		case -1: // up
			
			if (lineCount > linesPerPage) {
				if (selectedIndex == linesPerPage - 1) {
					/*
					 * scroll up at the top the line, but don't modify
					 * selectedIndex
					 */
					selectedIndex = linesPerPage - 1;
				} else {
					selectedIndex--;
					/* scroll up at the top Highlighted line */
					if (selectedIndex < firstLine + linesPerPage) {
						firstLine--;
					}
				}
				
			}
			
			//If TopAddAvailable
			
			if (AdManager.isAdAvailable()) {
				if (AdManager.isTopAdAvailable()) {
					if (!AdManager.isTopAdSelected()) {
						AdManager.setTopAdSelected(true);
						AdManager.setBottomAdSelected(false);
					}
				}
			}
			
			break;

		case -5: // fire: open the selected ad
			// The top ad is checked first; when it is selected, the same press never opens the
			// bottom ad.
			if(AdManager.isTopAdSelected()){
				if(AdManager.isTopAdAvailable()){
					System.out.println("--------TOP HIT----");
					AdManager.openTopAd();
					
				}	
				break;
			}//Bottom Ad
			else if (AdManager.isBottomAdSelected()) {
				if(AdManager.isBottomAdAvailable()){
				System.out.println("----------BOTTOM HIT---");
				AdManager.openBottomAd();
				}
			}
			
			break;
			
		case -7: // back
			
			// Clears ad focus so that no ad stays selected after leaving.
			AdManager.setTopAdSelected(false);
			AdManager.setBottomAdSelected(false);
			System.out.println("BACK FROM HELP========");
			// The menu is rebuilt before it is shown again, so it does not appear with stale
			// content.
			Theme.midlet.menuCanvas.buildMenu();
			Theme.display.setCurrent(backScreen);
			break;
			
		}
		// Runs after every key, including codes the switch ignores.
		repaint();
		
	}
	
	public final void keyPressed(int k) {
		
		
		handleKey(k);
	}

	protected final void showNotify() {

		startTimer();
		System.out.println("SHOW NOTIFY CALLED ==============");
	}

	protected final void hideNotify() {
		// Cancelling and clearing the timer lets showNotify start a fresh one when the screen
		// returns.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		System.out.println("HIDE NOTIFY CALLED ==================");
	}

}
