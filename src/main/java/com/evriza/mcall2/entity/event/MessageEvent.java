/*
 * A general event made of a message string plus optional payload fields: two string codes, a
 * count, page and item ids, an integer type, an arbitrary object and a finish flag. Each
 * constructor sets the message and one small mix of the others, and the rest stay at Java defaults
 * (null, 0, 0.0, false). The fields are exposed unevenly: secondCode has no setter and so cannot
 * change after construction, while count and id are public fields with getters but no setters.
 */
package com.evriza.mcall2.entity.event;

public class MessageEvent {
    public String message;
    private String code;
    private String secondCode;
    public double count;
    public int pageId;
    public int id;
    private int type;
    private Object mObject;
    private boolean isFinish ;

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public String getCode() {
        return code;
    }

    public double getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public Object getObject() {
        return mObject;
    }

    public int getPageId() {
        return pageId;
    }

    public String getSecondCode() {
        return secondCode;
    }

    public int getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(Object object) {
        mObject = object;
    }

    public MessageEvent() {
    }

    public MessageEvent(String msgEvent) {
        message = msgEvent;
    }

    public MessageEvent(String msgEvent, Object object) {
        this.message = msgEvent;
        this.mObject = object;
    }

    /**
     * A String second argument selects this overload over (String, Object), so the string lands in
     * code and not in the object payload.
     */
    public MessageEvent(String msgEvent, String code) {
        this.message = msgEvent;
        this.code = code;
    }

    public MessageEvent(String msgEvent, String code, int type) {
        this.message = msgEvent;
        this.code = code;
        this.type = type;
    }

    public MessageEvent(String msgEvent, String code, String secondCode) {
        this.message = msgEvent;
        this.code = code;
        this.secondCode = secondCode;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MessageEvent(String msgEvent, double count) {
        this.message = msgEvent;
        this.count = count;
    }

    /**
     * Java picks this overload for an int argument, so new MessageEvent(msg, 5) sets pageId to 5
     * and leaves count at 0.0; pass 5.0 to reach the double constructor.
     */
    public MessageEvent(String msgEvent, int pageId) {
        this.message = msgEvent;
        this.pageId = pageId;
    }

    public MessageEvent(String msgEvent, int pageId, int id) {
        this.message = msgEvent;
        this.pageId = pageId;
        this.id = id;
    }

    public MessageEvent(String msgEvent, boolean isFinish){
        this.message = msgEvent;
        this.isFinish = isFinish ;
    }
}
