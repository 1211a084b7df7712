/*
 * Full-screen entry screen for logging one temperature reading. It lists five fields (date,
 * temperature, symptoms, medicine, notes), moves a selection through them and two ad slots, and
 * opens one shared Form to edit the selected field. Done in commandAction checks the edit and
 * writes two parallel arrays: values holds what the list shows, and savedValues holds what
 * validateAndSave joins with "@" and passes to Theme.temperatureItems. paint draws the list and
 * the Save/Back bar, then any message box or save confirmation on top, and the ads last.
 * keyPressed sends each key to a pending message first, then to the confirmation, then to
 * navigation. A java.util.Timer, started by the constructor and showNotify and cancelled by
 * hideNotify, schedules a LogEntryTimerTask every 1000 ms.
 */
package app;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import unnamed.AdManager;

public final class LogEntryCanvas extends Canvas implements CommandListener
{
    
    /**
     * Created by startTimer and cancelled and cleared by hideNotify; a null value is what lets
     * startTimer create a fresh one when the screen is shown again.
     */
    private Timer timer;
    /**
     * Calls of tick since the last ad refresh; hiding the screen does not reset it, so the count
     * resumes where it stopped.
     */
    private int ticks = 0;
    
    /**
     * Row captions. Their indexes (0 date, 1 temperature, 2 symptoms, 3 medicine, 4 notes) are the
     * selectedIndex values that keyPressed and commandAction switch on. labels.length is also the
     * first index past the rows, which navigation uses for the ad slots.
     */
    private String[] labels = {"Date : ", "Temperature : ", "Symptoms : ", "Medicine Used : ", "Notes : "};
    
    /**
     * Text shown after each caption; an empty string means the field is not filled, which is what
     * validateAndSave and hasEntries test.
     */
    private String[] values = {"", "", "", "", ""};
    
    /**
     * Suffixes for the temperature row, indexed by unitIndex: 0 and 1 match the ChoiceGroup order
     * built in keyPressed, and 2 shows no unit before one has been chosen.
     */
    private String[] units = {"\u00b0F", "\u00b0C", ""};
    
    /**
     * Values written to the record store, parallel to values but not always equal to them: the
     * date slot holds epoch milliseconds and the temperature slot holds the reading converted to
     * Fahrenheit.
     */
    private String[] savedValues = {"", "", "", "", ""};
    
    /**
     * paint reassigns this to each row's own caption width, so that row's value text and outline
     * start right after its caption.
     */
    private int labelWidth;
    
    
    /** left margin */
    private int marginX;
    
    /** top margin */
    private int topY;
    
    /** height of text entry list */
    private int listHeight;
    
    /**
     * Number of rows that fit between the heading and the bottom bar, set by computeLayout; it
     * bounds the rows paint draws and the scrolling in keyPressed.
     */
    private byte visibleItems;
    /**
     * labels.length minus visibleItems, the largest useful firstVisible; zero or a negative value
     * means every row fits and no scroll bar is drawn.
     */
    private byte scrollRange;
    /**
     * 0 - idle
     * 1 - handling confirmation
     */
    private byte confirmState;
    /**
     * 0 - Yes
     * 1 - No
     */
    private byte confirmChoice;
    
    /**
     * Selected row, 0 to labels.length - 1. While ads are active it may also be labels.length
     * (bottom ad slot) or labels.length + 1 (top ad slot); then no row is highlighted and fire
     * opens the ad instead of the editor.
     */
    private byte selectedIndex;
    
    /* form items for editing an entry */
    private ChoiceGroup unitChoice;
    /**
     * Index of the first row drawn; keyPressed, sizeChanged and the message handling in paint move
     * it so the selected row stays in view.
     */
    private int firstVisible = 0;
    /**
     * Shown under the temperature editor as a reminder of the formula commandAction applies to
     * Celsius input.
     */
    private StringItem unitHint = new StringItem("Unit Conversion : ", "F= C*9/5+32");
    /**
     * One Form reused for every field editor: keyPressed empties it and appends the items for the
     * selected field, and commandAction reads them back when doneCommand fires.
     */
    private Form form = new Form("Temperature Tracker");
    
    /**
     * keyPressed replaces this with a new TextField each time a text row is opened, so
     * commandAction reads the one currently on the form.
     */
    private TextField inputField = new TextField("", "", 50, TextField.ANY);
    
    private Command doneCommand = new Command("Done", Command.OK, 1);
    
    /**
     * Selects the message paint shows: 0 to 4 a missing field (the field's own index), 5 saved, 6
     * store full, 7 not saved. After a code of 5 or more is dismissed, keyPressed leaves the
     * screen.
     */
    private byte messageCode;
    /**
     * While true, paint draws the message box and the next key press only dismisses it.
     */
    private boolean showMessage;
    
    /**
     * Created anew each time the date row is opened; commandAction reads it back when Done is
     * pressed on the date editor.
     */
    private DateField dateField;
    
    /**
     * Epoch milliseconds of the last accepted date, as a string, starting at construction time;
     * keyPressed parses it to preset the date editor, so reopening the row shows the previous
     * choice.
     */
    private String timeMillis = "" + new Date().getTime();
    
    /**
     * Screen that goBack returns to.
     */
    private Canvas parentCanvas;
    
   
    /**
     * Selected temperature unit (index into units)
     */
    private byte unitIndex = 2;
    
    
    /**
     * Creates a new instance of <code>LogEntryCanvas</code>.
     */
    public LogEntryCanvas(Canvas parentCanvas) {
        this.parentCanvas = parentCanvas;

        // Set before computeLayout runs, so getHeight reflects the full-screen area that the
        // layout divides.
        setFullScreenMode(true);
        // A fixed-width placeholder for the first layout; paint replaces it with each row's
        // caption width.
        labelWidth = Theme.boldFont.stringWidth("XXXXXXXXXXXX");
        // Done is the form's only command, and this canvas handles it in commandAction.
        form.addCommand(doneCommand);
        form.setCommandListener(this);
        computeLayout();
        // Starts the one-second timer at once; showNotify calls startTimer again, but the null
        // check keeps a single timer.
        startTimer();
    }
    
    
    
    /**
     * Called once a second by the timer task; ads refresh each time ticks reaches the interval,
     * and the count then starts again.
     */
    public final void tick() {
    	ticks++;
    	// Uses equality rather than >=, so the count must hit the interval exactly; with an
    	// interval of 5, refreshes happen on the 5th, 10th, 15th call and so on.
    	if (ticks == AdManager.getRefreshInterval()) {
    		AdManager.refreshAds();
    		ticks = 0;
    		System.out.println("ADDS UPDATED ###################################");
    	}    	
    	// Repainting on every call redraws the screen and ads each second even without key
    	// presses; serviceRepaints waits for that paint to finish before returning.
    	repaint();
		serviceRepaints(); 
    }
    
    private void startTimer() {
    	// The null check stops the calls from the constructor and showNotify from stacking timers.
    	if (timer == null) {
    		timer = new Timer();
    		// A 1 ms delay and a 1000 ms period: the first run comes almost at once, then one runs
    		// each second.
    		timer.schedule(new LogEntryTimerTask(this), 1, 1000);
    	}
    }
    
    /**
     * Derives the list geometry from the screen height: the space below the header, minus two bold
     * lines and 10 px for the bottom bar, divided into rows of boldFontHeight + 7. For example,
     * height 160, headerHeight 30 and boldFontHeight 16 give topY 40, listHeight 160 - (40 + 32 +
     * 10) = 78, visibleItems 78 / 23 = 3 and scrollRange 5 - 3 = 2.
     */
    private void computeLayout() {
        marginX = 2;
        topY = Theme.headerHeight + 10;
        listHeight = (getHeight() - (topY + (2 * Theme.boldFontHeight) + 10));
        visibleItems = (byte) (listHeight / (Theme.boldFontHeight + 7));
        System.out.println("no. of vertical items: " + visibleItems);
        scrollRange = (byte) (labels.length - visibleItems);
        // Resetting to the top here is why sizeChanged works the offset out again from
        // selectedIndex afterwards.
        firstVisible = 0; 
        
    }
    
    
    
    /**
     * Runs when the available area changes; because computeLayout resets the scroll to 0, the
     * offset is then restored so the selected row stays visible.
     */
    public final void sizeChanged(int w, int h) 
    {
        computeLayout();
        
        // Scrolls far enough that the selected row is the last visible one, e.g. selected 3 with 2
        // visible gives offset 2; with an ad slot selected, the last page is shown.
        if (selectedIndex >= visibleItems) {
            firstVisible = (selectedIndex - visibleItems) + 1;
        }
        // The clamp to scrollRange comes before the clamp to 0 because scrollRange is negative
        // when every row fits; the second test then pulls firstVisible back up to 0.
        if (firstVisible > scrollRange) {
            firstVisible = scrollRange;
        }
        
        if (firstVisible < 0)
        {
            firstVisible = 0;
        }
        
        repaint();
        
    }
    
    /**
     * Only the first values.length - 3 fields, date and temperature, are required. The first empty
     * one becomes messageCode, so paint names it and selects its row, and nothing is stored.
     */
    private void validateAndSave() 
    {
        
        
        for (byte i = 0; i < (values.length - 3); i++) {
            if (values[i].length() <= 0) {
                showMessage = true;
                messageCode = i;
                return;
            }
        }
        
        String str = "";
        for (int i = 0; i < savedValues.length; i++) {
            str += "" + savedValues[i] + "@";
            System.out.println("str:" + str);
        }
        /* true means the store is full */
        boolean full = Theme.temperatureItems.addRecord(str);
        
        // Both outcomes set a code of 5 or more, so the key that dismisses the message also leaves
        // the screen.
        if (full) {
            showMessage = true;
            messageCode = 6;
        } else {
            showMessage = true;
            messageCode = 5;
        }
        System.gc();
        
    }
    
    /**
     * Draws in layers, each over the last: background and header, the heading, the scrolling list,
     * the bottom bar, then the message box or confirmation, and the ads last so they cover
     * everything else.
     */
    public final void paint(Graphics g) {
    	
    	setFullScreenMode(true);
        final int w = getWidth();
        
        g.setGrayScale(255);
        g.fillRect(0, 0, w, getHeight());
        Theme.drawHeader(g, getWidth());
        
        g.setFont(Theme.boldFont);
        
        // Fixed top for the heading, just below the header drawn by Theme.drawHeader.
        int y = 43;
        
        g.setColor(0x0e, 0x58, 0x01);
        g.setFont(Theme.boldFont);
        g.drawString("Log New Entry ", marginX - 2, y,
                Graphics.TOP | Graphics.LEFT);
        
        y += (Theme.boldFontHeight + 4);
        {
            /* draw list */
            int x = marginX - 2;
            
            // Never draws more rows than exist, even when the screen has room for more than
            // labels.length.
            final int listCount = Math.min(visibleItems, labels.length);
            
            // Rows are drawn starting from labels[firstVisible], the first row the keys keep in view.
            byte item = (byte) firstVisible;
            // widget is the scroll bar's width; it stays 0 when no bar is drawn, so the highlight
            // spans the full row.
            int widget = 0;
            if (scrollRange > 0) {
                widget = 4;
                
                /* draw scroll bar */
                int barHeight = visibleItems * (Theme.boldFontHeight + 7);
                // The bar is split into scrollRange + 1 equal slabs, one per possible
                // firstVisible, and the remainder is added to the thumb so that at the last offset
                // it reaches the bar's end. For example, visibleItems 2, scrollRange 3 and
                // boldFontHeight 16 give a bar of 46, slab 11 and excess 2, and at firstVisible 3
                // the thumb spans 33 to 46.
                int slabheight = (barHeight) / (scrollRange + 1);
                int excess = (barHeight) % (scrollRange + 1);
                
                
                g.setColor(0xff, 0xff, 0xff);
                g.fillRect(getWidth() - widget - 4, y, 4, barHeight);
                
                g.setColor(0xf0, 0xff, 0xec);
                g.drawRect(getWidth() - widget - 4, y, 4, barHeight);
                g.setColor(0x0e, 0x58, 0x01);
                g.fillRect(getWidth() - widget - 4, y + (item * slabheight), 4, slabheight + excess);
            }
            
            for (int i = 0; i < listCount; ++i) {
                
                String extra = "";
                
                labelWidth = Theme.boldFont.stringWidth(labels[item]);
                // No row matches while selectedIndex points at an ad slot, so nothing is
                // highlighted then.
                if (selectedIndex == item) {
                    
                    g.setColor(0xf0, 0xff, 0xec);
                    // The fill spans the row less the scroll bar; the three outlines start at the
                    // value column and are w wide, so their right ends run past the screen edge.
                    g.fillRoundRect(x, y, (w - ((2 * marginX) - 4)) - widget,
                            ((Theme.boldFontHeight + 6)), 6, 6);
                    
                    
                    g.setColor(0x1c, 0xb1, 0x01);
                    g.drawRoundRect(labelWidth + marginX - 2, y, w, Theme.boldFontHeight + 6, 12, 12);
                    
                    g.setColor(0x0e, 0x58, 0x01);
                    g.drawRoundRect(labelWidth + marginX, y - 2, w, Theme.boldFontHeight + 10, 14, 14);
                    g.drawRoundRect(labelWidth + marginX - 1, y - 1, w, Theme.boldFontHeight + 8, 16, 16);
                    
                    
                } else {
                    g.setColor(55, 55, 55);
                }
                
                
                // The temperature row gets the unit suffix.
                if (item == 1) {
                    // unitIndex 2 gives an empty suffix, so only a trailing space is added until a
                    // unit is chosen.
                    extra = " " + units[unitIndex];
                }
                g.drawString("" + values[item] + extra, labelWidth + marginX + 1, y + 2,
                        Graphics.TOP | Graphics.LEFT);
                
                g.drawString(labels[item], marginX + 1, y + 2,
                        Graphics.TOP | Graphics.LEFT);
                item++;
                
                y += (Theme.boldFontHeight + 6);
                
            }
        }
        
        {/*draw fixed cmds */
            
            
            g.setColor(0xf0, 0xff, 0xec);
            g.fillRect(0, this.getHeight() - Theme.boldFontHeight - 2, this.getWidth(), Theme.boldFontHeight + 2);
            
            
            g.setColor(0x0e, 0x58, 0x01);
            g.fillRect(0, this.getHeight() - Theme.boldFontHeight - 2, this.getWidth(), 2);
            g.setFont(Theme.boldFont);
            // The bar's captions match the soft keys handled in keyPressed: Save on the left for
            // -6 and Back on the right for -7.
            g.drawString("Save", 1, this.getHeight() - 1,  Graphics.BOTTOM | Graphics.LEFT);
            
            g.drawString("Back", this.getWidth() - 1, this.getHeight() - 1, Graphics.BOTTOM | Graphics.RIGHT);
        }
        
        if (showMessage) {
            /* show message box */
            String msg = "";
            byte code = messageCode;
            boolean addingMsg = false;
           
            // Centres vertically a box three plain-font lines tall.
            y = (this.getHeight() - ((Theme.plainFontHeight + 2) * 3)) / 2;
            switch (code) {
                case 0: {
                    msg = "Date not Entered ";
                    addingMsg = true;
                    break;
                }
                case 1: {
                    msg = "Temperature not Entered ";
                    addingMsg = true;
                    break;
                }
                case 2: {
                    msg = "Symptoms not Entered ";
                    addingMsg = true;
                    break;
                }
                case 3: {
                    msg = "Medicine used not Entered ";
                    addingMsg = true;
                    break;
                }
                case 4: {
                    msg = "Note is not Entered ";
                    addingMsg = true;
                    break;
                }
                case 5: {
                    msg = "Record saved Successfully";
                    break;
                }
                case 6: {
                    msg = "Database Full, Delete some Logs";
                    break;
                }
                case 7: {
                    msg = "Record Not Saved !";
                    break;
                }
            }
            // For a missing-field code, paint itself selects that row and scrolls it into view, so
            // the selection changes on the repaint after validateAndSave rather than in the key
            // handler.
            if (addingMsg) {
                selectedIndex = code;
                if (selectedIndex >= visibleItems) {
                    // The missing field becomes the last visible row.
                    firstVisible = selectedIndex - visibleItems + 1;
                } else {
                    firstVisible = 0;
                }
            }
            /* X - width of the message in pixels */
            
            g.setFont(Theme.plainFont);
            // X is the message width, used to centre the text and to make the box 6 px wider on
            // each side.
            int X = Theme.plainFont.stringWidth(msg);
            int x = (this.getWidth() - X) / 2;
            
            g.setColor(0xf0, 0xff, 0xec);
            g.fillRoundRect(x - 6, y - 5, X + 12, 3 * (Theme.plainFontHeight + 2), 14, 14);
            
            g.setColor(0x0e, 0x58, 0x01);
            g.drawRoundRect(x - 6, y - 5, X + 12, 3 * (Theme.plainFontHeight + 2), 14, 14);
            
            
            g.setGrayScale(0x00);
            g.drawString(msg, x, y, Graphics.TOP | Graphics.LEFT);
            
            y += (Theme.plainFontHeight + 4);
            
            String okCmd = "   Ok   ";
            int w1 = Theme.plainFont.stringWidth("   OK   ");
            // Adds 4 px of padding on each side of the button text; the result is used to centre
            // the Ok button horizontally.
            int lengthOfButton = 4 + 4 + w1;
            g.setColor(0x0e, 0x58, 0x01);
            g.fillRoundRect(((this.getWidth() - lengthOfButton) / 2) - 2, y,
                    w1 + 4, Theme.plainFontHeight + 3, 5, 7);
            
            g.setColor(0xff, 0xff, 0xff);
            g.drawString(okCmd, (this.getWidth() - lengthOfButton) / 2, y,
                    Graphics.TOP | Graphics.LEFT);
        }
        
        // Shown after the Back key finds unsaved input; a box four plain-font lines tall holds the
        // two-line question and the Yes/No buttons.
        if (confirmState == 1) {
            
            g.setFont(Theme.plainFont);
            
            /* if confirmation alert, draw alert */
            y = (this.getHeight() - ((Theme.plainFontHeight + 2) * 6)) / 2;
            int X;
            int x;
            
            g.setColor(0xf0, 0xff, 0xec);
            
            String str = "Do you want to save";
            String str2 = "the Record?";
            
            /* calculate the length of question */
            g.setFont(Theme.plainFont);
            X = Theme.plainFont.stringWidth(str);
            x = (this.getWidth() - X) / 2;
            
            g.fillRoundRect(x - 6, y - 5, X + 12, (Theme.plainFontHeight + 2) << 2, 14, 14);
            
            g.setColor(0x0e, 0x58, 0x01);
            g.drawRoundRect(x - 6, y - 5, X + 12, (Theme.plainFontHeight + 2) << 2, 14, 14);
            
            g.setGrayScale(0x00);
            g.drawString(str, x, y, Graphics.TOP | Graphics.LEFT);
            
            y += (Theme.plainFontHeight + 1);
            g.drawString(str2, x, y, Graphics.TOP | Graphics.LEFT);
            
            g.setFont(Theme.boldFont);
            y += (Theme.plainFontHeight + 4);
            
            str = "Yes";
            str2 = "No";
            
            int w1 = Theme.boldFont.stringWidth(str);
            
            
            // Width of the Yes/No pair: two buttons, each w1 + 8 wide with w1 measured on "Yes",
            // plus a 5 px gap, used to centre them. For example, w1 24 gives 2 * 32 + 5 = 69, so
            // on a 240 px screen Yes starts at x 85.
            int lengthOfMsgBox = (4 + 4 + w1) << 1;
            lengthOfMsgBox += 5;
            
            // The chosen button gets the dark fill and white text, the other the light fill and
            // black text; the No button's fill starts w1 + 9 px to the right of the Yes fill.
            switch (confirmChoice) {
                
                case 0: {
                	g.setColor(0x0e, 0x58, 0x01);
                	
                	 g.fillRoundRect(((this.getWidth() - lengthOfMsgBox) / 2) - 2, y,
                            w1 + 4, Theme.boldFontHeight + 3, 5, 7);
                	
                    g.setColor(0xff, 0xff, 0xff);
                    g.drawString(str, (this.getWidth() - lengthOfMsgBox) / 2, y,
                            Graphics.TOP | Graphics.LEFT);
                    
                    g.setColor(0xf0, 0xff, 0xec);
                    g.fillRect(((this.getWidth() - lengthOfMsgBox) / 2) - 2 + w1 + 4 + 5, y,
                            w1 + 4, Theme.boldFontHeight + 3);
                    
                    g.setColor(0x00, 0x00, 0x00);
                    g.drawString(" " + str2, (this.getWidth() - lengthOfMsgBox) / 2 + w1 + 4 + 5, y,
                            Graphics.TOP | Graphics.LEFT);
                    break;
                }
                
                case 1: {
                    g.setColor(0xf0, 0xff, 0xec);
                    g.fillRect(((this.getWidth() - lengthOfMsgBox) / 2) - 2, y,
                            w1 + 4, Theme.boldFontHeight + 3);
                    
                    g.setColor(0x00, 0x00, 0x00);
                    g.drawString(str, (this.getWidth() - lengthOfMsgBox) / 2, y,
                            Graphics.TOP | Graphics.LEFT);
                    
                    g.setColor(0x0e, 0x58, 0x01);
                    g.fillRoundRect(((this.getWidth() - lengthOfMsgBox) / 2) - 2 + w1 + 4 + 5, y,
                            w1 + 4, Theme.boldFontHeight + 3, 5, 7);
                    
                    g.setColor(0xff, 0xff, 0xff);
                    g.drawString(" " + str2, (this.getWidth() - lengthOfMsgBox) / 2 + w1 + 4 + 5, y,
                            Graphics.TOP | Graphics.LEFT);
                    
                    
                    break;
                }
                
            }

        }
        
        // Resets the clip to the whole screen before AdManager draws, so the ads can paint
        // anywhere on the screen.
        g.setClip(0, 0, getWidth(), getHeight()); 
    	AdManager.setScreenArea(getWidth(), getHeight(), 2, getHeight() - Theme.boldFontHeight - 3);
    	// Ads are drawn only while AdManager reports them active, and are drawn last so they lie
    	// over the list and any dialog.
    	if (AdManager.isActive()) {
    		AdManager.setTopAd(AdManager.getTopAd(), 25);
    		AdManager.paintTopAd(g);
    		AdManager.setBottomAd(AdManager.getBottomAd(), 25);
    		AdManager.paintBottomAd(g);
    	}
        
    }
    
    /**
     * Checks only the first values.length - 1 fields, so a filled Notes field on its own does not
     * count; any other filled field makes the Back key ask before discarding.
     */
    private boolean hasEntries() {
        boolean returnVal = false;
        for (int i = 0; i < (values.length - 1); i++) {
            if( !values[i].equalsIgnoreCase("") ) {
                returnVal = true;
                break;
            }
        }
        return returnVal;
    }
    
    /**
     * A key goes to the first of three states that applies: an open message, which any key
     * dismisses; the save confirmation; or list navigation.
     */
    public final void keyPressed(int keyCode) 
    {
        if (showMessage) {
            showMessage = false;
            // Codes 5 to 7 (saved, store full, not saved) end the entry, so dismissing them
            // returns to the parent screen; codes 0 to 4 keep the user here with the missing field
            // selected.
            if (messageCode >= 5)
            {
                goBack();
            }
        } else {
            
            switch (confirmState) {
                case 0: {
                    
                    switch (keyCode) 
                    {
                        case -5: /* fire */
                        case Canvas.KEY_NUM5: {                             
                            /* on open */
                            form.deleteAll();
                            // Each row builds its own editor on the emptied form. An ad slot index
                            // matches no case and leaves the form empty, and the branch below then
                            // opens the ad instead of the form.
                            switch (selectedIndex) {
                                case 0: {
                                    
                                    /* show date chooser */
                                    dateField =
                                            new DateField("* Date & Time : ", DateField.DATE_TIME);
                                    
                                    {/* preset to the last chosen time */
                                        
                                        // timeMillis is only ever set from a Date's getTime as a
                                        // decimal string, at construction and in commandAction, so
                                        // it parses back to a valid long.
                                        long l = Long.parseLong(timeMillis);
                                        
                                        Date date = new Date(l);
                                        
                                        dateField.setDate(date);
                                    }
                                    
                                    form.append(dateField);
                                    
                                    break;
                                }
                                case 1: {
                                    
                                    /* show text field */
                                    
                                    inputField = new TextField("* Enter the Temperature : ",
                                            values[selectedIndex], 5, TextField.DECIMAL);
                                    /* show unit chooser */
                                    unitChoice = new ChoiceGroup("Unit: ", ChoiceGroup.EXCLUSIVE);
                                    unitChoice.append("\u00b0F", null);
                                    unitChoice.append("\u00b0C", null);
                                    
                                    // Until a unit is chosen unitIndex is 2, which the two-entry
                                    // ChoiceGroup does not have, so Fahrenheit is preselected
                                    // instead.
                                    if (unitIndex == 2) {
                                        unitIndex = 0;
                                    }
                                    unitChoice.setSelectedIndex(unitIndex, true);
                                    
                                    form.append(inputField);
                                    form.append(unitChoice);
                                    form.append(unitHint);
                                    
                                    break;
                                }
                                case 2: {
                                    inputField = new TextField("Enter the Symptoms : ",
                                            values[selectedIndex], 100, TextField.ANY);
                                    
                                    
                                    form.append(inputField);
                                    break;
                                }
                                case 3: {
                                    inputField = new TextField("Enter the Medicine used : ",
                                            values[selectedIndex], 100, TextField.ANY);
                                    
                                    form.append(inputField);
                                    break;
                                }
                                case 4: {
                                    inputField = new TextField("Enter the Note : ",
                                            values[selectedIndex], 50, TextField.ANY);
                                    
                                    
                                    form.append(inputField);
                                    break;
                                }
                                
                            }
                            
                            // The form is shown only when no ad has focus; with an ad focused,
                            // fire opens that ad if AdManager reports one, and otherwise does
                            // nothing visible.
                            if (!AdManager.isTopSelected() && !AdManager.isBottomSelected())
                            {
                            	Theme.display.setCurrent(form);
                            } else if (AdManager.isTopSelected()) {
                            	if (AdManager.hasTopAd()) {
                            		System.out.println("--------TOP HIT----");
                            		AdManager.openTopAd();
                            	}
                            } else if (AdManager.isBottomSelected()) {
                            	if (AdManager.hasBottomAd()) {
                            		System.out.println("----------BOTTOM HIT---");
                            		AdManager.openBottomAd();
                            	}
                            }
                            
                            break;
                        }
                        
                        case -2: { /* down */
                            
                            // Down walks rows 0 to labels.length - 1. While ads are active it goes
                            // on to labels.length (bottom ad) and labels.length + 1 (top ad)
                            // before wrapping to 0, and passes over a slot that has no ad.
                            selectedIndex++;
                            if (AdManager.isActive()) {
                            	// Scrolls one row when the new selection falls below the last
                            	// visible row: with visibleItems 3 and firstVisible 0, moving from
                            	// 2 to 3 gives 4 > 3, so firstVisible becomes 1.
                            	if (selectedIndex + 1 > firstVisible + visibleItems) {
                            		firstVisible++;
                            	}
                            	// Past the top ad slot, the selection wraps to the first row.
                            	if (selectedIndex > (labels.length + 1)) {
                            		selectedIndex = 0;
                            		firstVisible = 0;
                            	}
                            	// While an ad slot is selected, the list is shown from its first
                            	// row.
                            	if (selectedIndex > (labels.length - 1)) {
                            		firstVisible = 0;
                            	}
                            	if (selectedIndex == (labels.length + 1)) {
                            		if (AdManager.hasTopAd()) {
                            			AdManager.setTopSelected(true);
                            			AdManager.setBottomSelected(false);
                            		} else {
                            			AdManager.setTopSelected(false);
                            			AdManager.setBottomSelected(false);
                            			selectedIndex = 0;
                            			firstVisible = 0;
                            		}
                            		
                            	} else if (selectedIndex == (labels.length)) {
                            		// On the bottom slot, focus goes to the bottom ad if there is
                            		// one; failing that, to the top ad while the index stays on
                            		// this slot; failing both, the selection wraps to row 0.
                            		if (AdManager.hasBottomAd()) {
                            			if (!AdManager.isBottomSelected()) {
                            				AdManager.setTopSelected(false);
                                			AdManager.setBottomSelected(true);
                            			}
                            			
                            		} else if (AdManager.hasTopAd()) {
                            			AdManager.setTopSelected(true);
                            			AdManager.setBottomSelected(false);
                            		} else {
                            			AdManager.setTopSelected(false);
                            			AdManager.setBottomSelected(false);
                            			selectedIndex = 0;
                            			firstVisible = 0;
                            		}
                            		
                            	} else {
                            		// Back on a form row, neither ad keeps focus.
                            		AdManager.setTopSelected(false);
                            		AdManager.setBottomSelected(false);
                            	} 
                            	
                            } else {
                            	// Without ads, the selection wraps from the last row to the first
                            	// before the scroll check, so firstVisible starts again at 0.
                            	if (selectedIndex > labels.length - 1) {
                            		selectedIndex = 0;
                            		firstVisible = 0;
                            		
                            	}
                            	
                            	if (selectedIndex + 1 > firstVisible + visibleItems) {
                            		firstVisible++;
                            	}
                            } 
                            
                            break;
                        }
                        
                        case -1: { /* up */
                        	
                        	if (AdManager.isActive()) {
                        		
                        		// When leaving the bottom ad slot upward, the list first jumps to
                        		// its last page so the last row, selected next, is visible; 5 rows
                        		// with 3 visible give firstVisible 2.
                        		if (selectedIndex == labels.length) {
                        			
                        			if (labels.length <= visibleItems) {
        								firstVisible = 0;
        							} else {
        								firstVisible = labels.length - visibleItems;
        							}
                        		}
                        		
                        		selectedIndex--;
                        		// Up from the first row wraps to the top ad slot, with the list on
                        		// its last page.
                        		if (selectedIndex < 0)
                        		{
                        			
                        			if (labels.length <= visibleItems) {
                        				selectedIndex = (byte) (labels.length + 1);
                        				firstVisible = 0;
                        			} else {
                        				
                        				selectedIndex = (byte) (labels.length + 1);
                        				firstVisible = labels.length - visibleItems;
                        			}
                        		}
                        		
                   				  // Scrolls up one row when the selection moves above the first
                   				  // visible row; the firstVisible > 0 test keeps the offset from
                   				  // going negative.
                   				  if (selectedIndex < firstVisible && firstVisible > 0) {
                        			firstVisible--;
                        		}  
                        		
                        		// On the top slot, focus goes to the top ad if there is one;
                        		// failing that, to the bottom ad while the index stays here;
                        		// failing both, the selection skips to the last row on the last
                        		// page.
                        		if (selectedIndex == (labels.length + 1)) {
                        			if (AdManager.hasTopAd()) {
                            			if (!AdManager.isTopSelected()) {
                            				AdManager.setTopSelected(true);
                            			AdManager.setBottomSelected(false); 
                            			}                        			
                        			} else if (AdManager.hasBottomAd()) {
                        				AdManager.setTopSelected(false);
                            			AdManager.setBottomSelected(true); 
                        			} else {
                        				
                        				AdManager.setTopSelected(false);
                        				AdManager.setBottomSelected(false); 
                        				
                        				if (labels.length <= visibleItems) {
                            				selectedIndex = (byte) (labels.length-1);
                            				firstVisible = 0;
                            			} else {
                            				selectedIndex = (byte) (labels.length-1);
                            				firstVisible = labels.length - visibleItems;
                            			}
                        			}
                        			
                        		} else if (selectedIndex == (labels.length)) {
                        			// On the bottom slot, focus goes to its ad, or the selection
                        			// skips to the last row if there is none.
                        			if (AdManager.hasBottomAd()) {
                        				if (!AdManager.isBottomSelected()) {
                        					AdManager.setTopSelected(false);
                                			AdManager.setBottomSelected(true);                  				
                        				}
                        				
                        			} else {
                        				AdManager.setTopSelected(false);
                            			AdManager.setBottomSelected(false);
                                		selectedIndex = (byte) (labels.length- 1);
                            			if (labels.length <= visibleItems) {
                            				firstVisible = 0;
                            			} else {
                            				firstVisible = labels.length - visibleItems;
                            			}                     			
                        			}
                        			
                        		} else {
                        			AdManager.setTopSelected(false);
                        			AdManager.setBottomSelected(false);
                        		}                        		                        		
                        	} else {
                        		// Without ads, up wraps from the first row to the last, and
                        		// scrolls to the last page only when the rows don't all fit.
                        		selectedIndex--;
                        		
                        		if (selectedIndex < 0) {
        							
        							if (labels.length > visibleItems) {
        								selectedIndex = (byte) (labels.length - 1);
        								firstVisible = labels.length - visibleItems;
        							} else {
        								selectedIndex = (byte) (labels.length - 1);
        								
        							}
        						}
        						
        						// Moving above the first visible row scrolls up by one.
        						if (selectedIndex < firstVisible) {
        							firstVisible--;
        						}
                        	}                      	                     
                            
                            break;
                        }
                        
                        case -7: { /* right soft key: back */                            
                        	
                            // Asks before leaving only when a field other than Notes has text;
                            // otherwise it returns at once.
                            if (hasEntries()) {
                                confirmState = 1;
                            } else {
                                goBack();
                            }                            
                            
                            break;
                        }
                        
                        case -6: { /* left soft key: save */

                            // validateAndSave always sets a message here, and ad focus is dropped
                            // whatever the outcome.
                            validateAndSave();
                            AdManager.setTopSelected(false);
                            AdManager.setBottomSelected(false);
                            break;
                        }                    
                        
                        
                    }
                    
                    break;
                }
                
                case 1: {
                    /* handling confirmation */
                    
                    System.out.println("Into handle confirmation");
                    
                    // Only left, right and fire act during the confirmation; every other key, Back
                    // included, is ignored.
                    switch (keyCode) {
                        case -3: { /* left */
                            confirmChoice = 0;
                            break;
                        }
                        case -4: { /* right */
                            confirmChoice = 1;
                            break;
                        }
                        case -5: { /* fire */
                            switch (confirmChoice) {
                                // No discards the entry: message 7 is shown, and dismissing it
                                // leaves the screen because its code is 5 or more.
                                case 1: {
                                    showMessage = true;
                                    messageCode = 7;
                                    confirmState = 0;
                                    break;
                                }
                                // Yes saves; if the date or temperature is missing, the
                                // missing-field message appears instead and the user stays on the
                                // screen to fill it in.
                                case 0: {
                                    validateAndSave();
                                    confirmState = 0;
                                    break;
                                }
                            }
                        }
                    }
                    
                    break;
                }
            }
            
        }
        
        // Every key, handled or not, triggers a repaint so the state changes above become visible.
        repaint();
    }
    
    /**
     * Clears the ad focus and rebuilds the menu before showing the screen that opened this one.
     */
    private void goBack()
    {
        AdManager.setTopSelected(false);
        AdManager.setBottomSelected(false);
    	System.out.println("BACK NEW LOG ENTRY CANVAS========");
        Theme.midlet.menuCanvas.buildMenu();
        Theme.display.setCurrent(parentCanvas);
    }
    
    /**
     * Runs when Done is pressed on the editor form and branches on the row that opened it. A
     * rejected value shows an Alert that returns to the form and leaves values unchanged; an
     * accepted one updates values and savedValues and returns to this canvas.
     */
    public final void commandAction(Command c, Displayable d) {
        
        if (c == doneCommand) {
            switch (selectedIndex) {
                case 0: {
                    Date date = dateField.getDate();
                    // Dates later than the current time are rejected.
                    if (date.getTime() > (new Date().getTime())) {
                        /* make invalid input alert and notify */
                        Theme.display.setCurrent(new Alert("Note", 
                                "Invalid Date Entered", null, AlertType.ERROR),
                                form);
                        
                    } else {
                        /* set result and ret to canvas */
                        timeMillis = "" + date.getTime();
                        Calendar now = Calendar.getInstance();
                        now.setTime(date);
                        
                        // The display form is day\month\year ( hour:minute ), with the month
                        // shifted by one because Calendar.MONTH counts from 0 and with no zero
                        // padding, so 9:05 appears as 9:5; the record store gets the millisecond
                        // value instead.
                        values[selectedIndex] = "" + now.get(Calendar.DATE)
                        + "\\" + (now.get(Calendar.MONTH) + 1)
                                + "\\" + now.get(Calendar.YEAR)
                                + " ( " + now.get(Calendar.HOUR_OF_DAY)
                                + ":" + now.get(Calendar.MINUTE) + " ) ";
                        
                        savedValues[selectedIndex] = timeMillis;
                        
                        Theme.display.setCurrent(this);
                    }
                    break;
                }
                
                case 1: {
                    String temperature = inputField.getString();
                    float result = 0.0f;
                    // An empty field returns to the list without changing the stored temperature
                    // or unit.
                    if (!temperature.equalsIgnoreCase("")) {
                        try {
                            result = Float.parseFloat(temperature);
                        } catch (NumberFormatException e) {
                            // A lone sign or dot leaves 0, outside the range, so the alert below
                            // asks again.
                        }
                        // The chosen unit is kept in unitIndex, so the list shows the matching
                        // suffix and the editor reopens with that unit selected.
                        unitIndex = (byte) unitChoice.getSelectedIndex();
                        String valueStr = unitChoice.getString(unitIndex);                        
                        /* store result and notify */
                        if (valueStr.equalsIgnoreCase("\u00b0C")) {
                            // Celsius input is converted before the range check, so the check and
                            // the stored value are both in Fahrenheit: 37 becomes 37 * 9 / 5 + 32
                            // = 98.6.
                            result = ((result * 9) / 5) + 32;
                        }
                        // Accepts 93 to 105 °F inclusive, so 41 °C, which converts to 105.8, is
                        // rejected; the Alert returns to the form so the value can be corrected.
                        if ((result > 105) | (result < 93)) {
                            Theme.display.setCurrent(new Alert("Note",
                                    "Enter Value between 93 \u00b0F(or 33.9 \u00b0C) to 105 \u00b0F(40.5 \u00b0C).",
                                    null, AlertType.ERROR), form);
                        } else {

                            // The list shows the text as typed in the chosen unit, while
                            // savedValues holds the Fahrenheit figure: the list shows 37 °C and
                            // the store gets 98.6.
                            values[selectedIndex] = temperature;
                            savedValues[selectedIndex] = "" + result;
                            Theme.display.setCurrent(this);
                        }
                    }else {
                        Theme.display.setCurrent(this);
                    }
                    
                    break;
                }
                
                // Free-text fields are taken as typed, empty text included, so pressing Done on an
                // emptied field clears it.
                default: {
                    /* symptoms, medicine, notes */
                    /* store result and return to canvas */
                    
                    values[selectedIndex] = inputField.getString();
                    savedValues[selectedIndex] = inputField.getString();
                    
                    Theme.display.setCurrent(this);
                    break;
                }
            }
            
            repaint();
        }
        
        
    }
    
    
    /**
     * Restarts the timer when the screen becomes visible; after hideNotify the field is null, so
     * startTimer creates a new Timer.
     */
    protected final void showNotify() {
    	startTimer();
    	 System.out.println("SHOW NOTIFY CALLED ==============");
    }
    protected final void hideNotify() {
    	
        // Stops the ticks while another screen is shown; the field is nulled because a cancelled
        // java.util.Timer cannot be scheduled again, so showNotify needs a fresh one.
        if (timer != null) {
        	timer.cancel();
            timer = null;
        }
        System.out.println("HIDE NOTIFY CALLED ==================");
    }
    
    
    
}
