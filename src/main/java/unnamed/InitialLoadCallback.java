/*
 * Once chart data loads, picks a day index and passes index minus 15 to moveViewToX. It uses
 * dayIndex when nonzero, else lastIndex when firstIndex is not -1, else today's index from
 * getDayIndex.
 */
package unnamed;

// Scrolls the chart so that the chosen day sits 15 positions from the start
class InitialLoadCallback implements WeightChartFragment.LoadCallback {
    final WeightChartFragment fragment;

    InitialLoadCallback(WeightChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded() {
        // Any exception while moving is printed and swallowed, so the chart keeps its position.
        try {
            if (this.fragment.dayIndex != 0) {
                // For example, dayIndex 40 moves the view to x = 25.
                this.fragment.combinedChart.moveViewToX((float) (this.fragment.dayIndex - 15));
            } else if (this.fragment.firstIndex != -1) {
                this.fragment.combinedChart.moveViewToX((float) (this.fragment.lastIndex - 15));
            } else {
                long now = System.currentTimeMillis();
                int index = this.fragment.getDayIndex(now);
                this.fragment.combinedChart.moveViewToX((float) (index - 15));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
