package app;

import java.util.TimerTask;

//-------------------------------------------------
//--------------Refresh Task for Timer
//-------------------------------------------------

 final class RefreshTask extends TimerTask {
    private TemperatureChart bpc;

    public RefreshTask(TemperatureChart bpc) {
        this.bpc = bpc;
    }

    /**
     * Runs on the timer thread, so refresh and its repaint are called off the UI thread.
     */
    public final void run() {
        bpc.refresh();
    }
}
