/*
 * Holds the device's pictures grouped by album folder, and the pictures picked in a multi-select,
 * in a single lazily created instance. initImage fills the folder map from the system media store,
 * and the folder list and detail screens then read it through getFolderMap and getFolder. The
 * checked list and the resultOk flag are shared state that the detail screen clears and fills, and
 * that a caller reads once resultOk is true.
 */
package com.selbeza.shop.widget.album;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.selbeza.shop.base.ShopApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地相册：按文件夹整理系统相册里的图片，并保存多选时选中的图片。
 * resultOk 为 true 表示相册详情页已确认选择（AlbumListActivity / SelectPhotoActivity 据此取 checkedItems）。
 */
public class LocalImageHelper {

    private static LocalImageHelper instance;

    /**
     * A LinkedHashMap, so folders keep the order in which their first picture was met in the scan.
     */
    private final Map<String, List<LocalFile>> folders = new LinkedHashMap<String, List<LocalFile>>();
    private final List<LocalFile> checkedItems = new ArrayList<LocalFile>();
    private boolean resultOk = false;

    private LocalImageHelper() {
    }

    public static synchronized LocalImageHelper getInstance() {
        if (instance == null) {
            instance = new LocalImageHelper();
        }
        return instance;
    }

    /**
     * 扫描系统相册，按所在文件夹分组（最新的在前）
     */
    public synchronized void initImage() {
        // Every rescan starts from an empty map, so a failed or empty query leaves no folders at
        // all.
        folders.clear();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.ORIENTATION};
        Cursor cursor = null;
        try {
            cursor = ShopApplication.getIntance().getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                // Cursor indexes 0 to 3 follow the order of the columns array: _ID, DATA,
                // BUCKET_DISPLAY_NAME, ORIENTATION.
                String path = cursor.getString(1);
                // Rows without a file path are skipped, because the screens load pictures by path.
                if (path == null) {
                    continue;
                }
                // Content URI for the row, e.g. ID 42 appended to the external images URI; it is
                // used as both the original and the thumbnail URI.
                String uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        String.valueOf(cursor.getLong(0))).toString();
                String folder = cursor.getString(2);
                if (folder == null) {
                    // Pictures with no bucket name are all grouped under one fixed folder name.
                    folder = "其他";
                }
                LocalFile file = new LocalFile();
                file.setOriginalUri(uri);
                file.setThumbnailUri(uri);
                file.setPath(path);
                file.setOrientation(cursor.getInt(3));
                List<LocalFile> files = folders.get(folder);
                if (files == null) {
                    files = new ArrayList<LocalFile>();
                    folders.put(folder, files);
                }
                files.add(file);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released on normal end, early return and caught
            // exception alike.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public synchronized Map<String, List<LocalFile>> getFolderMap() {
        // Returns the map itself, so callers see later rescans and changes.
        return folders;
    }

    public synchronized List<LocalFile> getFolder(String folder) {
        List<LocalFile> files = folders.get(folder);
        // An unknown folder yields a new empty list that is not stored in the map, so adding to it
        // has no effect here.
        return files == null ? new ArrayList<LocalFile>() : files;
    }

    public List<LocalFile> getCheckedItems() {
        return checkedItems;
    }

    public boolean isResultOk() {
        return resultOk;
    }

    public void setResultOk(boolean resultOk) {
        this.resultOk = resultOk;
    }

    /**
     * One picture found by the scan; only the path has a getter, and equality is object identity.
     */
    public static class LocalFile {
        private String originalUri;
        private String thumbnailUri;
        private String path;
        private int orientation;

        public void setOriginalUri(String originalUri) {
            this.originalUri = originalUri;
        }

        public void setThumbnailUri(String thumbnailUri) {
            this.thumbnailUri = thumbnailUri;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }
    }
}
