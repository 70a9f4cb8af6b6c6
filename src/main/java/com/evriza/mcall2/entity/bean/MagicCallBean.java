/*
 * Wraps a single OnlyOneDataBean that carries an amount as text, a free count, a per-use amount as
 * text and a list of content entries. Each entry has an ID, content and a selection flag. None of
 * these classes implements Serializable, so they cannot be passed where a serializable value is
 * required.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class MagicCallBean {
    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean onlyOneData) {
        OnlyOneData = onlyOneData;
    }

    public static class OnlyOneDataBean {

        /**
         * CanUseCash and OnceMoney are Strings. Arithmetic or comparison needs a parse first, and
         * a non-numeric value only fails at that parse, not here.
         */
        private String CanUseCash;
        private List<DataBean> Data;
        private int FreeCount;
        private String OnceMoney;

        public String getCanUseCash() {
            return CanUseCash;
        }

        public void setCanUseCash(String canUseCash) {
            CanUseCash = canUseCash;
        }

        public List<DataBean> getData() {
            return Data;
        }

        public void setData(List<DataBean> data) {
            Data = data;
        }

        public int getFreeCount() {
            return FreeCount;
        }

        public void setFreeCount(int freeCount) {
            FreeCount = freeCount;
        }

        public String getOnceMoney() {
            return OnceMoney;
        }

        public void setOnceMoney(String onceMoney) {
            OnceMoney = onceMoney;
        }

        public static class DataBean {

            private String Content;
            private String ID;
            /**
             * The only field with an initializer. Each new entry starts unselected until
             * setSelect(true) is called.
             */
            private boolean select=false;

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String content) {
                Content = content;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }
        }
    }

}
