/*
 * Carries what a media preview screen needs: the media list, the index to open at, a selection
 * limit with the items already selected, and flags for showing edit controls and a save button.
 * The three constructors fill different subsets, and any field a constructor skips keeps its Java
 * default.
 */
package com.evriza.mcall2.entity.event;

import com.evriza.mcall2.entity.MediaBean;

import java.util.ArrayList;

/**
 * Description: 预览图片EventBus
 */
public class MediaPreViewEvent {
    public int initPosition;
    public ArrayList<MediaBean> mediaBeanList;
    public int maxSelect;
    public ArrayList<MediaBean> selectList;
    public boolean isShowEditView;
    public boolean isShowSaveBtn;

    public MediaPreViewEvent(int position, ArrayList<MediaBean> list, int max, ArrayList<MediaBean> selected, boolean showEditView, boolean showSaveBtn) {
        this.initPosition = position;
        this.mediaBeanList = list;
        this.maxSelect = max;
        this.selectList = selected;
        this.isShowEditView = showEditView;
        this.isShowSaveBtn = showSaveBtn;
    }

    /**
     * Leaves maxSelect at 0, selectList null and isShowSaveBtn false, so a receiver cannot assume
     * a selection list exists.
     */
    public MediaPreViewEvent(int position, ArrayList<MediaBean> list, boolean showEditView) {
        this.initPosition = position;
        this.mediaBeanList = list;
        this.isShowEditView = showEditView;
    }

    public MediaPreViewEvent(int position, ArrayList<MediaBean> list, boolean showEditView, boolean showSaveBtn) {
        this.initPosition = position;
        this.mediaBeanList = list;
        this.isShowEditView = showEditView;
        this.isShowSaveBtn = showSaveBtn;
    }
}
