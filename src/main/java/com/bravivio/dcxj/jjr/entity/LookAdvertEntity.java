/*
 * Serializable response of advert score records: a total score string and a wrapper whose list
 * field holds one ListBean per record. Each record holds a premises image path, premises name,
 * advert text, a score date-time string and an int score, and builds a full image URL from its
 * path. The records are reached through getList().getList(), and either level may be null.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;
import java.util.List;

public class LookAdvertEntity implements Serializable {
    /**
     * As in the inviter response, the total is a String while item scores are ints, so a total
     * computed from the list must be parsed or formatted before it is compared with this value.
     */
    private String allScore;
    private ListBeanX list;

    public String getAllScore() {
        return allScore;
    }

    public void setAllScore(String allScore) {
        this.allScore = allScore;
    }

    public ListBeanX getList() {
        return list;
    }

    public void setList(ListBeanX list) {
        this.list = list;
    }

    public static class ListBeanX implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private String premisesImage;
            private String premisesName;
            private String premisesAdvert;
            private String scoreDateTime;
            private int score;

            public String getPremisesImage() {
                return premisesImage;
            }

            public void setPremisesImage(String premisesImage) {
                this.premisesImage = premisesImage;
            }

            public String getPremisesName() {
                return premisesName;
            }

            public void setPremisesName(String premisesName) {
                this.premisesName = premisesName;
            }

            public String getPremisesAdvert() {
                return premisesAdvert;
            }

            public void setPremisesAdvert(String premisesAdvert) {
                this.premisesAdvert = premisesAdvert;
            }

            public String getScoreDateTime() {
                return scoreDateTime;
            }

            public void setScoreDateTime(String scoreDateTime) {
                this.scoreDateTime = scoreDateTime;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            /**
             * Joins the fixed file-server base and premisesImage directly, so a null path yields
             * the base plus the text null.
             */
            public String getPremisesImageUrl() {
                return "https://files.example/" + premisesImage;
            }
        }
    }
}
