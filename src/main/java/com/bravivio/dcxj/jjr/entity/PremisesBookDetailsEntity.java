/*
 * Serializable piece of picture-book detail content: an int id, an int type code and a content
 * string, read and written through plain getters and setters with no checks.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class PremisesBookDetailsEntity implements Serializable {
    private int fontId;
    private int type;
    private String content;

    public int getFontId() {
        return fontId;
    }

    public void setFontId(int fontId) {
        this.fontId = fontId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
