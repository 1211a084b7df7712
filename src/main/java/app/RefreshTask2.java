package app;

import java.util.TimerTask;

/**
 * Timer task that forwards every run to PersonalDetailsCanvas.tick().
 */
final class RefreshTask2 extends TimerTask {
    private PersonalDetailsCanvas canvas;

    public RefreshTask2(PersonalDetailsCanvas canvas)
    {
        this.canvas = canvas;
    }

    public final void run()
    {
        canvas.tick();
    }
}
