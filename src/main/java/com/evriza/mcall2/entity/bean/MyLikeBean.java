/*
 * Wraps a single QuestionNaireInfo object under OnlyOneData, which stays null until setOnlyOneData
 * is called.
 */
package com.evriza.mcall2.entity.bean;

import com.evriza.mcall2.entity.QuestionNaireInfo;

public class MyLikeBean {

    private QuestionNaireInfo OnlyOneData;


    public QuestionNaireInfo getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(QuestionNaireInfo onlyOneData) {
        OnlyOneData = onlyOneData;
    }
}
