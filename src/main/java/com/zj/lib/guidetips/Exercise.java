/*
 * Serializable record for one exercise, filled field by field by the loader, which then calls
 * parseMuscleIds so that muscleIds follows muscle. isTimeBased and isTimeUnit derive flags from
 * classId, muscleIds and unit.
 */
package com.zj.lib.guidetips;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Exercise implements Serializable {

    /**
     * id
     */
    public int id;
    /**
     * 动作名称
     */
    public String name;
    /**
     * 简述
     */
    public String introduce;

    /**
     * 单位
     */
    public String unit;

    /**
     * 图片路径
     */
    public String imagePath;

    /**
     * 视频地址
     */
    public String videoUrl;

    /**
     * 是否是左右动作
     */
    public boolean alternation;

    /**
     * 速度
     */
    public int speed;

    /**
     * The loader reads this from wmspeed and uses 1000 when the key is absent or 0, just as speed
     * becomes 1000 when it is 0.
     */
    public int wmSpeed;

    /**
     * 部位
     */
    public String muscle;

    /**
     * Derived from muscle by parseMuscleIds and null until that is called.
     */
    public List<Integer> muscleIds;

    /**
     * 类型
     */
    public int classId;

    /**
     * 替换动作
     */
    public List<Integer> replaceActions;

    /**
     * 组合动作
     */
    public List<Integer> groupActions;

    /**
     * 提示列表
     */
    public List<CoachTip> coachTips;

    public List<PlaySpeed> manPlaySpeeds = new ArrayList<>();

    public List<PlaySpeed> womanPlaySpeeds = new ArrayList<>();

    /**
     * hasKaluli tells a real kaluli of 0 apart from an absent one, since both leave this field at
     * 0.
     */
    public double kaluli;
    public boolean hasKaluli;

    public double manKaluli;
    public double womanKaluli;

    public int etype;

    /**
     * 是否是时间类
     */
    public boolean isTimeBased() {
        // classId 0 defers to muscleIds and is true only if the list holds 5. classId 8 is always
        // true. Every other classId is false, and so is 0 with a null or empty list.
        if (classId == 0) {
            if (muscleIds != null && muscleIds.size() > 0) {
                return muscleIds.contains(5);
            } else {
                return false;
            }
        } else if (classId == 8) {
            return true;
        }
        return false;
    }

    /**
     * 单位是否是时间
     */
    public boolean isTimeUnit() {
        // True only for exactly "s", so "S" or "sec" give false.
        return !TextUtils.isEmpty(unit) && TextUtils.equals("s", unit);
    }

    /**
     * Replaces muscleIds on each call. A null or empty muscle yields an empty list.
     */
    public void parseMuscleIds() {
        muscleIds = new ArrayList<>();
        // "-1" is matched whole because splitting it on "-" would give ["", "1"] and store 1
        // instead of -1.
        if (TextUtils.equals("-1", muscle)) {
            muscleIds.add(-1);
        } else if (!TextUtils.isEmpty(muscle)) {
            String[] muscleIdsStr = muscle.split("-");
            if (muscleIdsStr != null && muscleIdsStr.length > 0) {
                for (String part : muscleIdsStr) {
                    // Blank and non-digit parts are skipped, so "3--x-12" gives [3, 12].
                    if (!TextUtils.isEmpty(part) && TextUtils.isDigitsOnly(part)) {
                        int muscleId = Integer.parseInt(part);
                        muscleIds.add(muscleId);
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        return "ExerciseVo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", introduce='" + introduce + '\'' +
                ", unit='" + unit + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", alternation=" + alternation +
                ", speed=" + speed +
                ", wmSpeed=" + wmSpeed +
                ", coachTips=" + coachTips +
                '}';
    }
}
