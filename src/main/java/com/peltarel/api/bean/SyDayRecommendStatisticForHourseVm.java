/*
 * One row of a daily recommendation statistic: a key, an integer recommendation type, the total
 * for that type, and the statistic time, each with a plain getter and setter.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyDayRecommendStatisticForHourseVm implements Serializable {

    private static final long serialVersionUID = 5522567686574272115L;

    private String Id;//主键

    private int RecommendTypeId;//推荐标签

    /**
     * Starts at 0 when never set, the same value as a real zero count.
     */
    private int RecommendCount;//推荐总量

    /**
     * Kept as a String, so no date format is enforced here; writer and reader must agree on it.
     */
    private String StatTime;//统计时间

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getRecommendTypeId() {
        return RecommendTypeId;
    }

    public void setRecommendTypeId(int recommendTypeId) {
        RecommendTypeId = recommendTypeId;
    }

    public int getRecommendCount() {
        return RecommendCount;
    }

    public void setRecommendCount(int recommendCount) {
        RecommendCount = recommendCount;
    }

    public String getStatTime() {
        return StatTime;
    }

    public void setStatTime(String statTime) {
        StatTime = statTime;
    }
}
