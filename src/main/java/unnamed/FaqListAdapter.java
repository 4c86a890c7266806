/*
 * Binds each ExerciseInfo into one row of the layout given to the base adapter: its title goes
 * into tv_title and its subtitle into tv_desc.
 */
package unnamed;

import android.content.Context;

import com.cylalor.thirtydaylib.R;

import java.util.List;

/** The information page's questions: a title and its answer each. */
class FaqListAdapter extends BaseListAdapter<ExerciseInfo> {
    final ExerciseListAdapter2 owner;

    FaqListAdapter(ExerciseListAdapter2 owner, Context context, List<ExerciseInfo> list, int layoutId) {
        super(context, list, layoutId);
        this.owner = owner;
    }

    @Override
    public void convert(ItemViewHolder holder, ExerciseInfo item, int position) {
        holder.setText(R.id.tv_title, item.title);
        holder.setText(R.id.tv_desc, item.subtitle);
    }
}
