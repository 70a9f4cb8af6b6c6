package com.evriza.mcall2.entity.bean;

/**
 * One line of the live room's rolling ranking notes: its type (0 the rank, else a note), text and whether it shows.
 */
public class LiveRankingBean {
    private int type;
    private String content;
    private boolean show;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public boolean isShow() {
        return show;
    }
}
