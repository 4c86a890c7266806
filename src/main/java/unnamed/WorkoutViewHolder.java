/*
 * Row holder that looks up its four views by id once, in the constructor. The title and subtitle
 * views are final, while the icon and action image fields stay public and reassignable.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import rennodex.feeltheburn.burnfatworkout.R;

public class WorkoutViewHolder extends BaseViewHolder {
  final public TextView titleView;
  final public TextView subtitleView;
  public ImageView iconView;
  public ImageView actionView;

  public WorkoutViewHolder(View root) {
    super(root);
    titleView = root.findViewById(R.id.tv_title);
    subtitleView = root.findViewById(R.id.tv_descrip);
    iconView = root.findViewById(R.id.img);
    actionView = root.findViewById(R.id.img_lock);
  }
}
