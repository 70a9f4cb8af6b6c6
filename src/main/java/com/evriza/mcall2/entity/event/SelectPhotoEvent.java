/*
 * Reports one MediaBean with a selection flag. The constructor takes the flag first and the media
 * item second.
 */
package com.evriza.mcall2.entity.event;

import com.evriza.mcall2.entity.MediaBean;

public class SelectPhotoEvent {
    public boolean isSelected = false;
    public MediaBean selectMediaBean;

    public SelectPhotoEvent(boolean isSelected,MediaBean selectPhoto) {
         this.selectMediaBean = selectPhoto;
        this.isSelected = isSelected;
    }
}
