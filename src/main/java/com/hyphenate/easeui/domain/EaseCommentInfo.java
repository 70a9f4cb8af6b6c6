/*
 * Holds one comment's text, an optional gift path, an index kept as a String and an int sub-type;
 * being Serializable, all four fields go through Java serialization.
 */
package com.hyphenate.easeui.domain;

import java.io.Serializable;

/**
 * 保存评论信息
 */

public class EaseCommentInfo implements Serializable {
    private String content;
    private String giftPath;
    private String index;
    private int subType;

    public String getContent() {
        return content;
    }

    public String getGiftPath() {
        return giftPath;
    }

    public String getIndex() {
        return index;
    }

    /**
     * Returns subType: the type accessor pair uses the name type for the subType field.
     */
    public int getType() {
        return subType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGiftPath(String giftPath) {
        this.giftPath = giftPath;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setType(int subType) {
        this.subType = subType;
    }
}
