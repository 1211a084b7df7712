package app;

import java.util.TimerTask;

/**
 * Timer task that forwards every run to LogCanvas.tick().
 */
final class LogTimerTask extends TimerTask {
    private LogCanvas canvas;

    public LogTimerTask(LogCanvas canvas)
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
