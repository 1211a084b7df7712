package app;

import java.util.TimerTask;

/**
 * Timer task that forwards every run to LogEntryCanvas.tick().
 */
final class LogEntryTimerTask extends TimerTask {
    private LogEntryCanvas canvas;

    public LogEntryTimerTask(LogEntryCanvas canvas)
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
