/*
 * Holds two task lists, daily and novice, inside one nested OnlyOneDataBean. Each list holds
 * entries with an id, a name, a reward message, a result code, a type code and a URL. Reaching a
 * task takes two calls: getOnlyOneData(), then getDailyTaskList() or getNoviceTaskList(). Either
 * call can return null if that level was never set, and nothing here sorts, filters or links the
 * two lists.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class MyTaskBean {

    /**
     * This is null until set, so callers must check it before asking for either list.
     */
    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {
        /**
         * The two lists are independent: nothing here keeps a task out of both or checks for
         * repeated AutoID values.
         */
        private List<DailyTaskListBean> DailyTaskList;
        private List<NoviceTaskListBean> NoviceTaskList;

        public List<DailyTaskListBean> getDailyTaskList() {
            return DailyTaskList;
        }

        public void setDailyTaskList(List<DailyTaskListBean> DailyTaskList) {
            this.DailyTaskList = DailyTaskList;
        }

        public List<NoviceTaskListBean> getNoviceTaskList() {
            return NoviceTaskList;
        }

        public void setNoviceTaskList(List<NoviceTaskListBean> NoviceTaskList) {
            this.NoviceTaskList = NoviceTaskList;
        }

        /**
         * Daily entries have the same six fields as NoviceTaskListBean, but the two are separate
         * types. A List<DailyTaskListBean> cannot stand in for a List<NoviceTaskListBean>, so
         * shared display code must handle each type or copy between them.
         */
        public static class DailyTaskListBean {

            private int AutoID;
            private String RewardMsg;
            private String TaskName;
            /**
             * TaskResult and TaskType are raw ints that read 0 when unset, and this class gives no
             * meaning to any value.
             */
            private int TaskResult;
            private int TaskType;
            private String Url;

            public int getAutoID() {
                return AutoID;
            }

            public void setAutoID(int AutoID) {
                this.AutoID = AutoID;
            }

            public String getRewardMsg() {
                return RewardMsg;
            }

            public void setRewardMsg(String RewardMsg) {
                this.RewardMsg = RewardMsg;
            }

            public String getTaskName() {
                return TaskName;
            }

            public void setTaskName(String TaskName) {
                this.TaskName = TaskName;
            }

            public int getTaskResult() {
                return TaskResult;
            }

            public void setTaskResult(int TaskResult) {
                this.TaskResult = TaskResult;
            }

            public int getTaskType() {
                return TaskType;
            }

            public void setTaskType(int TaskType) {
                this.TaskType = TaskType;
            }

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }
        }

        /**
         * Has the same field set as DailyTaskListBean, but a change to one entry type is not
         * carried over to the other, so the two must be edited together to stay alike.
         */
        public static class NoviceTaskListBean {

            private int AutoID;
            private String RewardMsg;
            private String TaskName;
            private int TaskResult;
            private int TaskType;
            private String Url;

            public int getAutoID() {
                return AutoID;
            }

            public void setAutoID(int AutoID) {
                this.AutoID = AutoID;
            }

            public String getRewardMsg() {
                return RewardMsg;
            }

            public void setRewardMsg(String RewardMsg) {
                this.RewardMsg = RewardMsg;
            }

            public String getTaskName() {
                return TaskName;
            }

            public void setTaskName(String TaskName) {
                this.TaskName = TaskName;
            }

            public int getTaskResult() {
                return TaskResult;
            }

            public void setTaskResult(int TaskResult) {
                this.TaskResult = TaskResult;
            }

            public int getTaskType() {
                return TaskType;
            }

            public void setTaskType(int TaskType) {
                this.TaskType = TaskType;
            }

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }
        }
    }
}
