/*
 * Keeps image records in one ORMLite table, telling them apart by the imgtype column: 1 welcome, 2
 * advertisement, 3 popup. Welcome and popup images are held as one row each: add-or-update finds
 * the stored row by type, inserts if there is none, or else copies that row's id onto the new
 * object and updates it. Advertisement images form a list that updateAdvImages replaces by
 * deleting all then inserting each. SQLExceptions are printed and become 0 or null returns, except
 * in the constructor, which rethrows. One shared instance comes from getInstance.
 */
package com.evriza.mcall2.dao;

import com.evriza.mcall2.dao.bean.ImageData;
import com.evriza.mcall2.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class ImageDao {

    private static ImageDao instance = null;
    private DatabaseHelper dbHelper;
    private Dao<ImageData, Integer> dao;
    //欢迎界面图片
    public final int welcomeType = 1;
    //其他广告界面图片
    public final int advType = 2;
    //弹出广告界面
    public final int popupType = 3;
    //其他
    public final int otherType=4;

    //单例构造
    private ImageDao() {
        try {
            // Rethrowing means getInstance fails outright instead of handing back an object whose
            // dao is null.
            dbHelper = DatabaseHelper.getInstance();
            dao = dbHelper.getDao(ImageData.class);
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    //获取单例
    public static synchronized ImageDao getInstance() {
        // The method is synchronized, so the first caller creates the instance and all later calls
        // return that same object.
        if (null == instance) {
            synchronized (ImageDao.class) {
                if (null == instance) {
                    instance = new ImageDao();
                }
            }
        }
        return instance;
    }

    /**
     * Sums the row counts from each insert, so three successful inserts give 3 and a failed insert
     * adds 0; an empty list gives 0.
     */
    public int addAdvImage(List<ImageData> list) {
        int num = 0;
        for (ImageData imagedata : list) {
            num += insertAdvImage(imagedata);
        }
        return num;
    }

    /**
     * Returns the insert count only when a new row is created; the update path falls through to
     * return 0.
     */
    public int addOrUpdatePopupadsImage(ImageData imagedata) {
        try {
            ImageData data = getPopupadsImage();
            if (data == null) {
                imagedata.setImgtype(popupType);
                return dao.create(imagedata);
            }
            // Taking the stored row's id makes the update overwrite that row, keeping a single
            // popup row.
            imagedata.setId(data.getId());
            imagedata.setImgtype(popupType);
            updatePopupadsImage(imagedata);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int addOrUpdateWelcomeImage(ImageData image) {
        try {
            ImageData data = getWelcomeImage();
            if (data == null) {
                image.setImgtype(welcomeType);
                return dao.create(image);
            }
            // Same as the popup path: the stored id is reused so the single welcome row is
            // overwritten.
            image.setId(data.getId());
            image.setImgtype(welcomeType);
            updateWelcomeImage(image);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    // 删除广告图片
    public void deleteAdvImages() {
        // getAdvImages returns null rather than an empty list, hence the check; rows are deleted
        // one by one so a failure on one does not stop the rest.
        List<ImageData> list = getAdvImages();
        if (list != null) {
            for (ImageData imageData : list) {
                try {
                    dao.delete(imageData);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes the row found by getPopupadsImage and returns the count from dao.delete, or 0 after
     * an SQLException.
     */
    public int deletePopupadsImage() {
        try {
            ImageData data = getPopupadsImage();
            return dao.delete(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int deleteWelcomeImage() {
        try {
            ImageData data = getWelcomeImage();
            return dao.delete(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public List<ImageData> getAdvImages() {
        try {
            // An empty result is turned into null, so callers must test for null rather than for
            // an empty list.
            List<ImageData> mlist = dao.queryForEq("imgtype", advType);
            if (mlist != null && mlist.size() > 0) {
                return mlist;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    public ImageData getPopupadsImage() {
        try {
            List<ImageData> mList = this.dao.queryForEq("imgtype", popupType);
            if (mList != null && mList.size() > 0) {
                // If several rows share the popup type, only the first returned by the query is
                // used.
                return mList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public ImageData getWelcomeImage() {
        try {
            List<ImageData> mlist = dao.queryForEq("imgtype", welcomeType);
            if (mlist != null && mlist.size() > 0) {
                return mlist.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    private int insertAdvImage(ImageData imagedata) {
        try {
            imagedata.setImgtype(advType);
            return dao.create(imagedata);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;

    }

    /**
     * Uses the object's own id when it is positive; otherwise it takes the id of the stored popup
     * row before updating.
     */
    private int updatePopupadsImage(ImageData imagedata) {
        try {
            if (imagedata != null && imagedata.getId() > 0) {
                return dao.update(imagedata);
            } else {
                ImageData data = getPopupadsImage();
                imagedata.setId(data.getId());
                return dao.update(imagedata);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private int updateWelcomeImage(ImageData imagedata) {
        try {
            if (imagedata != null && imagedata.getId() > 0) {
                return dao.update(imagedata);
            } else {
                ImageData data = getWelcomeImage();
                // This path uses updateId with the stored row's id, unlike the popup path, which
                // sets the id and calls update.
                return dao.updateId(imagedata, data.getId());
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Deleting first keeps the new rows from being removed; the two steps are not one transaction,
     * so a failing insert leaves fewer rows than the list.
     */
    public void updateAdvImages(List<ImageData> newAdvImgs) {
        deleteAdvImages();
        addAdvImage(newAdvImgs);
    }
}
