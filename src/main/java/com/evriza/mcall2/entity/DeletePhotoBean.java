/*
 * Wraps a list of photo data items and keeps the list reference passed to the constructor.
 */
package com.evriza.mcall2.entity;

import com.evriza.mcall2.entity.bean.UserPhoto;

import java.util.List;

public class DeletePhotoBean {
    public List<UserPhoto.OnlyOneDataBean> data;

    public DeletePhotoBean(List<UserPhoto.OnlyOneDataBean> data) {
        this.data = data;
    }
}
