/*
 * Stand-in for unnamed.MenuPanel, the popup menu class the app was built against, which no
 * registry serves: a small working popup list with only the members the app calls.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MenuPanel {

	public boolean open;

	private int x, bottomY, selected;
	private String[] items;
	private Font font;

	public MenuPanel(int x, int bottomY, String[] items, Font font, Canvas owner) {
		this.x = x;
		this.bottomY = bottomY;
		this.items = items;
		this.font = font;
	}

	public void setVisible(boolean visible) {
		open = visible;
		selected = 0;
	}

	public int getSelectedIndex() {
		return selected;
	}

	/** Up and down move the highlight, wrapping; the right soft key closes the menu. */
	public void handleKey(int code) {
		if (code == -1) {
			selected = (selected + items.length - 1) % items.length;
		} else if (code == -2) {
			selected = (selected + 1) % items.length;
		} else if (code == -7) {
			open = false;
		}
	}

	public void draw(Graphics g) {
		int rowHeight = font.getHeight() + 4;
		int width = 0;
		for (int i = 0; i < items.length; i++) {
			width = Math.max(width, font.stringWidth(items[i]) + 12);
		}
		int top = bottomY - items.length * rowHeight;
		g.setFont(font);
		g.setColor(0xf0ffec);
		g.fillRect(x, top, width, bottomY - top);
		g.setColor(0x0e5801);
		g.drawRect(x, top, width, bottomY - top);
		for (int i = 0; i < items.length; i++) {
			int y = top + i * rowHeight;
			if (i == selected) {
				g.fillRect(x + 2, y + 2, width - 3, rowHeight - 3);
				g.setColor(0xffffff);
			}
			g.drawString(items[i], x + 6, y + 2, Graphics.TOP | Graphics.LEFT);
			g.setColor(0x0e5801);
		}
	}
}
