/*
 * Lists every exercise known to GuideTipsLoader, using a progress bar as the list's empty view.
 * The list lives in the static exerciseList, which ActionPreviewActivity reads directly. initViews
 * starts a MissingActionsChecker on a new thread, then wires the adapter and item clicks, and
 * handler refers to a RefreshHandler bound to this activity.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zj.lib.guidetips.Exercise;
import com.zj.lib.guidetips.GuideTipsLoader;
import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.BaseListAdapter;

public class AllExerciseActivity extends BaseActivity {
    /**
     * Shared static list; the adapter and ActionPreviewActivity both use this same object.
     */
    public static ArrayList<Exercise> exerciseList = new ArrayList<>();
    private LinearLayout progressLayout;
    private ListView listView;
    Handler handler = new RefreshHandler(this);

    private BaseListAdapter<Exercise> adapter;

    final void setupList() {
        adapter = new ActionListAdapter(this,
                this, exerciseList, R.layout.td_item_exercise_list_2);
        // The progress layout stays visible while the list has no items.
        listView.setEmptyView(progressLayout);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ActionItemClickListener(this));
    }

    @Override
    public void findViews() {
        listView = findViewById(R.id.listview);
        progressLayout = findViewById(R.id.progressbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.td_fragment_exercise_list;
    }

    @Override
    public void initViews() {
        new Thread(new MissingActionsChecker(this)).start();
        setupList();
    }

    /**
     * Copies the loader's exercises into a list and returns it ordered by id.
     */
    public static ArrayList<Exercise> getExerciseList(Context context) {
        Map<Integer, Exercise> map = GuideTipsLoader.getInstance(context).exercises;
        ArrayList<Exercise> mapList = new ArrayList<>();
        Set<Integer> keys = map.keySet();
        for (Integer id : keys) {
            mapList.add(map.get(id));
        }
        return sortById(mapList);
    }

    private static ArrayList<Exercise> sortById(ArrayList<Exercise> list) {
        ArrayList<Exercise> results = new ArrayList<>();

        HashMap<Integer, Exercise> hashMap = new HashMap<>();
        // A null entry leaves its slot at 0, which sorts first and adds whatever hashMap holds for
        // id 0, or null.
        int[] ids = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            Exercise e = list.get(i);
            if (e != null) {
                hashMap.put(e.id, e);
                ids[i] = e.id;
            }
        }
        // Sorting the ids and then looking each one up gives ascending order, so ids 9, 2, 5
        // become 2, 5, 9. Two exercises that share an id both appear as the later one.
        Arrays.sort(ids);
        for (int id : ids) {
            Exercise e = hashMap.get(id);
            results.add(e);
        }
        return results;
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public String getPageName() {
        return "AllExerciseActivity";
    }
}
