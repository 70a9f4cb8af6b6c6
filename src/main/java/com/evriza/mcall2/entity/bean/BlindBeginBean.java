/*
 * Carries a match result together with a list of connection entries and a list of timed process
 * steps. CurrentStepID points at one of those steps. The outer bean holds no logic, so callers
 * pair CurrentStepID with the ProcessSteps entries themselves.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class BlindBeginBean {

    /**
     * The accessors drop the Is prefix (isMatchSuccess and setMatchSuccess), so JavaBeans-style
     * introspection names this property matchSuccess. It defaults to false when never set.
     */
    private boolean IsMatchSuccess;
    private int WheatPositionType;
    /**
     * An int, while each ProcessStepsBean.StepID is a String, so finding the current step needs a
     * conversion. For example, compare String.valueOf(3) with "3", not 3 with "3".
     */
    private int CurrentStepID;
    /**
     * Both lists stay null until set. The setters keep the passed references, so later changes to
     * those lists show through the getters.
     */
    private List<ApplyListBean> ConnctionList;
    private List<ProcessStepsBean> ProcessSteps;

    public boolean isMatchSuccess() {
        return IsMatchSuccess;
    }

    public void setMatchSuccess(boolean matchSuccess) {
        IsMatchSuccess = matchSuccess;
    }

    public int getWheatPositionType() {
        return WheatPositionType;
    }

    public void setWheatPositionType(int wheatPositionType) {
        WheatPositionType = wheatPositionType;
    }

    public List<ApplyListBean> getConnctionList() {
        return ConnctionList;
    }

    public void setConnctionList(List<ApplyListBean> connctionList) {
        ConnctionList = connctionList;
    }

    public List<ProcessStepsBean> getProcessSteps() {
        return ProcessSteps;
    }

    public void setProcessSteps(List<ProcessStepsBean> processSteps) {
        ProcessSteps = processSteps;
    }

    public int getCurrentStepID() {
        return CurrentStepID;
    }

    public void setCurrentStepID(int currentStepID) {
        CurrentStepID = currentStepID;
    }

    /**
     * Each step carries its own int Status, a DefaultMinute count, and begin and end times. The
     * times are unparsed Strings, and nothing here checks that BeginTime comes before EndTime.
     */
    public static class ProcessStepsBean {

        private String StepID;
        private String StepName;
        private int Status;
        private int DefaultMinute;
        private String BeginTime;
        private String EndTime;

        public String getStepID() {
            return StepID;
        }

        public void setStepID(String stepID) {
            StepID = stepID;
        }

        public String getStepName() {
            return StepName;
        }

        public void setStepName(String stepName) {
            StepName = stepName;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public int getDefaultMinute() {
            return DefaultMinute;
        }

        public void setDefaultMinute(int defaultMinute) {
            DefaultMinute = defaultMinute;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String beginTime) {
            BeginTime = beginTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }
    }
}
