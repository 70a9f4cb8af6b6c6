package com.evriza.mcall2.entity;

/** The local album picker's state shared by its screen and folder list. */
public class PickerConfig {
    /** Index of the folder being shown (0 is all media). */
    public static int folderSelectIndex = 0;
}
