package app;

import java.util.TimerTask;

/**
 * Timer task that forwards every run to MenuCanvas.tick().
 */
final class TickTask extends TimerTask {
    private MenuCanvas canvas;

    public TickTask(MenuCanvas canvas)
    {
        this.canvas = canvas;
    }

    /**
     * Runs on the Timer's own thread, not the display's event thread.
     */
    public final void run()
    {
        canvas.tick();
    }
}
