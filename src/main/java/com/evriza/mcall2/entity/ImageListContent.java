package com.evriza.mcall2.entity;

import java.util.ArrayList;

/**
 * The image selector's shown images and the paths picked so far, shared by its screen and
 * preview; cameraItem is the "take a photo" cell shown first.
 */
public class ImageListContent {

    public static final ArrayList<SelectImageItem> IMAGES = new ArrayList<>();
    public static final ArrayList<String> SELECTED_IMAGES = new ArrayList<>();
    public static final SelectImageItem cameraItem = new SelectImageItem("");
    /** Set when a pick was refused because the most allowed were already picked. */
    public static boolean bReachMaxNumber = false;

    public static void addItem(SelectImageItem item) {
        IMAGES.add(item);
    }

    public static boolean isImageSelected(String path) {
        return SELECTED_IMAGES.contains(path);
    }

    /** Picks the path, or unpicks it when it was picked. */
    public static void toggleImageSelected(String path) {
        if (!SELECTED_IMAGES.remove(path)) {
            SELECTED_IMAGES.add(path);
        }
    }

    public static void clear() {
        IMAGES.clear();
        SELECTED_IMAGES.clear();
        bReachMaxNumber = false;
    }
}
