/*
 * MIDlet entry point: the constructor sets up the theme, temperature list and splash screen, and
 * the first startApp builds the menu canvas and starts ads before showing the splash. Later
 * startApp calls return early once menuCanvas is set, so screens and ads are set up only once.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.AdManager;

//########################################################################################
public class StartMidlet extends MIDlet {

	// == Refs ==================================================
	public Display display = Display.getDisplay(this);	
	private SplashScreen splashScreen;	
	private AdManager adManager; 
	public MenuCanvas menuCanvas;
	//==========================================================
	
	public StartMidlet() {
		new Theme(this);
		Theme.createTemperatureList();			
		splashScreen = new SplashScreen(this);
	}
	//----------------------------------------------------------
	
	public void startApp() {
		// On resume the screens are already built and the display still shows the current one.
		if (menuCanvas != null) {
			return;
		}
		// The menu canvas must exist before the ad calls, which read its width and height.
		menuCanvas = new MenuCanvas(this);
		adManager = new AdManager(this, menuCanvas);
		AdManager.configure(menuCanvas.getWidth(),menuCanvas.getHeight(),2,(menuCanvas.getHeight()-Theme.boldFontHeight-3));
		AdManager.start();
	    try {
			System.gc();
			show(splashScreen);
	    } catch (Exception exception) {}
	}	
	
	public final void show(Displayable displayable) {display.setCurrent(displayable);}	
	public void pauseApp() {}
		
	public void destroyApp(boolean unconditional) {
		try {
			System.gc();
			// notifyDestroyed moves the MIDlet to the destroyed state; any exception here is
			// printed, not rethrown.
			notifyDestroyed();
		}catch(Exception ex) {
			System.out.println("In destroyAPP="+ex);
		}
	}
		
}
