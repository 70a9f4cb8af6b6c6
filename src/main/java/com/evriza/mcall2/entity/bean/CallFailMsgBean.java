/*
 * Holds four flat values for a failed call message: a meter number, an int line type, a window
 * message string and an int order ID. The class has plain accessors only.
 */
package com.evriza.mcall2.entity.bean;

public class CallFailMsgBean {

    private String FromMeterNo;
    private int LineType;
    private String NetShowWindowMsg;
    /**
     * An int, so an absent value reads as 0 rather than null.
     */
    private int OrderID;

    public String getFromMeterNo() {
        return FromMeterNo;
    }

    public void setFromMeterNo(String FromMeterNo) {
        this.FromMeterNo = FromMeterNo;
    }

    public int getLineType() {
        return LineType;
    }

    public void setLineType(int LineType) {
        this.LineType = LineType;
    }

    public String getNetShowWindowMsg() {
        return NetShowWindowMsg;
    }

    public void setNetShowWindowMsg(String NetShowWindowMsg) {
        this.NetShowWindowMsg = NetShowWindowMsg;
    }

    public int getOrderID() {
        return OrderID;
    }

    public void setOrderID(int OrderID) {
        this.OrderID = OrderID;
    }
}
