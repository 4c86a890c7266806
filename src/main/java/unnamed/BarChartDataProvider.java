package unnamed;

/**
 * Data source for bar charts: exposes the bar data and switches for value labels, highlighting,
 * inversion and grid drawing.
 */
public interface BarChartDataProvider extends ChartDataProvider {

    BarChartData getBarData();

    boolean isDrawValuesEnabled();

    boolean isHighlightEnabled();

    boolean isInvertedEnabled();

    boolean isDrawGridEnabled();
}
