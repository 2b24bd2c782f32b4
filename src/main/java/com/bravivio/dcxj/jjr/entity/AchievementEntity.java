/*
 * Bundles one achievement view into a serializable bean: two ranks, two ranked lists of
 * AchievementUserRankEntity, an AchievementAllData with the period totals, and two series of
 * Double values. It has no logic; each setter stores the given reference as is, so a list changed
 * by its owner after setting is changed here too, and each getter hands out that same object.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;
import java.util.List;

public class AchievementEntity implements Serializable {
    private int closeDealRank;
    private int lookRank;
    private List<AchievementUserRankEntity> closeDealList;
    private List<AchievementUserRankEntity> lookList;
    private AchievementAllData performance;

    /**
     * The statistics lists hold boxed Double values, so an element may be null, and each list
     * field stays null until its setter is called.
     */
    private List<Double> lookStatistics;

    private List<Double> closeDealStatistics;

    public int getCloseDealRank() {
        return closeDealRank;
    }

    public void setCloseDealRank(int closeDealRank) {
        this.closeDealRank = closeDealRank;
    }

    public int getLookRank() {
        return lookRank;
    }

    public void setLookRank(int lookRank) {
        this.lookRank = lookRank;
    }

    public List<AchievementUserRankEntity> getCloseDealList() {
        return closeDealList;
    }

    public void setCloseDealList(List<AchievementUserRankEntity> closeDealList) {
        this.closeDealList = closeDealList;
    }

    public List<AchievementUserRankEntity> getLookList() {
        return lookList;
    }

    public void setLookList(List<AchievementUserRankEntity> lookList) {
        this.lookList = lookList;
    }

    public AchievementAllData getPerformance() {
        return performance;
    }

    public void setPerformance(AchievementAllData performance) {
        this.performance = performance;
    }

    public List<Double> getLookStatistics() {
        return lookStatistics;
    }

    public void setLookStatistics(List<Double> lookStatistics) {
        this.lookStatistics = lookStatistics;
    }

    public List<Double> getCloseDealStatistics() {
        return closeDealStatistics;
    }

    public void setCloseDealStatistics(List<Double> closeDealStatistics) {
        this.closeDealStatistics = closeDealStatistics;
    }
}
