package com.evriza.mcall2.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** The image selector's folders, shared by its screen and folder list, and the folder chosen. */
public class FolderListContent {

    public static final List<FolderItem> FOLDERS = new ArrayList<>();
    public static int selectedFolderIndex = 0;
    private static FolderItem selectedFolder;

    public static void addItem(FolderItem item) {
        FOLDERS.add(item);
    }

    /** The folder with this path, or null. */
    public static FolderItem getItem(String folderPath) {
        for (FolderItem item : FOLDERS) {
            if (TextUtils.equals(item.path, folderPath)) {
                return item;
            }
        }
        return null;
    }

    public static void setSelectedFolder(FolderItem folder, int index) {
        selectedFolder = folder;
        selectedFolderIndex = index;
    }

    /** The folder chosen last, or the one at selectedFolderIndex when none was chosen. */
    public static FolderItem getSelectedFolder() {
        if (selectedFolder == null && selectedFolderIndex < FOLDERS.size()) {
            return FOLDERS.get(selectedFolderIndex);
        }
        return selectedFolder;
    }

    public static void clear() {
        FOLDERS.clear();
        selectedFolder = null;
        selectedFolderIndex = 0;
    }
}
