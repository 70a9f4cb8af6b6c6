package com.evriza.mcall2.media;

import com.evriza.mcall2.entity.Folder;

import java.util.ArrayList;

/** Helpers for the loaders that group media rows into folders. */
public class BaseMediaLoader {

    /** The name of the directory that holds the file at path, e.g. "Camera" for /DCIM/Camera/a.jpg. */
    public String getParent(String path) {
        String[] parts = path.split("/");
        return parts.length >= 2 ? parts[parts.length - 2] : "";
    }

    /** The index of the folder with this name, or -1. */
    public int hasDir(ArrayList<Folder> folders, String dirName) {
        for (int i = 0; i < folders.size(); i++) {
            if (folders.get(i).name.equals(dirName)) {
                return i;
            }
        }
        return -1;
    }
}
