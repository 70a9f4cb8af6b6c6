/*
 * Holds search text and an integer search type. The constructor takes the type first and then the
 * content, the reverse of the field order.
 */
package com.evriza.mcall2.entity.event;

/**
 * Description:搜索事件
 */
public class SearchEvent {
    public String searchContent;
    public int searchType;

    public SearchEvent( int searchType,String searchContent) {
        this.searchContent = searchContent;
        this.searchType = searchType;
    }
}
