/*
 * When loading finishes, moves the chart to the fragment's firstIndex, or to 0 when it is -1, and
 * syncs the date list.
 */
package unnamed;

class UserLoadCallback implements WeightChartFragment.LoadCallback {
  final WeightChartFragment picker;

  UserLoadCallback(WeightChartFragment picker) {
    this.picker = picker;
  }

  @Override
  public void onLoaded() {
    int startPosition;
    if (picker.firstIndex != -1) {
      picker.moveViewport(picker.firstIndex);
      startPosition = picker.firstIndex;
    } else {
      startPosition = 0;
      picker.moveViewport(startPosition);
    }
    // The date list always uses the same position the viewport moved to.
    picker.operateDateRecycleView(startPosition);
  }
}
