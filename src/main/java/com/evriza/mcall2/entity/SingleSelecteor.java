package com.evriza.mcall2.entity;

/**
 * One choice of a single-select picker: its id and the text shown.
 */
public class SingleSelecteor {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
