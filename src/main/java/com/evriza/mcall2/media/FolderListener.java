/*
 * Callback that receives the folder list built from a media query.
 */
package com.evriza.mcall2.media;

import com.evriza.mcall2.entity.Folder;

import java.util.ArrayList;

public interface FolderListener {
    void onData(ArrayList<Folder> folders);
}
