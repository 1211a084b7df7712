package app;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;

//#########################################################################################
//# Canvas that plots the stored temperature readings as a line chart
//#########################################################################################

final public class TemperatureChart extends Canvas {
	
	private int count = 0;
	private Timer timer;
	
	//=========Number of points along the x,y axis =============
	private byte ytotalordinates;					// Number of ordinates along the vertical line
	private byte xtotalordinates;					// Number of ordinates along the Horizontal line
	
	// == Variables ================================================
	private byte offset1 		 = 20;				// Amount of spacing between the two ordinates along the vertical line
	private byte offset2 		 = 30;				// Amount of spacing between the two ordinates along the horizontal line
	private short startvalue 	 = 94;				// Temperature Start Y ordinate value
	private short endvalue 		 ; 					// Temperature End Y ordinate value
	private short sTart;							// Index of the first record shown
	
	private int y1;										// Y of the horizontal axis
	
	private int X1;										// X of the vertical axis
	private Canvas home;								// Home screen
	private boolean noData = false;						// True when no data is present
	
	private Vector records;								// Vector to store the loaded temperature records
	private Vector dataValues;							// Vector to store the data values (y axis)
	private Vector vSummationDate;						// Vector to store the date values (x axis)
	
	/**
	 * @param canvas
	 */
	TemperatureChart(Canvas canvas) {
		
	
		home = canvas;

		initialize();
		
		
		// The timer fires refresh about every second; hideNotify cancels it and showNotify makes a
		// new one.
		if (timer == null) {
			timer = new Timer();
	        timer.schedule(new RefreshTask(this), 1, 1000);
	    }
	    
	}



	public final void refresh() {	    
	    	count++;
	    	// Ads restart each time the tick count reaches the limit, and the count starts again.
	    	if(count==AdManager.getRefreshLimit()){
	    		AdManager.start();
	    		count = 0;
	    		System.out.println("ADDS UPDATED ###################################");
	    	}
	    	repaint();
	    	serviceRepaints();   
	     
	}

	//----------------------------------------------------------
	/**
	 * 
	 */
	private void initialize() {
		
		setFullScreenMode(true);
			
		// Code to get the total number of y ordinates depending upon font size and screen height
		ytotalordinates = (byte) ((getHeight()-4*Theme.plainFontHeight)/offset1);
			
		System.out.println("total y ordinates.. "+ytotalordinates);
		
		// Short screens start the scale at 95 so the range still reaches the higher marks.
		if(ytotalordinates < 10) {
			startvalue = 95;
		}else {
			startvalue = 94;
		}
		
		// Columns fit the width after a 25 pixel margin, one every offset2 pixels.
		xtotalordinates = (byte) ((getWidth()-25) / offset2);

		System.out.println("Total xordinates: "+xtotalordinates);
		
		System.out.println("total x ordinates.. "+xtotalordinates);
				
		// y1 = y of the horizontal axis
		y1 =   getHeight() - 3*Theme.plainFontHeight+5;
			
		X1 = 0;
		X1 = X1 + Theme.plainFont.stringWidth("000 ");		
		
		// One degree per gridline, so with 12 rows from 94 the scale ends at 105.
		endvalue = (short) (startvalue + 1 * (ytotalordinates-1));
		
		System.out.println("BP End Value: "+endvalue);
			
		// A null result means no records exist; noData then switches paint to the "No Data
		// Available" message.
		records = Theme.temperatureItems.loadRange(0, xtotalordinates-1);
		
		if ( records == null ) {
			noData = true; // record not found.
			return;
		}
		
			loadRecords();
		
		
	}
	
	//----------------------------------------------------------
	/*
	 * 	Loads the temperature records
	 */
	private void loadRecords(){
		
		dataValues = new Vector();
		vSummationDate = new Vector();		
		// loading Data_values and Summarizing_date....
		
		System.gc();
		
		for(int i=0;i < records.size();i++) {
			parseRecord((String)records.elementAt(i));
			
		}
		
		
	}
	
	
	
	private void parseRecord(String sRecord) {
				
		  String[] record = new String[5];
		  byte i = 0;
		  
		  System.out.println("SRecord: "+ sRecord);

		  // Divide string into array of strings according to the occurence of '@' (the delimiter character)
		  int test = sRecord.indexOf('@');
		  // Fields are split on '@'; text after the last '@' is dropped, and more than five fields
		  // overflow the array.
		  while(test!=-1) {
		    record[i] = sRecord.substring(0,test);
		    sRecord = sRecord.substring(test+1);
		    test = sRecord.indexOf('@');
		    i++;
		  }
		  
		  
		   // Getting the Month (and day) from the date
		   Calendar calendar = Calendar.getInstance();
		   // Field 0 holds the reading time in epoch milliseconds; field 1 holds the temperature.
		   Date c1date = new Date(Long.parseLong(record[0]));     
		   calendar.setTime(c1date);
		   System.out.println("Month : "+calendar.get(Calendar.MONTH));
		   String tempDate;
		
		   // Dates are labelled day\month, with the month shifted from Calendar's zero-based
		   // value.
		   tempDate = calendar.get(Calendar.DAY_OF_MONTH)+"\\"+(calendar.get(Calendar.MONTH)+1);
		   vSummationDate.addElement(tempDate);
		   
		   // Readings above the top gridline are clamped to endvalue so the plot never leaves the
		   // chart area; low readings are not clamped.
		   if(Float.parseFloat(record[1])>endvalue) {
		   	record[1] = ""+endvalue;
		   }
		   dataValues.addElement(record[1]);	
		
	}

	//----------------------------------------------------------
	/**
	 * Recomputes the layout when the screen size changes
	 */
	public final void sizeChanged(int w, int h) {
		initialize();
		repaint(); 
	}

	//----------------------------------------------------------
	/**
	 * Paint 
	 */
	public final void paint(Graphics g) {
		
		short val;
		
		// White Background
		g.setColor(255,255,255);
		g.fillRect(0, 0, getWidth(),getHeight());
		
		if(noData==false) {		
			// Draw Graph attributes here	
			g.setFont(Theme.plainFont);
			
			int sd1 = X1;
			
			for (int i=0;i < xtotalordinates;i++) {				
				g.setGrayScale(200);			
				g.setStrokeStyle(Graphics.DOTTED);
				System.out.println("B, dif"+i + ", "+sd1  );	
				g.drawLine(sd1, getHeight() - (3*Theme.plainFontHeight + ytotalordinates*offset1)+5, sd1, y1);
				sd1 = sd1 + offset2;
			}
						
			g.setGrayScale(200);			
						
			int dif = y1  ;
			System.out.println("to start y with, "+Theme.plainFontHeight);
			int dif2 = dif - offset1;
								
			val = startvalue   ;
			
			// Drawing horizontal lines
			for (int i=0;i < ytotalordinates;i++) {
				g.setGrayScale(200);
				g.setStrokeStyle(Graphics.DOTTED);
				g.drawLine(X1, dif2, X1+(xtotalordinates - 1)*offset2, dif2);	
				
				System.out.println("B, dif"+i + ", "+dif2  );
				
				// 95 and 103 are marked red as the low and high limits; 98 gets a green "Ok" line
				// drawn 12 pixels higher.
				if(val==95 || val==103){
					g.setStrokeStyle(Graphics.SOLID );
					g.setColor(255,0,0);
					
					if(val==95){
						g.drawString("Low",X1+(xtotalordinates - 1)*offset2, dif2  + 1, Graphics.BASELINE | Graphics.LEFT);
						g.drawLine(X1, dif2 , X1+(xtotalordinates - 1)*offset2+2, dif2);
					}else {
						g.drawString("High",X1+(xtotalordinates - 1)*offset2, dif2  + 1, Graphics.BASELINE | Graphics.LEFT);
						g.drawLine(X1, dif2, X1+(xtotalordinates - 1)*offset2+2, dif2);
					}
				}else if(val == 98) {
					g.setStrokeStyle(Graphics.SOLID );
					g.setColor(0,164,0);
					g.drawString("Ok",X1+(xtotalordinates - 1)*offset2, dif2  + 1 - 12, Graphics.BASELINE | Graphics.LEFT);
					g.drawLine(X1, dif2 - 12, X1+(xtotalordinates - 1)*offset2+2, dif2 - 12);
				}
								
				g.setColor(0);
				
				g.drawString(val+"",X1,dif2+3,Graphics.BASELINE | Graphics.RIGHT);	
				
				
				
				dif2 = dif2 - offset1;
				// The scale label rises by one degree per gridline, matching endvalue.
				val = (short)(val + 1);
			}
			
			g.setColor(0);
			g.setStrokeStyle(Graphics.SOLID);
			
			// Horizontal axis #############################################
			g.drawLine(X1, y1, getWidth()-20, y1);
			
			// Vertical axis #############################################
			g.drawLine(X1, Theme.plainFontHeight-2, X1, y1);
			
			
			//UOM
			g.drawString("\u00B0F",X1, Theme.plainFontHeight-2, Graphics.BOTTOM | Graphics.HCENTER);
			
			// Graph Title
			g.drawString("Temperature", X1+Theme.plainFont.stringWidth("\u00B0F ")+7, Theme.plainFontHeight-2, Graphics.BOTTOM | Graphics.LEFT);
			g.setColor(14,88,1);
			g.drawLine(X1+Theme.plainFont.stringWidth("\u00B0F ")+7, Theme.plainFontHeight-2, X1+Theme.plainFont.stringWidth("\u00B0F ")+7+Theme.plainFont.stringWidth("Temperature"), Theme.plainFontHeight-2);
			
			
			//############ BOTTOM OF MENU THINGS
			// Bold Font softkey labels
			g.setFont(Theme.boldFont);
			g.drawString("History", 1,getHeight()-1,Graphics.BOTTOM | Graphics.LEFT);
			g.drawString("Back", getWidth()-1,getHeight()-1,Graphics.BOTTOM | Graphics.RIGHT);
			
			// Arrow images above the softkey labels
			g.drawImage(Theme.leftArrowImage,0, getHeight() - Theme.boldFontHeight-5, Graphics.BOTTOM | Graphics.LEFT);
			g.drawImage(Theme.rotatedArrowImage,getWidth(), getHeight()-Theme.boldFontHeight-5, Graphics.BOTTOM | Graphics.RIGHT);
			
			drawPlot(g);
		
		}else {			
			g.setColor(14,88,1);
			g.setFont(Theme.boldFont);
			g.drawString("No Data Available", getWidth()/2, getHeight()/2, Graphics.TOP | Graphics.HCENTER);
			g.drawString("Press any key..", getWidth()/2, getHeight()/2+ Theme.boldFontHeight, Graphics.TOP | Graphics.HCENTER);
		}// draw else condition
		
	}
	
	//----------------------------------------------------------	
	/**
	 * @param g
	 */
	private void drawPlot(Graphics g) {
		
		g.setColor(0);
		g.setFont(Theme.plainFont);
		
		// Points plotted are capped at one fewer than the x ordinate count, or fewer when the page
		// holds fewer records.
		byte pointCount = (byte)Math.min(xtotalordinates-1, dataValues.size());
		
		// Y of the start value on the vertical axis
		int hOrdinateStart = getHeight() - (3*Theme.plainFontHeight + offset1)+5;
				
				
		// draw the date also
		int x1 = X1 + offset2;
		// The first point assumes at least one record was loaded; an empty page with noData still
		// false would fail here.
		g.drawString((String)vSummationDate.elementAt(0), x1,y1,Graphics.TOP | Graphics.HCENTER);
		int sx = x1;
	
		System.out.println("ShStarting index value: "+sTart + ", bmin: "+pointCount);
		
		float firstValue = Float.parseFloat((String)dataValues.elementAt(0));
		
		System.out.println("Value of firstValue"+firstValue);
		
		// Maps a reading to screen y: each degree above startvalue moves up by offset1 pixels.
		// With startvalue 94 and offset1 20, a reading of 96.5 sits 50 pixels above
		// hOrdinateStart.
		int sy 	= (int)(hOrdinateStart - (firstValue - startvalue)* offset1);
		
		System.out.println("sy, y1: "+hOrdinateStart +", "+sy);
		
		g.setColor(235,156,10);
		
		// dot color
        if(firstValue == 98.6f) {
        	g.setColor(0,164,0);
         	System.out.println("VALUE GOT 98.6");
         }else  if(firstValue >= 103 || firstValue < 95) {
         	g.setColor(198,0,0);
         }
        
		g.fillRect(x1-3, sy-3, 6, 6);
		
		
		// Start the loop from index 1
		for(int b=0;b< pointCount-1;b++) {
			String a;
			x1 = x1+offset2;
			
			// Show the data for another point also
			g.setColor(0);
			//Depending upon the postion show the date on the upper or the lower row
			if((b+1)%2 ==0)
				g.drawString((String)vSummationDate.elementAt(b+1), x1, y1, Graphics.TOP | Graphics.HCENTER);
			else
				g.drawString((String)vSummationDate.elementAt(b+1), x1, y1+Theme.plainFontHeight, Graphics.TOP | Graphics.HCENTER);
			
			a = (String)dataValues.elementAt(b+1);
			
			// Getting the new Y ordinate value	[here from index:1 to bmax]			
			float value 		= Float.parseFloat(a);
			int newY 			= (int)(hOrdinateStart - (value - startvalue) * offset1);
			
			g.setColor(235,156,10);
			// draw a line joining the two points
			g.drawLine(sx, sy, x1, newY);
			//dot color
			
			if(value==98.6f) {
	        	g.setColor(0,164,0);
	         	System.out.println("VALUE GOT 98.6");
	         }else  if(value >= 103 || value < 95) {
	         	g.setColor(198,0,0);
	         }
			
			// draw a dot at the point
			g.fillRect(x1-3, newY-3, 6, 6);
			
			sx = x1;
			sy 	= newY;
			
		}// for loop
		
	}
	
	//----------------------------------------------------------
	/*
	 * Handle Non-numeric keys Pressed Events
	 * (non-Javadoc)
	 * @see javax.microedition.lcdui.Canvas#keyRepeated(int)
	 */
	public final void keyRepeated(int key) {
		// With no data, any key goes back to the home screen.
		if(noData==true) {
			Theme.display.setCurrent(home);
		}else {
			handleKey(key);
		}
		repaint();
	}
	
	
	public final void keyPressed(int key) {			
		if(noData==true) {
			Theme.display.setCurrent(home);
		}else {
			handleKey(key);
		}
		repaint();
	}
	
	//----------------------------------------------------------
	/**
	 * 	Key handling routine
	 *  Handles all key pressed events.
	 */
	 private void handleKey(int key) {
		 switch(key) {
		 	case -6:
		 		LogCanvas logCanvas = new LogCanvas(this);
		 		Theme.display.setCurrent(logCanvas);
		 		System.gc();
		 		break;
		 	case -7:
		 		Theme.display.setCurrent(home);
				break;
		 	case -4: // next page
		 		// The next page advances by one page of records; if it is empty, the start index
		 		// is restored so the current page stays.
		 		sTart += xtotalordinates-1;	
		 		records = Theme.temperatureItems.loadRange(sTart, xtotalordinates-1);
			 	
		 		if (records.size() == 0) {
		 			sTart -= xtotalordinates-1;
		 			System.out.println("not in processing data, "+sTart);
		 		}
		 		else{
		 			System.out.println("in Processing data");
		 			loadRecords();
		 		}
		 		break;
	 		
		 	case -3:   // previous page
		 		
		 		sTart -= xtotalordinates-1;
		 		// Paging back is clamped at the first record.
		 		if(sTart < 0 )
		 			sTart = 0;
		 		
		 		records = Theme.temperatureItems.loadRange(sTart, xtotalordinates-1);
		 		
		 		if(records!=null) {
		 			loadRecords();
		 		}
		 		break;            	
		 }
	 }

	 /**
	  * The chart's own timer runs only while the chart is shown.
	  */
	 protected final void showNotify(){
	    	if (timer == null) {
	    		timer = new Timer();
	    		timer.schedule(new RefreshTask(this), 1, 1000);
	    	}
	    	System.out.println("SHOW NOTIFY CALLED ==============");
	 }
	    //----------------------------------------------------------
	 protected final void hideNotify(){
	    	if (timer != null) {
	    		timer.cancel();
	    		timer = null;
	    	}
	    	System.out.println("HIDE NOTIFY CALLED ==================");
	 }  
}
