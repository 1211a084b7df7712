package app;

import java.util.TimerTask;

/**
 * Timer task that forwards every run to HelpScreen.tick().
 */
final class RepaintTask extends TimerTask {
    private HelpScreen canvas;

    public RepaintTask(HelpScreen canvas)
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
