package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;

public final class SplashScreen extends Canvas {
	
	
	private Image splashImage;
	private StartMidlet midlet;
	private Timer timer;
	/**
	 * Counts paint calls. Frames 0 to 3 show the splash image; frame 4 hands over to the menu.
	 * Later frames paint only the black background.
	 */
	private int frame=0;
	int ticks=0;
	
	
	public SplashScreen(StartMidlet midlet) {
		System.out.println("SplashScreen Constructor =======");
		try {
			setFullScreenMode(true);
			this.midlet=midlet;
			
			splashImage = Image.createImage("/splash_top.png");
			startTimer();
			
		} catch (Exception e) {
			System.out.println("Exception in SplashScreen Class-------");
			e.printStackTrace();
		}
	}

	public final void paint(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0xFFFFFF);
		
		if (frame>=0 && frame<4) {
			
			if(splashImage!=null){
				g.drawImage(splashImage, getWidth() / 2, getHeight() / 2,
						Graphics.HCENTER | Graphics.VCENTER);
			}
		}
		else if (frame == 4) {
			
			// Ads are set up once, before the menu is first shown, because later screens query
			// AdManager.
			AdManager.init();
			midlet.menuCanvas.buildMenu();
			midlet.show(midlet.menuCanvas);
			// Stopping here keeps frame 4 from being reached again by a later timer tick.
			stopTimer();
		}
		
		frame++;
	}
	private void startTimer() {
		// While a timer runs, starting again does nothing.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new AdRefreshTask(this), 1, 1000);
		}
	}

	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	protected final void showNotify() {

		startTimer();

	}

	/**
	 * Cancelling on hide means the countdown pauses off screen; showNotify builds a new timer.
	 */
	protected final void hideNotify() {
		stopTimer();
	}

}
