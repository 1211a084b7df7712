/*
 * Splits text at spaces into lines whose width in the given font stays under the given width.
 * wrap() fills the vector that getLines() returns, so getLines() returns null before the first
 * wrap.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;

public final class TextWrapper
{
    private String text = "";
    private Font font;
    private int width;
    private Vector lines;

    public final void wrap(String txt, int iWidth, Font f)
    {
        text = txt;
        width = iWidth;
        font = f;

        System.gc();

        lines = new Vector();
        int spaceChar = text.indexOf(' ');
        String line = "";
        
        while(spaceChar != -1)
        {
            String word = text.substring(0, spaceChar);
            text = text.substring(spaceChar+1);
            // A token that is just a newline character ends the current line without being added
            // itself.
            if(word.equalsIgnoreCase("\n"))
            {
               lines.addElement(line);
               line = "";
               spaceChar = text.indexOf(' ');
               continue;
            }
            // The trailing space counts toward the width test.
            if(font.stringWidth(line + word + " ") < width)
            {
                line += word + " ";
            }
            else
            {
                lines.addElement(line);
                line = "";
                if(font.stringWidth(line + word + " ") < width)
                {
                    line += word + " ";
                }
            }
            spaceChar = text.indexOf(' ');
        }
    }

    public final Vector getLines()
    {
        return lines;
    }
}
