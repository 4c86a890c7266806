/*
 * After the chart loads, moves the viewport to host.firstIndex and selects that index, or uses
 * index 0 when firstIndex is -1.
 */
package unnamed;

class ProgressRestoreCallback implements WeightChartFragment.LoadCallback {
   final WeightChartFragment host;

   ProgressRestoreCallback(WeightChartFragment host) {
      this.host = host;
   }

   @Override
   public void onLoaded() {
      int index = 0;
      if(this.host.firstIndex != -1) {
         this.host.moveViewport(this.host.firstIndex);
         index = this.host.firstIndex;
      } else {
         this.host.moveViewport(0);
      }

      this.host.onSelectIndex(index);
   }
}
