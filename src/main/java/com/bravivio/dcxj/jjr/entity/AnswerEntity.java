/*
 * Serializable record of one question-and-answer item: an id, a title, an integer answer type, a
 * page-view count and the answer text, each reached through a plain getter and setter.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class AnswerEntity implements Serializable {
    private int id;
    private String title;
    private int answerType;
    /**
     * Like id and answerType, this is a primitive int, so it reads 0 when never set.
     */
    private int pageView;
    private String answer;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAnswerType() {
        return answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public int getPageView() {
        return pageView;
    }

    public void setPageView(int pageView) {
        this.pageView = pageView;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
