/*
 * Shows premises images as RecyclerView thumbnails; tapping one opens an image viewer over the
 * whole set. The constructor copies each file URL into paths once. Each holder's click passes that
 * array, with the tapped URL, to AIntent.startShowImage.
 */
package com.bravivio.dcxj.jjr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.FileEntity;

import java.util.List;

public class PremisesDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<FileEntity> list;
    /**
     * paths is built once in the constructor, so it holds only the URLs present at that time. It
     * stays null when the list is null or empty, but then there are no rows to tap.
     */
    private String[] paths;

    public PremisesDynamicAdapter(Context context, List<FileEntity> list) {
        this.context = context;
        this.list = list;
        if (list != null && list.size() > 0) {
            paths = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                paths[i] = list.get(i).getFilePathUrl();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_premises_dynamic_view, parent, false);
        return new DynamicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DynamicViewHolder) {
            ((DynamicViewHolder) holder).setData(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private class DynamicViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgDynamicMore;

        public DynamicViewHolder(View itemView) {
            super(itemView);
            imgDynamicMore = (ImageView) itemView.findViewById(R.id.imgDynamicMore);
        }

        public void setData(final FileEntity entity) {
            // A null entity leaves the row unbound, with no image and no click listener set.
            if (entity != null) {
                ImageUtils.displayImage(imgDynamicMore, entity.getFilePathUrl(), R.mipmap.logo);
                imgDynamicMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping an image opens the viewer over all paths, starting at the tapped
                        // one.
                        AIntent.startShowImage(context, entity.getFilePathUrl(), paths);
                    }
                });
            }
        }
    }
}
