package com.belnevo.lm.data.model.history;

/**
 * A work search the user made: the keyword and when (milliseconds). Stored by greenDAO; id is the row key and stays null
 * until the row is inserted.
 */
public class SearchWorkHistoryData {

    private Long id;
    private long time;
    private String keyword;

    public SearchWorkHistoryData() {
    }

    public SearchWorkHistoryData(Long id, long time, String keyword) {
        this.id = id;
        this.time = time;
        this.keyword = keyword;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
