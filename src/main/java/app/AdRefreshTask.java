package app;

import java.util.TimerTask;

import unnamed.AdManager;

/**
 * Timer task that counts ticks on SplashScreen and refreshes ads every fifth run.
 */
final class AdRefreshTask extends TimerTask {
	
	private SplashScreen splashScreen;
	
	public AdRefreshTask(SplashScreen splashScreen) {
		this.splashScreen = splashScreen;
	}
	
	public final void run() {
		splashScreen.ticks++;
		if (splashScreen.ticks == 5) {
    		AdManager.refreshAds();
    		// Resets the count so ads refresh again every five runs.
    		splashScreen.ticks = 0;
    		System.out.println("##########################################333");
    	}
    	splashScreen.repaint(); 
    	splashScreen.serviceRepaints();
	}

}
