/*
 * Describes sign-in state: a run count in ConstantSignDay, whether today is signed, and a list of
 * per-day entries that each hold Day, IsSign and Score ints. The outer flag is a boolean while
 * each entry's IsSign is an int, and nothing here keeps the flag or the count consistent with the
 * list.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class SignInBean {

    private int ConstantSignDay;
    private boolean TodayIsSign;
    /**
     * Null until setSignList runs, so a caller that iterates it without a null check gets a
     * NullPointerException.
     */
    private List<SignListBean> SignList;

    public int getConstantSignDay() {
        return ConstantSignDay;
    }

    public void setConstantSignDay(int ConstantSignDay) {
        this.ConstantSignDay = ConstantSignDay;
    }

    public boolean isTodayIsSign() {
        return TodayIsSign;
    }

    public void setTodayIsSign(boolean TodayIsSign) {
        this.TodayIsSign = TodayIsSign;
    }

    public List<SignListBean> getSignList() {
        return SignList;
    }

    public void setSignList(List<SignListBean> SignList) {
        this.SignList = SignList;
    }

    public static class SignListBean {

        private int Day;
        private int IsSign;
        private int Score;

        public int getDay() {
            return Day;
        }

        public void setDay(int Day) {
            this.Day = Day;
        }

        public int getIsSign() {
            return IsSign;
        }

        public void setIsSign(int IsSign) {
            this.IsSign = IsSign;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }
    }
}
