package com.evriza.mcall2.entity;

import java.util.ArrayList;
import java.util.List;

/** A folder of the image selector: its name, path, cover image and images. */
public class FolderItem {
    public String name;
    public String path;
    public String coverImagePath;
    public List<SelectImageItem> mImages = new ArrayList<>();

    public FolderItem(String name, String path, String coverImagePath) {
        this.name = name;
        this.path = path;
        this.coverImagePath = coverImagePath;
    }

    public void addImageItem(SelectImageItem imageItem) {
        mImages.add(imageItem);
    }

    public int getNumOfImages() {
        return mImages.size();
    }
}
