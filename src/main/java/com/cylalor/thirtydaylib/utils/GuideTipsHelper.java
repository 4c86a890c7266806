/*
 * Reads coach tips through the GuideTipsLoader singleton. getGuideTtsItems turns every tip into a
 * VoiceName in ascending key order and records the full tip map on ThirtyDayManager. getGuideTips
 * returns the loader's map of video URLs.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;

import com.zj.lib.guidetips.CoachTip;
import com.zj.lib.guidetips.GuideTipsLoader;
import com.zj.lib.tts.VoiceName;
import com.cylalor.thirtydaylib.ThirtyDayManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GuideTipsHelper {


    /**
     * Returns the text of all coach tips as VoiceNames, ordered by ascending map key and then by
     * list order. If an exception occurs, whatever items were collected so far are returned.
     */
    public static ArrayList<VoiceName> getGuideTtsItems(Context context) {
        ArrayList<Integer> mlist = new ArrayList<>();
        ArrayList<VoiceName> guideItems = new ArrayList<>();
        try {
            Map<Integer, List<CoachTip>> map = GuideTipsLoader.getInstance(context).getAllCoachTips();
            // The map is stored on ThirtyDayManager before any items are built, so it is kept even
            // if building the list fails later.
            ThirtyDayManager.getInstance(context).setGuideTipList(map);
            Iterator<Integer> it = map.keySet().iterator();
            while (it.hasNext()) {
                mlist.add(it.next());

            }
            // Keys are copied and sorted instead of relying on the map's iteration order. For
            // example, keys {3, 1, 2} yield the tips of 1, then 2, then 3.
            Collections.sort(mlist);

            it = mlist.iterator();
            while (it.hasNext()) {
                List<CoachTip> tpis = map.get(it.next());
                for (int i = 0; i < tpis.size(); i++) {
                    CoachTip tip = tpis.get(i);
                    guideItems.add(new VoiceName(tip.getText(), 1));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return guideItems;
    }

    public static Map<Integer, String> getGuideTips(Context context) {
        Map<Integer, String> guideTips;
        GuideTipsLoader uiFullLoader = GuideTipsLoader.getInstance(context);
        guideTips = uiFullLoader.getVideoUrls();
        return guideTips;
    }

}
