/*
 * Serves two roles through its constructors. One opens a preview with selectable items, a start
 * index and a delete-button flag; the others return result image paths with a delete flag. Each
 * constructor leaves the other role's fields at their defaults, so list references not passed in
 * stay null.
 */
package com.evriza.mcall2.entity.event;

import com.evriza.mcall2.entity.SelectImageItem;

import java.util.ArrayList;

public class ImagePreviewEvent {
    public boolean isShowDelete;
    public int initPosition;
    public ArrayList<SelectImageItem> imageItems;
    public boolean isResult;
    public ArrayList<String> resultImages;
    public boolean isDelete;
    public int imChatType;

    public ImagePreviewEvent(boolean isShowDelete, int initPosition, ArrayList<SelectImageItem> imageItems) {
        this.isShowDelete = isShowDelete;
        this.initPosition = initPosition;
        this.imageItems = imageItems;
    }

    public ImagePreviewEvent(boolean isResult, ArrayList<String> resultImages, boolean isDelete) {
        this.isResult = isResult;
        this.resultImages = resultImages;
        this.isDelete = isDelete;
    }

    /**
     * Same as the three-argument result form, but also records imChatType, which otherwise stays
     * 0.
     */
    public ImagePreviewEvent(boolean isResult, ArrayList<String> resultImages, boolean isDelete, int imChatType) {
        this.isResult = isResult;
        this.resultImages = resultImages;
        this.isDelete = isDelete;
        this.imChatType = imChatType;
    }
}
