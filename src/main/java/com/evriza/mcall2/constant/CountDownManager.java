package com.evriza.mcall2.constant;

/**
 * Holds the seconds the home pages wait before they ask for the recommended-user popup; closing
 * the popup starts a new wait.
 */
public class CountDownManager {
    private static CountDownManager instance;
    private long pushDownTime = 10;

    private CountDownManager() {
    }

    public static synchronized CountDownManager getInstance() {
        if (instance == null) {
            instance = new CountDownManager();
        }
        return instance;
    }

    public long getPushDownTime() {
        return pushDownTime;
    }

    public void startDownTime(int seconds) {
        pushDownTime = seconds;
    }
}
