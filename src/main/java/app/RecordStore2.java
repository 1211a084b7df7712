package app;

import java.util.TimerTask;

/**
 * Timer task that forwards every run to LogCanvas.tick().
 */
final class RecordStore2 extends TimerTask {
    private LogCanvas canvas;

    public RecordStore2(LogCanvas canvas)
    {
        this.canvas = canvas;
    }

    public final void run()
    {
        canvas.tick();
    }
}
