/*
 * Serializable response for invited people: a total score string at the top, then a wrapper object
 * whose own list field holds one PersonEntity per invitee. Reading the people takes two steps,
 * getList().getList(), and either level may be null when absent. Each person carries an image
 * path, name, phone, a date-time string, a member id and a score, and can turn the image path into
 * a full URL.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;
import java.util.List;

public class InviterEntity implements Serializable {
    /**
     * The total score is a String while each person's score is an int, so a sum over the list has
     * to be parsed or formatted before it can be compared with this value.
     */
    private String allScore;
    private InviterPersonEntity list;

    public String getAllScore() {
        return allScore;
    }

    public void setAllScore(String allScore) {
        this.allScore = allScore;
    }

    public InviterPersonEntity getList() {
        return list;
    }

    public void setList(InviterPersonEntity list) {
        this.list = list;
    }

    public static class InviterPersonEntity implements Serializable {
        private List<PersonEntity> list;

        public List<PersonEntity> getList() {
            return list;
        }

        public void setList(List<PersonEntity> list) {
            this.list = list;
        }

        public static class PersonEntity implements Serializable {
            private String brokerImage;
            private String brokerName;
            private String brokerPhone;
            private String brokerDateTime;
            private int memberId;
            private int score;

            public String getBrokerImage() {
                return brokerImage;
            }

            public void setBrokerImage(String brokerImage) {
                this.brokerImage = brokerImage;
            }

            public String getBrokerName() {
                return brokerName;
            }

            public void setBrokerName(String brokerName) {
                this.brokerName = brokerName;
            }

            public String getBrokerPhone() {
                return brokerPhone;
            }

            public void setBrokerPhone(String brokerPhone) {
                this.brokerPhone = brokerPhone;
            }

            public String getBrokerDateTime() {
                return brokerDateTime;
            }

            public void setBrokerDateTime(String brokerDateTime) {
                this.brokerDateTime = brokerDateTime;
            }

            public int getMemberId() {
                return memberId;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            /**
             * Puts the fixed file-server base in front of brokerImage; a null brokerImage produces
             * the base followed by the text null, not a null result.
             */
            public String getBrokerImageUrl() {
                return "https://files.example/" + brokerImage;
            }
        }
    }
}
