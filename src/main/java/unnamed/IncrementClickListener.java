/*
 * Adds 5 to the owner's count on each click and shows the new value.
 */
package unnamed;

import android.view.View;

class IncrementClickListener implements View.OnClickListener {
        IncrementClickListener(CounterHost owner) {
            this.owner=owner;
        }
        final CounterHost owner;

        @Override
        public void onClick(View view) {
            // The limit is checked before adding, so a count of 8 with a maxCount of 10 becomes
            // 13.
            if (owner.count < owner.maxCount) {
                owner.count += 5;
                owner.display.setText("" + owner.count);
            }
        }
    }
