/*
 * Serializable exercise list entry holding an action id, a time value, a unit string and type
 * flags, with a JSON round trip through toJson and the JSONObject constructor. The unit decides
 * how time is read: getUnitType maps it to a code, and isTimeBased is true only for code 0. Only
 * actionId, time, unit, actype and itemType go into JSON, so restTime, enabled and category are
 * lost in a round trip.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class ExerciseItem2 implements Serializable {
    /**
     * Defaults to 1; the two-argument and three-argument constructors leave it at that value.
     */
    public int itemType = 1;
    public int actionId;
    public int time;
    public String unit;
    public int actype;
    public boolean enabled;
    /**
     * Category rows of an exercise list (itemType 0): which section title they show.
     */
    public int category;
    private int restTime;

    public ExerciseItem2() {
    }

    public void setRestTime(int value) {
        this.restTime = value;
    }

    public int getRestTime() {
        // A rest time of 0 counts as unset and is reported as 10. For example, setRestTime(0)
        // gives 10 and setRestTime(25) gives 25; negative values are returned as they are.
        if (this.restTime == 0)
            return 10;
        return this.restTime;
    }

    public boolean isTimeBased() {
        // True only for a unit of exactly "s". The compare is case-sensitive, so "S" gives code 1
        // and is not time-based.
        return getUnitType() == 0;
    }


    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("actionId", actionId);
            json.put("time", time);
            json.put("unit", this.unit);
            json.put("actype", actype);
            json.put("itemType", this.itemType);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return json;
    }

    //单位为"s"返回0，单位为"undefine"返回2，其他返回1
    public int getUnitType() {
        if (this.unit != null) {
            // An empty unit is handled the same way as null and unknown units: all give 1.
            if (TextUtils.equals(this.unit, "")) {
                return 1;
            } else if (TextUtils.equals(this.unit, "s")) {
                return 0;
            } else if (TextUtils.equals(this.unit, "undefine"))
                return 2;
        }
        return 1;
    }

    public ExerciseItem2(int actionId, int time) {
        this.actionId = actionId;
        this.time = time;
    }

    public ExerciseItem2(int actionId, int time, String unit) {
        this.actionId = actionId;
        this.time = time;
        this.unit = unit;
    }

    public ExerciseItem2(JSONObject jsonObj) {
        try {
            // getInt throws when actionId or time is missing. The catch then leaves every field
            // not yet set at its default: if time is missing, time stays 0, unit null, actype 0
            // and itemType 1 from the field initializer.
            this.actionId = jsonObj.getInt("actionId");
            this.time = jsonObj.getInt("time");
            // "unit" may be missing (toJson omits a null unit); it is then read back as null.
            this.unit = jsonObj.optString("unit", null);
            this.actype = jsonObj.optInt("actype", 0);
            this.itemType = jsonObj.optInt("itemType", 1);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
