/*
 * A plain holder for one workout's progress, with a converter to a JSONObject keyed level, day,
 * zone and progress.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The progress (0 to 100) of one workout: its level, day and zone, stored as JSON in the prefs.
 */
public class DayStat {
    public int level;
    public int day;
    public int zone;
    public int progress;

    public DayStat(int level, int day, int zone, int progress) {
        this.level = level;
        this.day = day;
        this.zone = zone;
        this.progress = progress;
    }

    public DayStat(String level, String day, String zone, int progress) {
        // Integer.parseInt throws NumberFormatException for text that is not a whole number, so
        // this constructor fails on such text.
        this(Integer.parseInt(level), Integer.parseInt(day), Integer.parseInt(zone), progress);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // put returns the same object, so the four entries chain. A JSONException is printed,
            // and the object, possibly with fewer entries, is still returned.
            json.put("level", level).put("day", day).put("zone", zone).put("progress", progress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
