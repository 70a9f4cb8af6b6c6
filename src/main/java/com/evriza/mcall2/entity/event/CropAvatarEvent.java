/*
 * Event that passes an Android Intent and its request code to a receiver.
 */
package com.evriza.mcall2.entity.event;

import android.content.Intent;

public class CropAvatarEvent {
    public Intent data;
    public int requestCode;
    public CropAvatarEvent(Intent data,int requestCode){
        this.data =data;
        this.requestCode=requestCode;
    }
}
