/*
 * TimerTask whose every run calls tick() on the PersonalDetailsCanvas given to its constructor.
 */
package app;

import java.util.TimerTask;

final class PersonalDetailsTimerTask extends TimerTask {
    private PersonalDetailsCanvas canvas;

    public PersonalDetailsTimerTask(PersonalDetailsCanvas canvas)
    {
        this.canvas = canvas;
    }

    public final void run()
    {
        canvas.tick();
    }
}
