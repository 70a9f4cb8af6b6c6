package com.evriza.mcall2.entity.bean;

/**
 * The "people who want to know you" push (JSON in the message's data attribute): how many there are.
 */
public class KnowPush {
    private int count;

    public int getCount() {
        return count;
    }
}
