/*
 * Adapter for the album folder list, showing each folder's name with its picture count and the
 * first picture as its cover. The folder names are copied from LocalImageHelper's map once, when
 * the adapter is built, so they stay in the map's insertion order. Each row looks up its folder's
 * current file list again when it is drawn.
 */
package com.selbeza.shop.widget.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selbeza.shop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册文件夹列表：封面（第一张图）、文件夹名和图片数
 */
public class FolderAdapter extends BaseAdapter {

    private Context mContext;
    List<String> folderNames;

    public FolderAdapter(Context context) {
        mContext = context;
        // A snapshot of the keys: folders added to the map later are not listed, while a folder
        // removed later still shows with a count of 0.
        folderNames = new ArrayList<String>(LocalImageHelper.getInstance().getFolderMap().keySet());
    }

    @Override
    public int getCount() {
        return folderNames.size();
    }

    @Override
    public Object getItem(int position) {
        return folderNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_album_folder, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.album_folder_image);
        TextView name = (TextView) convertView.findViewById(R.id.album_folder_name);
        String folder = folderNames.get(position);
        List<LocalImageHelper.LocalFile> files = LocalImageHelper.getInstance().getFolder(folder);
        // For example a folder "Camera" holding 12 pictures is shown as "Camera（12）".
        name.setText(folder + "（" + files.size() + "）");
        if (files.size() > 0) {
            // The first file is the most recently modified one, because initImage adds files in
            // descending modification order.
            ImageLoader.getInstance().displayImage("file://" + files.get(0).getPath(), image);
        } else {
            // Clears the cover so a recycled row does not keep the previous folder's picture.
            image.setImageDrawable(null);
        }
        return convertView;
    }
}
