package app;

import java.util.TimerTask;

import unnamed.AdManager;

/**
 * Timer task that counts ticks on SplashScreen and refreshes ads every fifth run.
 */
final class AdRefreshTask extends TimerTask {
	
	private SplashScreen mainCanvasReference;
	
	public AdRefreshTask(SplashScreen mainCanvas) {
		mainCanvasReference = mainCanvas;
	}
	
	public final void run() {
		mainCanvasReference.ticks++;
		if (mainCanvasReference.ticks == 5) {
    		AdManager.refreshAds();
    		// Resets the count so ads refresh again every five runs.
    		mainCanvasReference.ticks = 0;
    		System.out.println("##########################################333");
    	}
    	mainCanvasReference.repaint(); 
    	mainCanvasReference.serviceRepaints();
	}

}
