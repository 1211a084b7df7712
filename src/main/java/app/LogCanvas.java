/*
 * Shows the stored temperature log as a scrolling list of two-line rows, each a date and a
 * temperature, with two ad areas, an options menu and soft key labels at the bottom. Records come
 * from Theme.temperatureItems as '@'-separated strings: loadRecords fetches them, computeLayout
 * sizes the list, and paint and formatRecord split each row through parseRecord. Key presses go
 * through keyPressed or keyRepeated to handleKeyCode. There a single selectedIndex moves through
 * the records and, while ads are shown, past them onto the ads; while state is 1 the keys drive
 * the menu instead. A per-second timer, kept only while the screen is visible, drives tick to
 * refresh ads and repaint.
 */
package app;

import java.util.Date;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import unnamed.AdManager;
import unnamed.MenuPanel;

public final class LogCanvas extends Canvas {

    private Timer timer;
    /**
     * Counts seconds since the last ad refresh; tick sets it back to zero when it reaches the
     * refresh interval.
     */
    private int tickCount = 0;

    /**
     * Holds one '@'-separated string per log entry, as returned by Theme.temperatureItems; a null
     * array means there are no logs and sets noData.
     */
    private String[] records;
    private int leftMargin;
    private int listTop;
    private int listHeight;

    /**
     * Number of rows that fit in the list. computeLayout sets it, but paint recomputes it with its
     * own formula on each paint, so key handling uses the value from the last paint.
     */
    private byte visibleItems;
    /**
     * Index of the record drawn in the first row; the rows shown run from here for visibleItems
     * records, plus one partly clipped row.
     */
    private byte scrollOffset;
    /**
     * Index of the highlighted record. While ads are shown it can also equal records.length or
     * records.length + 1, values that stand for focus resting on an ad rather than on a record; no
     * row is highlighted then.
     */
    private byte selectedIndex;
    /**
     * Is 0 while browsing the list and 1 while the options menu is open; handleKeyCode treats 2 as
     * a state that ignores keys.
     */
    private byte state;

    /**
     * Set when loadRecords finds no records; paint then shows a message, and keyPressed only
     * handles ad focus and the back key.
     */
    private boolean noData;

    private Canvas previous;
    /**
     * The order of these labels must match the menu indexes handled in state 1: 0 details, 1
     * graph, 2 delete, 3 delete all.
     */
    private String[] menuItems = {"View Details", "View Graph", "Delete", "Delete All"};
    private MenuPanel menu;
    private String leftLabel = "Options";
    private String rightLabel = "Back";
    /**
     * Built by loadRecords and reused for every details view; setText replaces its text each time.
     */
    private HelpScreen detailScreen;

    /**
     * Running y position used while painting; paint resets it to 30 and moves it down past the
     * title line and each row.
     */
    private int contentY = 0;

    public LogCanvas(Canvas previousCanvas) {
        this.previous = previousCanvas;
        // Full-screen mode is set before loadRecords, so that the getHeight calls in computeLayout
        // and in the menu position measure the whole display.
        this.setFullScreenMode(true);
        loadRecords();
        // The menu is anchored one pixel above the soft key bar that paint draws last.
        menu = new MenuPanel(0, this.getHeight() - Theme.boldFontHeight - 3,
                menuItems, Theme.boldFont, this);
        // The timer calls back once per second; tick() counts these calls to time ad refreshes.
        // hideNotify cancels it and showNotify makes a new one.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new LogTimerTask(this), 1, 1000);
        }
    }

    /**
     * Runs once a second from the timer. The ads refresh each time the count reaches the refresh
     * interval, and the count then starts again.
     */
    public final void tick() {
        // With a refresh interval of 30, the ads update on the 30th call and the count starts
        // again from 0. Because the test is for equality, an interval of zero or less never
        // triggers an update.
        tickCount++;
        if (tickCount == AdManager.getRefreshInterval()) {
            AdManager.updateAds();
            tickCount = 0;
            System.out.println("ADDS UPDATED ###################################");
        }
        // serviceRepaints blocks until the queued paint has run, so the screen and its ads are
        // redrawn every second even without key input.
        this.repaint();
        this.serviceRepaints();
    }

    private void loadRecords() {
        records = Theme.temperatureItems.getRecords();
        if (records == null) {
            noData = true;
            // Returning here leaves the layout and detailScreen unset, which is why paint,
            // sizeChanged and both key methods check noData before touching records.
            return;
        }
        // Selection returns to the first record on each load, including after a delete.
        selectedIndex = 0;
        computeLayout();
        detailScreen = new HelpScreen(this);
    }

    private void computeLayout() {
        leftMargin = 2;
        listTop = Theme.headerHeight + 10;
        // Leaves room below the list for a bold line and a plain line with padding. For example,
        // with a 320-pixel screen, headerHeight 20, boldFontHeight 16 and plainFontHeight 14:
        // listTop is 30, listHeight is 320 - 68 = 252, and each row takes 2 * 14 + 7 = 35 pixels,
        // so visibleItems is 7.
        listHeight = this.getHeight() - (listTop + 2 + Theme.boldFontHeight + 3 + Theme.plainFontHeight + 3);
        visibleItems = (byte) (listHeight / (2 * Theme.plainFontHeight + 7));
        System.out.println("no. of vertical items: " + visibleItems);
        // Resetting the offset shows the list from its first record; sizeChanged corrects it
        // afterwards to keep the selection visible.
        scrollOffset = 0;
    }

    public final void sizeChanged(int w, int h) {
        if (!noData) {
            computeLayout();
            // Keeps the selected row on the last visible line after a resize. For example,
            // selectedIndex 9 with 7 rows gives scrollOffset 3, showing records 3 to 9.
            if (selectedIndex >= visibleItems) {
                scrollOffset = (byte) (selectedIndex - visibleItems + 1);
            }
            if (scrollOffset < 0) {
                scrollOffset = 0;
            }
        }
        this.repaint();
    }

    public final void paint(Graphics g) {
        int width = this.getWidth();
        g.setGrayScale(255);
        g.fillRect(0, 0, width, this.getHeight());
        Theme.drawHeader(g, this.getWidth());
        byte startIndex;
        // The list starts 30 pixels from the top, below the header. With a 320-pixel screen, bold
        // font height 16 and plain font height 14, the row count below is (320 - 30 - 16 - 16 - 2)
        // / 34 = 7, and the clip is 10 + 7 * 40 = 290 pixels tall, so anything below that is cut
        // off.
        contentY = 30;

        // Measure the list area and compute how many items fit
        visibleItems = (byte) ((this.getHeight() - contentY - Theme.boldFont.getHeight() - Theme.boldFontHeight - 2)
                / (2 * Theme.plainFontHeight + 6));

        // Clip to the list area below the header
        g.setClip(0, contentY, this.getWidth(), 10 + visibleItems * (2*(Theme.plainFontHeight+6)));
        System.out.println("noofitems==111============" + visibleItems);
        if (!noData) {

            g.setGrayScale(5);
            g.setFont(Theme.boldFont);
            g.drawString("Total Logs: " + records.length, leftMargin - 2,
                    contentY, Graphics.TOP | Graphics.LEFT);
            // The record number is shown only while no ad has focus; when one has, selectedIndex
            // is past the last record and the label is drawn without a number.
            if (!AdManager.isTopFocused() && !AdManager.isBottomFocused()) {
                g.drawString("Log: " + (selectedIndex + 1), width,
                        contentY, Graphics.TOP | Graphics.RIGHT);
            } else if (AdManager.isTopFocused() || AdManager.isBottomFocused()) {
                g.drawString("Log: ", width,
                        contentY, Graphics.TOP | Graphics.RIGHT);
            }
            contentY += (Theme.boldFontHeight + 3);
            g.setFont(Theme.plainFont);
            startIndex = scrollOffset;
            // One row more than fits is drawn whenever the list is longer than the page, and the
            // clip cuts it off partway. With 10 records and 7 visible rows, 8 rows are drawn
            // starting at scrollOffset.
            int lastItem = Math.min(visibleItems, records.length);
            if (lastItem != records.length) {
                lastItem++;
            }

            g.setGrayScale(220);
            g.drawLine(0, contentY, width, contentY);
            // Each row parses its record again on each paint; the loop also stops when it runs out
            // of records, so a scrollOffset near the end draws fewer rows.
            for (int i = 0; i < lastItem; i++) {
                String[] info = parseRecord(startIndex);
                // The selected row gets a light fill, an inner border and a two-line outer frame;
                // other rows get a separator line along their bottom edge instead.
                if (selectedIndex == startIndex) {
                    g.setColor(0xf0, 0xff, 0xec);
                    g.fillRect(2, contentY + 1, width - 4, 2 * Theme.plainFontHeight + 2);
                    g.setColor(0x1c, 0xb1, 0x01);
                    g.drawRect(2, contentY + 1, width - 4, 2 * Theme.plainFontHeight + 2);
                    g.setColor(0x0e, 0x58, 0x01);
                    g.drawRect(0, contentY - 1, width, 2 * Theme.plainFontHeight + 6);
                    g.drawRect(1, contentY, width - 2, 2 * Theme.plainFontHeight + 4);
                } else {
                    g.setGrayScale(220);
                    g.drawLine(0, contentY + 2 * Theme.plainFontHeight + 7,
                            width, contentY + 2 * Theme.plainFontHeight + 7);
                }
                g.setColor(10, 10, 10);
                String strDate;
                // The first field is a time in milliseconds, turned into text by Date.toString; a
                // field that is not a number makes parseLong throw NumberFormatException.
                long lng = Long.parseLong(info[0]);
                Date dt = new Date(lng);
                strDate = dt.toString();
                g.drawString(strDate, leftMargin, contentY + 1, Graphics.TOP | Graphics.LEFT);
                g.drawString("Temperature : " + info[1], leftMargin, contentY + 1 + Theme.plainFontHeight + 2, Graphics.TOP | Graphics.LEFT);
                // Each row is two plain lines plus 7 pixels, the same row height used in
                // computeLayout.
                contentY += 2 * Theme.plainFontHeight + 7;
                startIndex++;
                if (startIndex == records.length) {
                    break;
                }
            }
        } else {
            g.setColor(0x0e, 0x58, 0x01);
            g.setFont(Theme.boldFont);
            g.drawString("No Data Available", this.getWidth() / 2, this.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
        }
        // The clip is reset to the full screen so that the ads, the menu and the soft key bar can
        // draw outside the list area.
        g.setClip(0, 0, this.getWidth(), this.getHeight());

        // AdManager receives the screen size and the same y at which the menu is anchored; while
        // ads are shown they are placed and painted again on each paint.
        AdManager.setArea(this.getWidth(), this.getHeight(),
                2, this.getHeight() - Theme.boldFontHeight - 3);
        if (AdManager.isShown()) {
            AdManager.placeTop(AdManager.getTopY(), 25);
            AdManager.paintTop(g);
            AdManager.placeBottom(AdManager.getBottomY(), 25);
            AdManager.paintBottom(g);
        }
        // The menu is drawn after the ads so it covers them, and only while it is open and no ad
        // holds focus.
        if (!AdManager.isTopFocused() && !AdManager.isBottomFocused()
                && menu.open == true) {
            menu.draw(g);
        }

        // soft key bar
        g.setColor(0xf0, 0xff, 0xec);
        // The bar is drawn last so the labels stay on top of the menu and ads; the two-pixel dark
        // strip forms its upper edge.
        g.fillRect(0, this.getHeight() - Theme.boldFontHeight - 2, this.getWidth(), Theme.boldFontHeight + 2);
        g.setColor(0x0e, 0x58, 0x01);
        g.fillRect(0, this.getHeight() - Theme.boldFontHeight - 2, this.getWidth(), 2);
        g.setFont(Theme.boldFont);
        // The labels change with state: Options and Back while browsing, Select and Cancel while
        // the menu is open.
        g.drawString(leftLabel, 1, this.getHeight() - 1, Graphics.BOTTOM | Graphics.LEFT);
        g.drawString(rightLabel, this.getWidth() - 1, this.getHeight() - 1, Graphics.BOTTOM | Graphics.RIGHT);
    }

    private String[] parseRecord(int index) {
        String[] values = new String[5];

        byte valueIndex = 0;

        String row = "";
        String value;
        int firstPos;

        row = records[index];
        System.out.println("SRecord: " + records[index]);

        for (firstPos = row.indexOf('@'); firstPos != -1;) {
            value = row.substring(0, firstPos);
            values[valueIndex] = value;
            valueIndex++;
            // Each pass cuts the consumed field and its '@' off the front, so the loop ends once
            // no '@' remains.
            row = row.substring(firstPos + 1);
            firstPos = row.indexOf('@');
        }
        return values;
    }

    /**
     * Handles one key in the current state. In state 0, codes -1, -2, -5, -6 and -7 act as up,
     * down, fire, left soft key and right soft key, and other codes change nothing.
     */
    private void handleKeyCode(int code) {
        String content;
        String[] info;

        // a menu selection is followed by one more pass that closes the menu
        boolean repaint = true;
        while (repaint) {
            repaint = false;
            System.out.println(" CASE 00..........0000");
            switch (state) {
                case 0:
                    //viewing records
                    System.out.println(" CASE 0000000000000000");
                    switch (code) {
                        case -1: { // up
                            System.out.println("UP KEY ======");
                            // With ads shown, the selection runs past the records: records.length
                            // stands for the bottom ad and records.length + 1 for the top ad. The
                            // branches below turn those values into ad focus, or skip an ad that
                            // cannot scroll.
                            if (AdManager.isShown()) {

                                // Moving up from the bottom ad first scrolls the list to its last
                                // page, so the last record is visible as it becomes selected.
                                if (selectedIndex == records.length && records.length > visibleItems) {
                                    scrollOffset = (byte) (records.length - visibleItems);
                                }
                                selectedIndex--;
                                // Going up from the first record wraps to the top-ad value. For
                                // example, with 3 records and 7 visible rows, selectedIndex
                                // becomes 4 and scrollOffset 0.
                                if (selectedIndex < 0) {
                                    if (records.length <= visibleItems) {
                                        selectedIndex = (byte) (records.length + 1);
                                        scrollOffset = 0;
                                    } else {
                                        selectedIndex = (byte) (records.length + 1);
                                        scrollOffset = (byte) (records.length - visibleItems);
                                    }
                                }
                                if (selectedIndex < scrollOffset) {
                                    if (scrollOffset > 0) {
                                        scrollOffset--;
                                    }
                                }

                                // If the top ad cannot scroll, focus falls to the bottom ad when
                                // that one can scroll; otherwise the selection lands on the last
                                // record with the last page shown.
                                if (selectedIndex == records.length + 1) {
                                    if (!AdManager.canScrollUp()) {
                                        if (AdManager.canScrollDown()) {
                                            AdManager.setTopFocus(false);
                                            AdManager.setBottomFocus(true);
                                        } else {
                                            AdManager.setTopFocus(false);
                                            AdManager.setBottomFocus(false);
                                            if (records.length <= visibleItems) {
                                                selectedIndex = (byte) (records.length - 1);
                                                scrollOffset = 0;
                                            } else {
                                                selectedIndex = (byte) (records.length - 1);
                                                scrollOffset = (byte) (records.length - visibleItems);
                                            }
                                        }
                                    } else if (!AdManager.isTopFocused()) {
                                        AdManager.setTopFocus(true);
                                        AdManager.setBottomFocus(false);
                                    }
                                } else if (selectedIndex == records.length) {
                                    // At the bottom-ad value, a bottom ad that cannot scroll is
                                    // skipped and the selection goes to the last record; otherwise
                                    // the bottom ad takes focus.
                                    if (!AdManager.canScrollDown()) {
                                        AdManager.setTopFocus(false);
                                        AdManager.setBottomFocus(false);
                                        if (records.length <= visibleItems) {
                                            selectedIndex = (byte) (records.length - 1);
                                        } else {
                                            selectedIndex = (byte) (records.length - 1);
                                            scrollOffset = (byte) (records.length - visibleItems);
                                        }
                                    } else if (!AdManager.isBottomFocused()) {
                                        AdManager.setTopFocus(false);
                                        AdManager.setBottomFocus(true);
                                    }
                                } else {
                                    // Any record index clears both ad focus flags.
                                    AdManager.setTopFocus(false);
                                    AdManager.setBottomFocus(false);
                                }
                            } else {
                                // Without ads, up wraps from the first record to the last and
                                // shows the last page. For example, with 10 records and 7 rows,
                                // selectedIndex 0 becomes 9 and scrollOffset 3.
                                selectedIndex--;
                                if (selectedIndex < 0) {
                                    if (records.length > visibleItems) {
                                        selectedIndex = (byte) (records.length - 1);
                                        scrollOffset = (byte) (records.length - visibleItems);
                                    } else {
                                        selectedIndex = (byte) (records.length - 1);
                                    }
                                }
                                // Scrolling by one keeps the new selection on the first visible
                                // row.
                                if (selectedIndex < scrollOffset) {
                                    scrollOffset--;
                                }
                            }
                            break;
                        }
                        case -2: { // down
                            // The increment comes before the ad check, so both branches see the
                            // new index.
                            selectedIndex++;
                            if (!AdManager.isShown()) {
                                // Without ads, down wraps from the last record to the first. The
                                // list scrolls by one once the selection passes the last visible
                                // row: with 7 rows and scrollOffset 0, selectedIndex 6 becomes 7,
                                // and since 8 > 7 scrollOffset moves to 1.
                                if (selectedIndex > records.length - 1) {
                                    selectedIndex = 0;
                                    scrollOffset = 0;
                                }
                                if ((selectedIndex + 1) > (scrollOffset + visibleItems)) {
                                    scrollOffset++;
                                }

                            } else {
                                if ((selectedIndex + 1) > (scrollOffset + visibleItems)) {
                                    scrollOffset++;
                                }
                                // Past the top-ad value, the selection wraps to the first record.
                                if (selectedIndex > records.length + 1) {
                                    selectedIndex = 0;
                                    scrollOffset = 0;
                                }
                                // While an ad value is selected, the list scrolls back to its
                                // start, ready for the wrap to the first record.
                                if (selectedIndex > records.length - 1) {
                                    scrollOffset = 0;
                                }
                                // At the top-ad value, focus goes to the top ad only if it can
                                // scroll; otherwise the selection wraps to the first record.
                                if (selectedIndex == records.length + 1) {
                                    if (AdManager.canScrollUp()) {
                                        AdManager.setTopFocus(true);
                                        AdManager.setBottomFocus(false);
                                    } else {
                                        AdManager.setTopFocus(false);
                                        AdManager.setBottomFocus(false);
                                        selectedIndex = 0;
                                        scrollOffset = 0;
                                    }
                                } else if (selectedIndex == records.length) {
                                    // At the bottom-ad value, a bottom ad that cannot scroll is
                                    // passed over to the top ad, or to the first record when
                                    // neither ad can scroll.
                                    if (!AdManager.canScrollDown()) {
                                        if (AdManager.canScrollUp()) {
                                            AdManager.setTopFocus(true);
                                            AdManager.setBottomFocus(false);
                                        } else {
                                            AdManager.setTopFocus(false);
                                            AdManager.setBottomFocus(false);
                                            selectedIndex = 0;
                                            scrollOffset = 0;
                                        }
                                    } else if (!AdManager.isBottomFocused()) {
                                        AdManager.setTopFocus(false);
                                        AdManager.setBottomFocus(true);
                                    }
                                } else {
                                    AdManager.setTopFocus(false);
                                    AdManager.setBottomFocus(false);
                                }
                            }
                            break;
                        }

                        case -5: { // fire
                            // Fire on a focused ad scrolls that ad in its direction; fire with no
                            // ad focused opens the selected record's details.
                            if (AdManager.isTopFocused()) {
                                if (AdManager.canScrollUp()) {
                                    System.out.println("--------TOP HIT----");
                                    AdManager.moveUp();
                                }
                            } else if (AdManager.isBottomFocused()) {
                                if (AdManager.canScrollDown()) {
                                    System.out.println("----------BOTTOM HIT---");
                                    AdManager.moveDown();
                                }
                            }
                            if (!AdManager.isTopFocused() && !AdManager.isBottomFocused()) {
                                info = parseRecord(selectedIndex);
                                content = formatRecord(info);
                                detailScreen.setText(content);
                                Theme.display.setCurrent(detailScreen);
                            }
                            break;
                        }

                        case -6: { // left soft key
                            // The menu opens only from the list with no ad focused; state 1 then
                            // routes the following keys to the menu.
                            if (!AdManager.isTopFocused() && !AdManager.isBottomFocused() && !menu.open) {
                                System.out.println("PPPPPPPPPPPPPPP");
                                menu.setVisible(true);
                                menu.open = true;
                                state = 1;
                                rightLabel = "Cancel";
                                leftLabel = "Select";
                            }
                            break;
                        }
                        case -7: { // right soft key
                            System.out.println("BACK FROM VIEW LOG !!!!========");
                            // The menu screen is rebuilt and both ad focus flags are cleared
                            // before returning; ad focus is held in AdManager rather than on this
                            // screen.
                            Theme.midlet.menuCanvas.buildMenu();
                            AdManager.setTopFocus(false);
                            AdManager.setBottomFocus(false);
                            Theme.display.setCurrent(previous);
                            break;
                        }
                    }
                    break;
                case 1:
                    // viewing menu
                    System.out.println(" CASE 11111111111111111");
                    // if none of the advertisements is focused
                    if (!AdManager.isTopFocused() &&
                            !AdManager.isBottomFocused()) {
                        // The menu receives every key first, and the fire and right-soft-key cases
                        // below act on its current selection.
                        menu.handleKey(code);
                        switch (code) {
                            case -5: { // fire
                                // Menu indexes follow menuItems: 3 deletes everything, 2 deletes
                                // the selected record, 1 opens the chart and 0 shows details.
                                switch (menu.getSelectedIndex()) {
                                    case 3: {
                                        TemperatureList store = Theme.temperatureItems;
                                        System.out.println("Delete All Records");
                                        // Deletion runs only when the MIDlet suite has at least
                                        // one record store. The cached records are dropped and the
                                        // store is closed before the store named Temperature is
                                        // deleted. A failure is printed, and the list is recreated
                                        // and reloaded either way.
                                        if (RecordStore.listRecordStores() != null) {
                                            try {
                                                store.cachedRecords = null;
                                                if (store.recordStore != null) {
                                                    store.recordStore.closeRecordStore();
                                                }
                                                RecordStore.deleteRecordStore("Temperature");
                                                System.out.println("All Records deleted SuccessFully !!");
                                            } catch (RecordStoreException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // A fresh list is made after the delete so that
                                        // loadRecords reads from it, setting noData if it returns
                                        // null.
                                        Theme.createTemperatureList();
                                        loadRecords();
                                        break;
                                    }
                                    case 2:
                                        System.out.println("Into delete record ");
                                        // The delete uses the selected position as the index; the
                                        // reload then selects the first record.
                                        Theme.temperatureItems.deleteRecord(selectedIndex);
                                        loadRecords();
                                        break;
                                    case 1:
                                        TemperatureChart tempChart = new TemperatureChart(this);
                                        Theme.display.setCurrent(tempChart);
                                        break;
                                    case 0:
                                        info = parseRecord(selectedIndex);
                                        content = formatRecord(info);
                                        detailScreen.setText(content);
                                        Theme.display.setCurrent(detailScreen);
                                        break;
                                }
                                // Replacing the code with -7 makes the extra pass take the
                                // right-soft-key branch below, which restores state 0 and the list
                                // labels; menu.handleKey also receives that -7.
                                code = -7;
                                repaint = true;
                                break;
                            }
                            case -7: { // right soft key
                                // Cancel leaves the menu without acting on any entry and restores
                                // the list labels.
                                state = 0;
                                rightLabel = "Back";
                                leftLabel = "Options";
                                break;
                            }
                        }
                    }

                    break;
                case 2:
                    break;
            }
        }
    }

    /**
     * Builds the detail text from parseRecord's fields, giving the temperature in Fahrenheit and
     * in Celsius with two decimals. A "0" is appended so that at least two decimals exist, and the
     * value is then cut, not rounded: 212 gives 100.0, which becomes "100.00" and is kept whole,
     * while 100 gives 37.77... and is cut to "37.77". Missing fields print as null, and a missing
     * or non-numeric time or temperature makes parsing throw.
     */
    private String formatRecord(String[] info) {
        String content = "";
        long lng = Long.parseLong(info[0]);
        Date dt = new Date(lng);
        content = content + "Date: " + dt.toString() + " \n \n ";
        content = content + "Readings \n ";
        content = content + "Temperature: " + info[1] + " " + "\u00B0F ( ";
        String cel;
        cel = (((Float.parseFloat(info[1])) - 32) * 5 / 9) + "0";
        int index = cel.indexOf('.');
        content = content + cel.substring(0, index + 3) + " \u00B0C ) \n ";
        content = content + "Symptoms: " + info[2] + " \n ";
        content = content + "Medicine Used: " + info[3] + " \n ";
        content = content + "Note: " + info[4] + " \n \n ";
        return content;
    }

    /**
     * With records, every key goes through handleKeyCode. With none, up and down only move focus
     * onto an ad that can scroll, fire scrolls the focused ad, and the right soft key returns to
     * the previous screen.
     */
    public final void keyPressed(int code) {
        if (!noData) {
            handleKeyCode(code);
        } else {
            System.out.println("NO RECORD FOUND ==========");
            if (AdManager.isShown()) {
                if (code == -1) {
                    if (AdManager.canScrollUp()) {
                        if (!AdManager.isTopFocused()) {
                            AdManager.setTopFocus(true);
                            AdManager.setBottomFocus(false);
                        }
                    }
                } else if (code == -2) {
                    if (AdManager.canScrollDown()) {
                        if (!AdManager.isBottomFocused()) {
                            AdManager.setTopFocus(false);
                            AdManager.setBottomFocus(true);
                        }
                    }
                }
                if (code == -5) {
                    if (AdManager.isTopFocused()) {
                        if (AdManager.canScrollUp()) {
                            System.out.println("--------TOP HIT----");
                            AdManager.moveUp();
                        }
                    } else if (AdManager.isBottomFocused()) {
                        if (AdManager.canScrollDown()) {
                            System.out.println("----------BOTTOM HIT---");
                            AdManager.moveDown();
                        }
                    }
                }
            }
            if (code == -7) {
                AdManager.setTopFocus(false);
                AdManager.setBottomFocus(false);
                System.out.println("BACK FROM VIEW LOG ENTRY========");
                Theme.midlet.menuCanvas.buildMenu();
                Theme.display.setCurrent(previous);
            }
        }
        this.repaint();
    }

    /**
     * A held key repeats the normal key handling, so the selection keeps moving; with no records,
     * any repeat returns to the previous screen.
     */
    public final void keyRepeated(int c) {
        if (!noData) {
            handleKeyCode(c);
        } else {
            Theme.display.setCurrent(previous);
        }
        this.repaint();
    }

    /**
     * This screen's own timer runs while it is visible and stops when it is hidden, through
     * showNotify and hideNotify.
     */
    protected final void showNotify() {
        System.out.println("Theme.midlet.menuCanvas------" + Theme.midlet.menuCanvas);
        // Recreates the timer that hideNotify cancelled; the constructor already made one, so the
        // first showing reuses it.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new LogTimerTask(this), 1, 1000);
        }
    }

    protected final void hideNotify() {
        if (timer != null) {
            // A cancelled java.util.Timer cannot take new tasks, so the field is cleared to let
            // showNotify build a new one.
            timer.cancel();
            timer = null;
        }
    }
}
