/*
 * Once chart data has loaded, scrolls the viewport to the fragment's lastIndex, or to 400 when
 * lastIndex is -1, and passes the same value to updateChart.
 */
package unnamed;

class DelayAdjustListener implements WeightChartFragment.LoadCallback {
    final ChartScrollListener owner;

    DelayAdjustListener(ChartScrollListener chartScrollListener) {
        this.owner = chartScrollListener;
    }

    @Override
    public void onLoaded() {
        int lastIndex = owner.chartFragment.lastIndex;
        if (lastIndex != -1) {
            owner.chartFragment.moveViewport(owner.chartFragment.lastIndex);
            lastIndex = owner.chartFragment.lastIndex;
        } else {
            owner.chartFragment.moveViewport(400);
            lastIndex = 400;
        }
        owner.chartFragment.updateChart(lastIndex);
    }
}
