/*
 * Holds one rule as a Title and Content text pair, each returned exactly as last set, null by
 * default.
 */
package com.evriza.mcall2.entity.bean;

public class FreeTimeRule {

    private String Content;
    private String Title;

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

}
