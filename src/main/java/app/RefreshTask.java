/*
 * Timer task that calls refresh on the chart it was given each time its timer fires, so the chart
 * repaints on the timer's schedule.
 */
package app;

import java.util.TimerTask;

//-------------------------------------------------
//--------------Refresh Task for Timer
//-------------------------------------------------

 final class RefreshTask extends TimerTask {
    private TemperatureChart chart;

    public RefreshTask(TemperatureChart chart) {
        this.chart = chart;
    }

    public final void run() {
        chart.refresh();
    }
}
