/*
 * Maps one row of the image_data table through ORMLite. The generated id keys the row, and imgtype
 * tells the kinds apart. The img, url and title values are read back as stored; of all the fields,
 * only id and imgtype have setters here.
 */
package com.evriza.mcall2.dao.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One stored image (welcome, ad or popup), told apart by imgtype; see ImageDao.
 */
@DatabaseTable(tableName = "image_data")
public class ImageData {
    /**
     * Left null on a new object; ORMLite fills it when the row is inserted, as generatedId asks.
     */
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField
    private int imgtype;
    @DatabaseField
    private String img;
    @DatabaseField
    private String url;
    @DatabaseField
    private String title;

    public ImageData() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getImgtype() {
        return imgtype;
    }

    public void setImgtype(int imgtype) {
        this.imgtype = imgtype;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
