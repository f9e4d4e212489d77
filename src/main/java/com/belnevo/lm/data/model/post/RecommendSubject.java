package com.belnevo.lm.data.model.post;

/**
 * A recommended topic of the worker circle: its id (used as a page key) and its text.
 */
public class RecommendSubject {

    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
