/*
 * Shows exercise metadata in a ListView and keeps scroll position and category across recreation.
 * setUpViews starts a thread running LoadExercisesRunnable, binds ExerciseListAdapter to the items
 * list with the progress bar as empty view, and posts RestoreScrollRunnable after 200 ms.
 * getExercisesForCategory maps the free workout action ids to ActionMeta entries from
 * loadGuideTips. scrollPos and lastCategory go into the saved Bundle and are read back in
 * onCreate.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.base.BaseSupportFragment;
import com.cylalor.thirtydaylib.utils.WorkoutVideoPaths;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class ExerciseListFragment extends BaseSupportFragment {
    private BaseListAdapter<ActionMeta> adapter;
    ListView listView;
    private LinearLayout progressBar;
    int scrollPos;
    int lastCategory;

    ArrayList<ActionMeta> items = new ArrayList();

    /**
     * Returns an empty list when the fragment is not attached. The category's levels only set how
     * many times the id set is merged, and an id with no entry in the guide tips map adds a null
     * element.
     */
    final ArrayList<ActionMeta> getExercisesForCategory(int category) {
        if (!isAdded()) {
            return new ArrayList<>();
        }
        ArrayList<ActionMeta> list = new ArrayList<>();
        ArrayList<LevelInfo> levels = ThirtyDayManager.getInstance(getActivity().getApplicationContext()).categories.get(category).levels;
        HashMap metaById = new HashMap<>();
        HashMap actionIds = new HashMap<>();
        // the same id set is merged once for every action of the category
        for (int i = 0; i < levels.size(); i++) {
            // putAll replaces by key, so repeating it leaves one entry per id; a category with no
            // levels leaves the map empty and the result empty.
            actionIds.putAll(ThirtyDayManager.getInstance(getActivity().getApplicationContext()).parseActionIds(WorkoutVideoPaths.getFree(getActivity())));
        }
        HashMap allMeta = ThirtyDayManager.getInstance(getActivity().getApplicationContext()).loadGuideTips();
        for (Integer id : (Set<Integer>) actionIds.keySet()) {
            metaById.put(id, allMeta.get(id));
        }
        // Order follows HashMap iteration of the ids, not any level or category order.
        for (Integer id : (Set<Integer>) metaById.keySet()) {
            list.add((ActionMeta) metaById.get(id));
        }
        return list;
    }

    Handler handler = new RefreshHandler(this);

    @Override 
    public void onCreate(Bundle bundle) {
        // A stored 0 is treated as absent, so a saved position or category of 0 leaves the field
        // as it is.
        if (bundle != null) {
            try {
                int savedScrollPos = bundle.getInt("scrollPos");
                if (savedScrollPos != 0) {
                    scrollPos = savedScrollPos;
                }
                int savedCategory = bundle.getInt("lastCategory");
                if (savedCategory != 0) {
                    lastCategory = savedCategory;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onCreate(bundle);
    }

    @Override 
    public void onSaveInstanceState(Bundle bundle) {
        // Before views exist, nothing from this fragment is written to the Bundle.
        if (listView == null) {
            return;
        }
        try {
            // Position 0 is not written, which matches onCreate ignoring 0 on restore.
            if (listView.getFirstVisiblePosition() != 0) {
                bundle.putInt("scrollPos", listView.getFirstVisiblePosition());
            }
            bundle.putInt("lastCategory", lastCategory);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onSaveInstanceState(bundle);
    }

    /**
     * Needs findViews to have run, since listView and progressBar are used directly. The progress
     * bar shows whenever the adapter has no rows.
     */
    final void setupAdapter() {
        if (!isAdded()) {
            return;
        }
        adapter = new ExerciseListAdapter(this, getActivity(), items, R.layout.td_item_exercise_list_2);
        listView.setEmptyView(progressBar);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ExerciseItemClickListener(this));
    }

    public void setLastCategory(int category) {
        lastCategory = category;
    }

    @Override // BaseSupportFragment
    protected String getFragmentName() {
        return "ExerciseListFragment";
    }

    @Override // BaseSupportFragment
    public void findViews() {
        listView = (ListView) findView(R.id.listview);
        progressBar = (LinearLayout) findView(R.id.progressbar);
    }

    @Override // BaseSupportFragment
    public int getLayoutId() {
        return R.layout.td_fragment_exercise_list;
    }

    @Override // BaseSupportFragment
    public void setUpViews() {
        // The loader thread runs alongside setupAdapter; the Handler is tied to the calling
        // thread's looper, so the scroll restore runs there 200 ms later.
        new Thread(new LoadExercisesRunnable(this)).start();
        setupAdapter();
        new Handler().postDelayed(new RestoreScrollRunnable(this), 200L);
    }
}
