/*
 * Stand-in for NewbieGuide (com.app.hubert.guide, unserved): builds a guide, a sequence of pages
 * shown over an activity. Unless alwaysShow(true), a guide is shown once per label.
 */
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Starts as "default", and any value is accepted here; NewbieGuide's show() throws
         * IllegalArgumentException when the label is empty or was never set.
         */
        private String label = "default";
        private boolean alwaysShow;
        private final List<GuidePage> pages = new ArrayList<>();

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder alwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        public Controller show() {
            Controller controller = new Controller(activity, label, alwaysShow, pages);
            controller.show();
            return controller;
        }
    }
}
