package com.evriza.mcall2.entity;

import java.util.ArrayList;

/** A folder of the local album: its name, a path that identifies it and its pictures and videos. */
public class Folder {
    public String name;
    public String path;
    private final ArrayList<MediaBean> medias = new ArrayList<>();

    public Folder(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public ArrayList<MediaBean> getMedias() {
        return medias;
    }

    public void addMedias(MediaBean media) {
        medias.add(media);
    }
}
