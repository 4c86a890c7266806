/*
 * Builds chart data from the list through the chart fragment and installs it on the fragment's
 * combinedChart, showing 30 x values at a time. It then requests a redraw and hands completion to
 * the UI thread through ChartLoadedRunnable.
 */
package unnamed;

import android.util.Log;

import java.util.List;

class ChartDataTask implements Runnable {
    final WeightChartFragment presenter;
    final List dataList;
    final WeightChartFragment.LoadCallback callback;

    ChartDataTask(WeightChartFragment presenter, List dataList, WeightChartFragment.LoadCallback callback) {
        this.presenter = presenter;
        this.dataList = dataList;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {

            final ChartData chartData = presenter.buildChartData(dataList);
            presenter.combinedChart.setData(chartData);
            presenter.combinedChart.setVisibleXRange(30);
            Log.v("XINDEX", "cycleChartFirstDataXIndex = " + presenter.firstIndex + ",cycleChartLastDataXIndex = " + presenter.lastIndex);
            // postInvalidate, unlike invalidate, may be called from a thread other than the UI
            // thread.
            presenter.combinedChart.postInvalidate();
            presenter.activity.runOnUiThread(new ChartLoadedRunnable(this));
        } catch (Exception ex) {
            // Any failure is only printed, so ChartLoadedRunnable is never posted and completion
            // is not signalled.
            ex.printStackTrace();
        }
    }
}
