/*
 * Holds an int DataIntergify value and a list of introduction items, each a title and content
 * string pair; the int is 0 and the list null until set.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class ApplyVolunteer {

    private int DataIntergify;
    private List<IntroduceBean> Introduce;

    public int getDataIntergify() {
        return DataIntergify;
    }

    public List<IntroduceBean> getIntroduce() {
        return Introduce;
    }

    public void setDataIntergify(int DataIntergify) {
        this.DataIntergify = DataIntergify;
    }

    public void setIntroduce(List<IntroduceBean> Introduce) {
        this.Introduce = Introduce;
    }

    /**
     * Each item pairs a Title with its Content, and both start null.
     */
    public static class IntroduceBean {

        private String Title;
        private String Content;

        public String getContent() {
            return Content;
        }

        public String getTitle() {
            return Title;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }
}
