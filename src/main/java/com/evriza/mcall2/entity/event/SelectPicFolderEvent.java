/*
 * Carries a chosen Folder and its index. The no-argument constructor leaves folder null and the
 * index 0, so a null folder is what tells it apart from a real choice at index 0.
 */
package com.evriza.mcall2.entity.event;

import com.evriza.mcall2.entity.Folder;

/**
 * Description:选择图片文件夹
 */
public class SelectPicFolderEvent {
    public Folder folder;
    public int selectFolderIndex = 0 ;

    public SelectPicFolderEvent() {
    }

    public SelectPicFolderEvent(Folder folder , int selectIndex) {
        this.folder = folder;
        this.selectFolderIndex = selectIndex ;
    }
}
