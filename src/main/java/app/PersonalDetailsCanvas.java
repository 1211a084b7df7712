/*
 * Shows and edits five personal details on a full-screen canvas, keeps them in a record store and
 * paints ads that change on a timer. The constructor lays out the rows, loads one record per field
 * into values and listOriginalValues, and starts a one-second timer. keyPressed moves the
 * selection among the rows and two ad positions, and the edit key fills the shared Form fname with
 * inputs for the selected row. commandAction checks the Done result, writes it into values and
 * returns to this canvas. Saving writes all five values back, and paint draws everything from the
 * shared state fields.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import unnamed.AdManager;

/**
 * Acts as both the screen and the Done listener of the edit form, so control passes from canvas to
 * form and back through the same object.
 */
public final class PersonalDetailsCanvas extends Canvas
                                         implements CommandListener {
    /**
     * Null while the canvas is hidden; startTimer creates it only when null, so the constructor
     * and showNotify do not start two timers.
     */
    private Timer timer;
    /**
     * Ticks since the last ad change; tick resets it to zero when it reaches the ad cycle count.
     */
    private int timeCount = 0;
    /**
     * Row order fixes the record IDs: row i is stored as record i + 1, and the two value arrays
     * must keep the same length.
     */
    private String[] labels = {"Name : ", "Age : ", "Gender : ", "Height : ", "Weight : "};
    private String[] values = {"", "", "", "", ""};
    /**
     * Values as last loaded from the store; hasChanges compares against them and a rejected height
     * is restored from them. saveRecords does not refresh them.
     */
    private String[] listOriginalValues = {"", "", "", "", ""};
    /**
     * Left margin, top of the list area and its usable height, all set by computeLayout.
     */
    private int x, y, pixelHeight;
    /**
     * dispCount is how many rows fit; maxVOffset is the largest scroll, negative when every row
     * fits.
     */
    private byte dispCount, maxVOffset;
    private byte confirmState;//1 while the save confirmation is shown
    private byte confirmChoice;//selected confirmation button: 0 = yes, 1 = no
    /**
     * Selected row, 0 to 4 for the fields; with ads active, labels.length and labels.length + 1
     * are positions past the last row used while an ad holds focus.
     */
    private byte itemNumber;
    /**
     * Index of the first row drawn.
     */
    private int scroll = 0;
    /**
     * Single Form reused for every edit; keyPressed empties and refills it before each use.
     */
    private Form fname = new Form("Temperature Tracker");
    /**
     * Shared input, replaced in keyPressed by one sized and typed for the selected row;
     * commandAction reads whichever instance is current.
     */
    private TextField txfname = new TextField("", "", 50, TextField.ANY);
    /**
     * Second input, used only for height.
     */
    private TextField inches = new TextField("", "", 2, TextField.NUMERIC);
    private Command doneCmd = new Command("Done", Command.OK, 1);
    /**
     * Message code read by paint: 0 to 4 name the first empty field, 5 means saved, 6 means not
     * saved.
     */
    private byte msgFlag;
    /**
     * While true, paint shows the message box and the next key only dismisses it.
     */
    private boolean showMsgFlag;
    /**
     * Holds the gender choice for row 2 and the weight unit choice (lbs, kgs) for row 4.
     */
    private ChoiceGroup gender;
    /**
     * Menu that goBack rebuilds and returns to.
     */
    private MenuCanvas returnedScreen;

    /**
     * Handles Done on the edit form: the input for itemNumber is checked and stored in values with
     * the canvas shown again, or an error alert returns to the form. Only doneCmd is acted on, and
     * the final repaint shows the new value.
     */
    public final void commandAction(Command c, Displayable d) {
        if (c == doneCmd) {
            switch (itemNumber) {
            case 0:
                values[itemNumber] = txfname.getString();
                Theme.display.setCurrent(this);
                break;
            case 1:
                // The age text is stored before the range check, so an over-limit age stays in
                // values while the alert returns to the form for another edit.
                values[itemNumber] = txfname.getString();
                // Empty input skips the check; saveRecords later reports the field as missing.
                if (!values[itemNumber].equalsIgnoreCase("")) {
                    // e.g. 131 is rejected and 130 accepted.
                    if (Integer.parseInt(values[itemNumber]) > 130) {
                        Theme.display.setCurrent(new Alert("Note", "Incorrect value", null, AlertType.ERROR), fname);
                    } else {
                        Theme.display.setCurrent(this);
                    }
                } else {
                    Theme.display.setCurrent(this);
                }
                break;
            case 2:
                // Stores the chosen label, Male or Female; the group is built fresh in keyPressed
                // and is not preset from the stored value.
                values[itemNumber] = gender.getString(gender.getSelectedIndex());
                Theme.display.setCurrent(this);
                break;
            case 3:
                System.out.println("Coming in case 3 when clicked.");
                boolean error = false;
                if (!txfname.getString().equalsIgnoreCase("")) {
                    // Feet must be 2 to 10, e.g. 1 or 11 sets error; both comparisons run since |
                    // does not short-circuit.
                    if ((Integer.parseInt(txfname.getString()) > 10 | Integer.parseInt(txfname.getString()) < 2)) {
                        error = true;
                    }
                    // Inches above 12 flag an error; empty inches count as 0, e.g. feet 5 with
                    // empty inches gives 5 Feet 0 Inches.
                    if (!inches.getString().equalsIgnoreCase("")) {
                        if (Integer.parseInt(inches.getString()) > 12) {
                            error = true;
                        } else {
                            // A valid inches value writes the text here even when the feet check
                            // already set error; the rollback below then replaces it.
                            values[itemNumber] = txfname.getString() + " Feet " + inches.getString() + " Inches";
                        }
                    } else {
                        values[itemNumber] = txfname.getString() + " Feet 0 Inches";
                    }
                }
                // Empty feet leaves values unchanged and error false, so the canvas is shown
                // again.
                if (error) {
                    Theme.display.setCurrent(new Alert("Note", "Incorrect value", null, AlertType.ERROR), fname);
                    // Unlike age and weight, a rejected height is rolled back to the value loaded
                    // from the store.
                    values[itemNumber] = listOriginalValues[itemNumber];
                } else {
                    Theme.display.setCurrent(this);
                }
                break;
            case 4:
                if (!txfname.getString().equalsIgnoreCase("")) {
                    // The decimal text is truncated to whole units before the limit check, e.g.
                    // 70.9 counts as 70.
                    int kg = (int) Float.parseFloat(txfname.getString());
                    // Index 0 of the unit group is lbs, so pounds are converted to kilograms: 600
                    // lbs gives 272 and is rejected, 500 lbs gives 227 and passes.
                    if (gender.getSelectedIndex() == 0) {
                        kg = (int) (kg / 2.2);
                    }
                    if (kg > 250) {
                        System.out.println("Wt more than 250..");
                        Theme.display.setCurrent(new Alert("Note", "Incorrect value", null, AlertType.ERROR), fname);
                    } else {
                        // Stored as number, space, unit, the format keyPressed splits when the
                        // form is reopened.
                        values[itemNumber] = txfname.getString() + " " + gender.getString(gender.getSelectedIndex());
                        Theme.display.setCurrent(this);
                    }
                } else {
                    Theme.display.setCurrent(this);
                }
                break;
            }
            repaint();
        }
    }

    /**
     * Full-screen mode is set before computeLayout so the layout uses the full-screen height; the
     * timer starts last, after the values are loaded.
     */
    public PersonalDetailsCanvas(MenuCanvas returnedS) {
        returnedScreen = returnedS;
        setFullScreenMode(true);
        // Done on the shared form is routed back to commandAction.
        fname.addCommand(doneCmd);
        fname.setCommandListener(this);
        computeLayout();
        loadRecords();
        startTimer();
    }

    /**
     * Called by the timer every second. The ad rotates each time the tick count reaches the ad
     * cycle count, and the count then starts again.
     */
    public final void tick() {
        timeCount++;
        // e.g. with a cycle count of 10 the ad changes on every tenth tick.
        if (timeCount == AdManager.getAdCycleCount()) {
            AdManager.advanceAdCycle();
            timeCount = 0;
            System.out.println("ADDS UPDATED ###################################");
        }
        repaint();
        // serviceRepaints makes the pending paint finish before tick returns.
        serviceRepaints();
    }

    /**
     * Schedules a PersonalDetailsTimerTask for this canvas with a 1 ms delay and a 1000 ms period.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new PersonalDetailsTimerTask(this), 1, 1000);
        }
    }

    /**
     * Reads the five fields from the record store into values and listOriginalValues, or seeds a
     * new store with one empty record per field. An exception is printed and leaves the fields not
     * yet read empty; the store is closed whenever it was opened.
     */
    private void loadRecords() {
        RecordStore store = null;
        try {
            // Open up a recordstore
            store = RecordStore.openRecordStore("MyPerDetailRecordOne", true);
            // Find out how many records there are
            int numRecords = store.getNumRecords();
            // A new store gets five empty records, which take IDs 1 to 5, so saveRecords can later
            // overwrite them with setRecord.
            if (numRecords == 0) {
                //nothing is there into record store, so put one blank record per field into it.
                String s = "";
                byte b[] = s.getBytes();
                for (int i = 0; i < labels.length; i++) {
                    store.addRecord(b, 0, b.length);
                }
            } else {
                for (int i = 0; i < labels.length; i++) {
                    byte data[] = null;
                    // Record IDs start at 1, so field i lives in record i + 1.
                    data = store.getRecord(i + 1);
                    String s;
                    // An empty record, as seeded above, comes back as null and reads as an empty
                    // field.
                    if (data == null) {
                        s = "";
                    } else {
                        s = new String(data);
                    }
                    //the original value is restored when an entered value is rejected
                    listOriginalValues[i] = s;
                    values[i] = s;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("into the Exception block : " + ex.getMessage());
        } finally {
            try {
                // Close the recordstore
                if (store != null) {
                    store.closeRecordStore();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reserves the header plus 10 pixels at the top and two bold-font lines plus 10 at the bottom,
     * then fits rows of bold height + 7. e.g. a 160-pixel canvas with a 30-pixel header and
     * 15-pixel font: y = 40, height 160 - 80 = 80, 80 / 22 = 3 rows, maxVOffset 5 - 3 = 2. scroll
     * resets to 0 on each call.
     */
    private void computeLayout() {
        x = 3;
        y = Theme.headerHeight + 10;
        int h = getHeight() - (y + 2 * Theme.boldFontHeight + 10);
        pixelHeight = h;
        dispCount = (byte) (pixelHeight / (Theme.boldFontHeight + 7));
        System.out.println("no. of vertical items: " + dispCount);
        // Negative when every row fits; paint draws the scroll bar only when it is positive.
        maxVOffset = (byte) (labels.length - dispCount);
        scroll = 0;
    }

    /**
     * Recomputes the layout on rotation and keeps the selected row visible where possible; with an
     * ad selected, the last page is shown. scroll is never negative.
     */
    public final void sizeChanged(int w, int h) {
        computeLayout();
        // e.g. itemNumber 4 with 3 rows gives scroll 2, the last page.
        if (itemNumber >= dispCount) {
            scroll = itemNumber - dispCount + 1;
        }
        if (scroll > maxVOffset) {
            scroll = maxVOffset;
        }
        if (scroll < 0) {
            scroll = 0;
        }
        repaint();
    }

    /**
     * Checks fields in order and stops at the first empty one, setting msgFlag to its index so
     * paint shows the matching prompt; nothing is written then. Otherwise every value overwrites
     * records 1 to 5 and msgFlag 5 reports success. An exception is only printed, with no message
     * set.
     */
    private void saveRecords() {
        for (byte i = 0; i < values.length; i++) {
            if (values[i].length() <= 0) {
                showMsgFlag = true;
                msgFlag = i;
                return;
            }
        }
        RecordStore store = null;
        try {
            // Open up a recordstore
            store = RecordStore.openRecordStore("MyPerDetailRecordOne", true);
            // The bound of 5 matches the five records seeded by loadRecords.
            for (byte i = 0; i < 5; i++) {
                byte b[] = values[i].getBytes();
                store.setRecord(i + 1, b, 0, b.length);
            }
            showMsgFlag = true;
            msgFlag = 5;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (store != null) {
                    store.closeRecordStore();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        System.gc();
    }

    /**
     * Paints in fixed layers: background, header, title, scroll bar, visible rows and the
     * Save/Back bar, then the message box or confirmation prompt over them, and ads last.
     */
    public final void paint(Graphics g) {
        setFullScreenMode(true);
        int width = getWidth();
        g.setGrayScale(0xff);
        g.fillRect(0, 0, width, getHeight());
        Theme.drawHeader(g, getWidth());
        g.setFont(Theme.boldFont);
        g.setColor(14, 88, 1);
        g.setFont(Theme.boldFont);
        // Title and list start at a fixed 42 pixels, not at the y computed by computeLayout.
        g.drawString("My Details ", x - 2, 42, Graphics.LEFT | Graphics.TOP);
        int sy = 42 + Theme.boldFontHeight + 7;
        int sx = 0;
        // Caps the loop at the number of rows, so a tall screen never indexes past labels.
        int displayCount = Math.min(dispCount, labels.length);
        int pos = scroll;
        byte bor = 4;//width of the bar
        // The track is split into maxVOffset + 1 equal steps and the thumb sits at step scroll.
        // e.g. 3 rows of 22 pixels give a 66-pixel track and steps of 66 / 3 = 22 with remainder
        // 0; at scroll 2 the thumb spans 44 to 66 below sy.
        if (maxVOffset > 0) {
            int gr = dispCount * (Theme.boldFontHeight + 7);
            int line_space = gr / (maxVOffset + 1);
            int rem = gr % (maxVOffset + 1);//remainder added to the thumb
            g.setColor(255, 255, 255);
            g.fillRect(getWidth() - bor - 4, sy, bor, gr);
            g.setColor(240, 255, 236);
            g.drawRect(getWidth() - bor - 4, sy, bor, gr);
            g.setColor(14, 88, 1);
            g.fillRect(getWidth() - bor - 4, sy + pos * line_space, bor, line_space + rem);
            // Rows are narrowed by the bar width when the bar is drawn.
            sx = bor;
        }
        // Draws dispCount rows starting at row scroll. The highlighted row is the one equal to
        // itemNumber.
        for (byte i = 0; i < displayCount; i++) {
            String finalStr = "";
            // Only the row equal to itemNumber is highlighted, so no row is highlighted while an
            // ad position is selected.
            if (itemNumber == pos) {
                g.setColor(240, 255, 236);
                g.fillRoundRect(x - 2, sy, width - (2 * x - 4) - sx, Theme.boldFontHeight + 6, 6, 6);
                g.setColor(28, 177, 1);
                g.drawRoundRect(x - 2, sy, width - (2 * x - 4) - sx, Theme.boldFontHeight + 6, 6, 6);
                g.setColor(14, 88, 1);
                g.drawRoundRect(x, sy - 2, (width - 2 * x) - sx, Theme.boldFontHeight + 6 + 4, 8, 8);
                g.drawRoundRect(x - 1, sy - 1, (width - (2 * x - 2)) - sx, Theme.boldFontHeight + 6 + 2, 10, 10);
            } else {
                g.setColor(50, 50, 50);
            }
            if (pos == 3) {
                finalStr = " ";
            }

            g.drawString(labels[pos] + values[pos] + finalStr, x + 2, sy + 2, Graphics.LEFT | Graphics.TOP);
            sy += Theme.boldFontHeight + 6;

            pos++;
        }
        g.setColor(240, 255, 236);
        // Soft-key bar along the bottom, Save at the left and Back at the right.
        g.fillRect(0, getHeight() - Theme.boldFontHeight - 2, getWidth(), Theme.boldFontHeight + 2);
        g.setColor(14, 88, 1);
        g.fillRect(0, getHeight() - Theme.boldFontHeight - 2, getWidth(), 2);
        g.setFont(Theme.boldFont);
        g.drawString("Save", 1, getHeight() - 1, Graphics.BOTTOM | Graphics.LEFT);
        g.drawString("Back", getWidth() - 1, getHeight() - 1, Graphics.BOTTOM | Graphics.RIGHT);

        if (showMsgFlag) {
            String str = "";
            boolean showAlert = false;
            // This local y, and x below, shadow the fields, so the layout fields stay untouched.
            // The box is three plain-font lines tall and centred vertically.
            int y = (getHeight() - (Theme.plainFontHeight + 2) * 3) / 2;

            switch (msgFlag) {
            case 0:
                str = "Please Enter Name ";
                showAlert = true;
                break;
            case 1:
                str = "Please Enter Age ";
                showAlert = true;
                break;
            case 2:
                str = "Please Enter Gender ";
                showAlert = true;
                break;
            case 3:
                str = "Please Enter Height ";
                showAlert = true;
                break;
            case 4:
                str = "Please Enter Weight ";
                showAlert = true;
                break;
            case 5:
                str = "Details Saved ! ";
                break;
            case 6:
                str = "Details Not Saved !";
                break;
            }
            // Selects the missing field so the next edit key opens it. scroll jumps to the last page
            // when the field lies below the first page, else to the top.
            if (showAlert) {
                // select the missing field and scroll it into view
                itemNumber = msgFlag;
                if (itemNumber >= dispCount) {
                    scroll = labels.length - dispCount;
                } else {
                    scroll = 0;
                }
            }
            g.setFont(Theme.plainFont);
            int x = Theme.plainFont.stringWidth(str);
            // Centres the text; the box reaches 6 pixels past it on each side.
            x = (getWidth() - x) / 2;
            g.setColor(240, 255, 236);
            g.fillRoundRect(x - 6, y - 5, Theme.plainFont.stringWidth(str) + 12, (Theme.plainFontHeight + 2) * 3, 14, 14);

            g.setColor(14, 88, 1);
            g.drawRoundRect(x - 6, y - 5, Theme.plainFont.stringWidth(str) + 12, (Theme.plainFontHeight + 2) * 3, 14, 14);
            g.setColor(0);

            g.drawString(str, x, y, Graphics.LEFT | Graphics.TOP);
            y += Theme.plainFontHeight + 4;
            String str3 = "   OK   ";
            byte inpPadding = 4;
            str = str3;
            x = Theme.plainFont.stringWidth(str);
            // Button width is the padded label width plus 4 on each side, centred under the
            // message.
            x += inpPadding + inpPadding;
            g.setColor(14, 88, 1);
            g.fillRoundRect((getWidth() - x) / 2 - inpPadding / 2, y, Theme.plainFont.stringWidth(str) + inpPadding, Theme.plainFontHeight + 3, 5, 7);
            g.setColor(255, 255, 255);
            g.drawString("   Ok   ", (getWidth() - x) / 2, y, Graphics.LEFT | Graphics.TOP);
        }

        // Yes/No confirmation shown by the Back key when fields differ from the loaded ones.
        // confirmChoice picks which button is filled.
        if (confirmState == 1)//save confirmation
        {
            g.setFont(Theme.plainFont);
            int y = (getHeight() - (Theme.plainFontHeight + 2) * 6) / 2;
            g.setColor(240, 255, 236);
            String s1 = "Do you want to save";
            String s2 = "the Record?";
            String s3 = "Yes";
            String s4 = " No";
            g.setFont(Theme.plainFont);
            int i = Theme.plainFont.stringWidth(s1);
            i = (getWidth() - i) / 2;
            g.fillRoundRect(i - 6, y - 5, Theme.plainFont.stringWidth(s1) + 12, (Theme.plainFontHeight + 2) << 2, 14, 14);
            g.setColor(14, 88, 1);
            g.drawRoundRect(i - 6, y - 5, Theme.plainFont.stringWidth(s1) + 12, (Theme.plainFontHeight + 2) << 2, 14, 14);

            g.setGrayScale(0);
            g.drawString(s1, i, y, Graphics.LEFT | Graphics.TOP);
            y += Theme.plainFontHeight + 1;
            g.drawString(s2, i, y, Graphics.LEFT | Graphics.TOP);
            g.setFont(Theme.boldFont);
            y += Theme.plainFontHeight + 4;
            i = Theme.boldFont.stringWidth(s3);
            // i2 is the width of both buttons: twice (Yes width + 8) plus 5. e.g. Yes 20 wide
            // gives 61; on a 240-pixel screen Yes starts at 89 and No at 89 + 20 + 4 + 5 = 118.
            int i2 = (i + 4 + 4) << 1;
            i2 += 5;
            // The chosen button is filled dark with white text; the other gets a light fill with
            // black text.
            switch (confirmChoice) {
            case 0:
                g.setColor(14, 88, 1);
                g.fillRoundRect((getWidth() - i2) / 2 - 2, y, Theme.boldFont.stringWidth(s3) + 4, Theme.boldFontHeight + 3, 5, 7);
                g.setColor(255, 255, 255);
                g.drawString(s3, (getWidth() - i2) / 2, y, Graphics.LEFT | Graphics.TOP);
                g.setColor(240, 255, 236);
                g.fillRect((getWidth() - i2) / 2 - 2 + Theme.boldFont.stringWidth(s3) + 4 + 5, y, Theme.boldFont.stringWidth(s3) + 4, Theme.boldFontHeight + 3);
                g.setColor(0);
                g.drawString(s4, (getWidth() - i2) / 2 + Theme.boldFont.stringWidth(s3) + 4 + 5, y, Graphics.LEFT | Graphics.TOP);
                break;
            case 1:
                g.setColor(240, 255, 236);
                g.fillRect((getWidth() - i2) / 2 - 2, y, Theme.boldFont.stringWidth(s3) + 4, Theme.boldFontHeight + 3);
                g.setColor(0);
                g.drawString(s3, (getWidth() - i2) / 2, y, Graphics.LEFT | Graphics.TOP);
                g.setColor(14, 88, 1);
                g.fillRoundRect((getWidth() - i2) / 2 - 2 + Theme.boldFont.stringWidth(s3) + 4 + 5, y, Theme.boldFont.stringWidth(s3) + 4, Theme.boldFontHeight + 3, 5, 7);
                g.setColor(255, 255, 255);
                g.drawString(s4, (getWidth() - i2) / 2 + Theme.boldFont.stringWidth(s3) + 4 + 5, y, Graphics.LEFT | Graphics.TOP);
                break;
            }
        }
        // Resets the clip to the whole canvas before the ads paint.
        g.setClip(0, 0, getWidth(), getHeight());
        // The ad area sits just above the soft-key bar; top and bottom ads are painted only while
        // an ad is active.
        AdManager.placeAd(getWidth(), getHeight(), 2, getHeight() - Theme.boldFontHeight - 3);
        if (AdManager.isAdActive()) {
            AdManager.showTopAd(AdManager.getTopAdWidth(), 25);
            AdManager.paintTopAd(g);
            AdManager.showBottomAd(AdManager.getBottomAdWidth(), 25);
            AdManager.paintBottomAd(g);
        }        
    }

    /**
     * Case-insensitive compare against the loaded values, e.g. bob after Bob counts as unchanged;
     * stops at the first difference.
     */
    private boolean hasChanges() {
        boolean changed = false;
        for (int i = 0; i < values.length; i++) {
            if (!values[i].equalsIgnoreCase(listOriginalValues[i])) {
                changed = true;
                break;
            }
        }
        return changed;
    }

    /**
     * Keys are handled in priority order: an open message takes the key, then the confirmation
     * prompt, then list navigation and editing. Each path ends in repaint so state changes show at
     * once.
     */
    public final void keyPressed(int keyCode) {
        if (showMsgFlag) {
            showMsgFlag = false;
            // After the saved or not-saved message the screen closes; after a missing-field prompt
            // it stays, with that field already selected by paint.
            if (msgFlag >= 5) {
                goBack();
            }
        } else {
            // confirmState 1 routes keys to the prompt: left and right move between Yes and No,
            // and fire acts. Yes may still end in a missing-field message from saveRecords.
            switch (confirmState) {
            case 1:
                System.out.println("Into handle confirmation");
                switch (keyCode) {
                case -3:
                    confirmChoice = 0;
                    break;
                case -4:
                    confirmChoice = 1;
                    break;
                case -5: {
                    switch (confirmChoice) {
                    case 0:
                        // saveRecords sets its own message, either saved or the first missing
                        // field.
                        saveRecords();
                        confirmState = 0;
                        break;
                    case 1:
                        confirmState = 0;
                        showMsgFlag = true;
                        // Declining shows the not-saved message, and dismissing it leaves the
                        // screen without writing.
                        msgFlag = 6;
                        break;
                    }
                }
                }
                break;
            case 0:
                switch (keyCode) {
                case -6:
                    // Save key: saves at once, without the prompt, and drops any ad focus.
                    saveRecords();
                    AdManager.setTopFocus(false);
                    AdManager.setBottomFocus(false);
                    break;
                case -7:
                    // Back leaves directly only when nothing differs from the loaded values;
                    // otherwise it raises the prompt.
                    if (hasChanges()) {
                        confirmState = 1;
                    } else {
                        goBack();
                    }
                    break;
                case -5:
                case Canvas.KEY_NUM5:
                    // Edit key: the form is emptied and refilled for the selected row; positions
                    // past the last field add nothing.
                    fname.deleteAll();
                    switch (itemNumber) {
                    case 0:
                        // Name and age are prefilled from values; height and the gender choice
                        // start empty or at their defaults.
                        txfname = new TextField("Name : ", values[itemNumber], 25, TextField.ANY);
                        fname.append(txfname);
                        break;
                    case 1:
                        txfname = new TextField("Age : ", values[itemNumber],
                                                        3, TextField.NUMERIC);
                        fname.append(txfname);
                        break;
                    case 2:
                        gender = new ChoiceGroup("Gender: ", Choice.EXCLUSIVE);
                        gender.append("Male", null);
                        gender.append("Female", null);
                        fname.append(gender);
                        break;
                    case 3:
                        txfname = new TextField("Feet : ", "", 2, TextField.NUMERIC);
                        inches = new TextField("Inches : ", "", 2, TextField.NUMERIC);
                        fname.append(txfname);
                        fname.append(inches);
                        break;
                    case 4:
                        txfname = new TextField("Weight : ", "", 4, TextField.DECIMAL);
                        gender = new ChoiceGroup("Unit: ", Choice.EXCLUSIVE);
                        gender.append("lbs", null);
                        gender.append("kgs", null);
                        // kgs is the default unit when no weight is stored.
                        gender.setSelectedIndex(1, true);
                        if (!values[itemNumber].equalsIgnoreCase("")) {
                            // stored value is "<number> <unit>"
                            int index = values[itemNumber].indexOf(" ");
                            // e.g. 70.5 kgs splits at the space into 70.5 and kgs, which selects
                            // index 1.
                            String s = values[itemNumber].substring(0, index);
                            txfname.setString(s);
                            s = values[itemNumber].substring(index + 1);
                            int select = 1;
                            if (s.equalsIgnoreCase("lbs")) {
                                select = 0;
                            }
                            gender.setSelectedIndex(select, true);
                        }
                        fname.append(txfname);
                        fname.append(gender);
                        break;
                    }

                    // The form opens only when no ad holds focus; with an ad focused the edit key
                    // handles that ad's hit instead, though the form was still rebuilt.
                    if (!AdManager.getTopFocus() && !AdManager.getBottomFocus()) {
                        Theme.display.setCurrent(fname);
                    }
                    if (AdManager.getTopFocus()) {
                        if (AdManager.hasTopHit()) {
                            System.out.println("--------TOP HIT----");
                            AdManager.handleTopHit();
                        }
                    } else if (AdManager.getBottomFocus()) {
                        if (AdManager.hasBottomHit()) {
                            System.out.println("----------BOTTOM HIT---");
                            AdManager.handleBottomHit();
                        }
                    }

                    break;
                case -1:
                    // With ads active the selection cycles through the fields and the two ad
                    // positions; an ad position is kept only if an ad reports a hit, else the
                    // selection falls to the last field.
                    System.out.println("UP KEY ======");
                    if (AdManager.isAdActive()) {
                        // Leaving the bottom ad position: scroll jumps to the last page so the
                        // last field is visible.
                        if (itemNumber == labels.length) {
                            if (labels.length <= dispCount) {
                                scroll = 0;
                            } else {
                                scroll = labels.length - dispCount;
                            }
                        }

                        itemNumber--;

                        // Up from the first field wraps to labels.length + 1 with the last page
                        // scrolled in.
                        if (itemNumber < 0) {
                            if (labels.length <= dispCount) {
                                itemNumber = (byte) (labels.length + 1);
                                scroll = 0;
                            } else {
                                itemNumber = (byte) (labels.length + 1);
                                scroll = labels.length - dispCount;
                            }

                        }
                        if ((itemNumber < scroll) && scroll > 0) {
                            scroll--;
                        }

                        // e.g. up from the first field: with a top hit the top ad takes focus;
                        // with only a bottom hit the bottom ad takes focus while itemNumber stays
                        // labels.length + 1; with neither, the last field is selected.
                        if (itemNumber == labels.length + 1) {
                            if (AdManager.hasTopHit()) {
                                if (!AdManager.getTopFocus()) {
                                    AdManager.setTopFocus(true);
                                    AdManager.setBottomFocus(false);
                                }
                                break;
                            } else if (AdManager.hasBottomHit()) {
                                AdManager.setTopFocus(false);
                                AdManager.setBottomFocus(true);
                                break;
                            }
                            AdManager.setTopFocus(false);
                            AdManager.setBottomFocus(false);
                            if (labels.length <= dispCount) {
                                itemNumber = (byte) (labels.length - 1);
                                scroll = 0;
                            } else {
                                itemNumber = (byte) (labels.length - 1);
                                scroll = labels.length - dispCount;
                            }
                        } else if (itemNumber == labels.length) {
                            // Up from labels.length + 1 lands here: the bottom ad takes focus if
                            // it has a hit, else the last field is selected.
                            if (AdManager.hasBottomHit()) {
                                if (!AdManager.getBottomFocus()) {
                                    AdManager.setTopFocus(false);
                                    AdManager.setBottomFocus(true);
                                }
                                break;
                            }
                            AdManager.setTopFocus(false);
                            AdManager.setBottomFocus(false);
                            if (labels.length <= dispCount) {
                                itemNumber = (byte) (labels.length - 1);
                                scroll = 0;
                            } else {
                                itemNumber = (byte) (labels.length - 1);
                                scroll = labels.length - dispCount;
                            }
                        } else {
                            AdManager.setTopFocus(false);
                            AdManager.setBottomFocus(false);
                        }

                    } else {
                        // Without ads the list wraps from the first field to the last and scrolls
                        // to the last page.
                        itemNumber--;

                        if (itemNumber < 0) {
                            if (labels.length > dispCount) {
                                itemNumber = (byte) (labels.length - 1);
                                scroll = labels.length - dispCount;
                            } else {
                                itemNumber = (byte) (labels.length - 1);
                            }
                        }

                        // Moving above the first visible row scrolls up by one.
                        if (itemNumber < scroll) {
                            scroll--;
                        }
                    }

                    break;
                case -2:
                    // Down: the index is incremented first, then wrapped or moved into the ad
                    // positions.
                    itemNumber++;

                    if (AdManager.isAdActive()) {
                        // Scrolls one row when the selection passes the bottom of the page, e.g. 3
                        // rows at scroll 0 and moving to row 3 gives scroll 1.
                        if (itemNumber + 1 > scroll + dispCount) {
                            scroll++;
                        }

                        if (itemNumber > labels.length + 1) {
                            itemNumber = 0;
                            scroll = 0;
                        }

                        // While an ad position is selected the list shows its first page.
                        if (itemNumber > labels.length - 1) {
                            scroll = 0;
                        }

                        // Down from labels.length: the top ad takes focus if it has a hit,
                        // otherwise the selection wraps to the first field.
                        if (itemNumber == labels.length + 1) {
                            if (AdManager.hasTopHit()) {
                                AdManager.setTopFocus(true);
                                AdManager.setBottomFocus(false);
                            } else {
                                AdManager.setTopFocus(false);
                                AdManager.setBottomFocus(false);
                                itemNumber = 0;
                                scroll = 0;

                            }
                        } else if (itemNumber == labels.length) {
                            // Down from the last field: the bottom ad is preferred, then the top
                            // ad, else the selection wraps to the first field.
                            if (AdManager.hasBottomHit()) {
                                if (!AdManager.getBottomFocus()) {
                                    AdManager.setTopFocus(false);
                                    AdManager.setBottomFocus(true);
                                }
                            } else if (AdManager.hasTopHit()) {
                                AdManager.setTopFocus(true);
                                AdManager.setBottomFocus(false);
                            } else {
                                AdManager.setTopFocus(false);
                                AdManager.setBottomFocus(false);
                                itemNumber = 0;
                                scroll = 0;
                            }
                        } else {
                            AdManager.setTopFocus(false);
                            AdManager.setBottomFocus(false);
                        }
                    } else {
                        // Without ads, down from the last field wraps to the top of the list.
                        if (itemNumber > labels.length - 1) {
                            itemNumber = 0;
                            scroll = 0;
                        }

                        if (itemNumber + 1 > scroll + dispCount) {
                            scroll++;
                        }
                    }
                    break;
                default:
                    break;
                }
                break;
            }
        }
        repaint();
    }

    /**
     * Rebuilds the menu before showing it and clears both ad focuses so the menu starts with none.
     */
    private void goBack() {
        System.out.println("BACK FROM PERSONAL DETAILS CANVAS========");
        returnedScreen.buildMenu();
        AdManager.setTopFocus(false);
        AdManager.setBottomFocus(false);
        Theme.display.setCurrent(returnedScreen);
    }

    protected final void showNotify() {
        // Restarts the timer stopped by hideNotify when the canvas is shown again.
        startTimer();
        System.out.println("SHOW NOTIFY CALLED ==============");
    }

    protected final void hideNotify() {
        // A cancelled Timer cannot be scheduled again, so it is dropped and startTimer makes a new
        // one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        System.out.println("HIDE NOTIFY CALLED ==================");
    }
}
