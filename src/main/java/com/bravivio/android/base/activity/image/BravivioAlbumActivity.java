/*
 * Lists the media store's images or videos, newest first, in a grid of square cells, after asking
 * for the read permission the Android version needs. paths and durations are parallel lists filled
 * once by load(), and checked keeps the chosen paths in tap order, which the grid shows as
 * numbers. A video pick, a single-image pick or the done button builds the result Intent. post()
 * then adds the action, sends the Intent on EventBus and closes the screen. The caller's options
 * arrive as extras, for example from AIntent.startAlbum.
 */
package com.bravivio.android.base.activity.image;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravivio.android.base.AConstant;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.dcxj.jjr.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Picks images, or one video, from the media store. The result is posted on EventBus as an Intent
 * whose EXTRA_DO_ACTION is the one given, or this class's simple name; the keys are those of
 * AConstant.BravivioAlbumActivity.
 */
public class BravivioAlbumActivity extends BravivioBaseSlidingActivity {
    /**
     * File paths in query order; index i matches durations and the grid position.
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * Video length in milliseconds for each path; 0 for images.
     */
    private final List<Long> durations = new ArrayList<>();
    /**
     * Chosen paths in the order tapped; an item's index + 1 is its badge number.
     */
    private final List<String> checked = new ArrayList<>();
    private String action;
    private boolean video;
    /**
     * No limit by default: Integer.MAX_VALUE, which also drops the "/max" part from the done
     * label.
     */
    private int max;
    private BaseAdapter adapter;
    private TextView tvDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.android_base_activity_album);
        Intent in = getIntent();
        action = in.getStringExtra(AConstant.EXTRA_DO_ACTION);
        if (action == null) {
            // The default action when the caller gave none, so a subscriber can test for this
            // name.
            action = BravivioAlbumActivity.class.getSimpleName();
        }
        video = in.getBooleanExtra(AConstant.BravivioAlbumActivity.EXTRA_VIDEO.name(), false);
        max = in.getIntExtra(AConstant.BravivioAlbumActivity.EXTRA_MAX_SELECT.name(), Integer.MAX_VALUE);
        setTitle(video ? "选择视频" : "选择图片");
        tvDone = getView(R.id.android_base_tvRight);
        tvDone.setOnClickListener(this);
        // Videos and single picks return on tap, so the done button is shown only for picking
        // several images.
        tvDone.setVisibility(video || max == 1 ? View.GONE : View.VISIBLE);
        updateDone();
        // Cells a third of the screen wide; the same value sets the row height and the thumbnail
        // size.
        final int size = DensityUtils.getWidthInPx() / 3;
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.android_base_item_album, parent, false);
                    // The fixed height makes each cell square, with the width coming from the
                    // grid's columns.
                    convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                }
                ImageUtils.glideImage((ImageView) convertView.findViewById(R.id.android_base_ivAlbum), paths.get(position), size, size);
                TextView mark = convertView.findViewById(R.id.android_base_tvAlbumMark);
                int index = checked.indexOf(paths.get(position));
                // Example: 125000 ms is 125 s, shown as 2:05 on a video.
                long seconds = durations.get(position) / 1000;
                mark.setText(video ? seconds / 60 + ":" + String.format("%02d", seconds % 60) : index >= 0 ? String.valueOf(index + 1) : "");
                // The badge shows on every video, and on an image only when it is chosen and more
                // than one may be picked.
                mark.setVisibility(video || (max > 1 && index >= 0) ? View.VISIBLE : View.GONE);
                return convertView;
            }
        };
        GridView grid = getView(R.id.android_base_gvAlbum);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(position);
            }
        });
        // Before API 33 one storage permission covers all media; from 33 on, images and videos
        // have separate permissions.
        String permission = Build.VERSION.SDK_INT < 33 ? Manifest.permission.READ_EXTERNAL_STORAGE
                : video ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_MEDIA_IMAGES;
        rxPermissions.request(permission).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (granted) {
                    load();
                } else {
                    toast("没有读取相册的权限");
                    finish();
                }
            }
        });
    }

    private void load() {
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = video ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA};
        Cursor c = getContentResolver().query(uri, columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (c != null) {
            while (c.moveToNext()) {
                // Column 0 is DATA, the file path; for videos, column 1 is DURATION.
                paths.add(c.getString(0));
                durations.add(video ? c.getLong(1) : 0L);
            }
            c.close();
        }
        // load runs in the permission callback after the adapter exists, so the grid refreshes
        // from the filled lists.
        adapter.notifyDataSetChanged();
    }

    private void pick(int position) {
        String path = paths.get(position);
        if (video) {
            // Compared with DURATION, so the limit is in milliseconds; 0 or absent means no limit.
            int limit = getIntent().getIntExtra(AConstant.BravivioAlbumActivity.EXTRA_LIMIT_VIDEO_DURATION.name(), 0);
            if (limit > 0 && durations.get(position) > limit) {
                String msg = getIntent().getStringExtra(AConstant.BravivioAlbumActivity.EXTRA_LIMIT_VIDOE_TOAST.name());
                toast(msg != null ? msg : "视频时长超出限制");
                return;
            }
            Intent result = new Intent();
            result.putExtra(AConstant.BravivioAlbumActivity.RESULT_SINGLE_VIDEO_PATH.name(), path);
            // firstFrame may return null, which is then stored as the extra.
            result.putExtra(AConstant.BravivioAlbumActivity.RESULT_VIDEO_FIRST_FRAME_PATH.name(), firstFrame(path));
            post(result);
        } else if (max == 1) {
            // In a single pick the tapped image is the whole result, returned at once.
            checked.add(path);
            done();
        } else {
            // Tapping a chosen image unchecks it; otherwise it is added while fewer than max are
            // chosen. Removing one shifts the later badges down by one.
            if (!checked.remove(path)) {
                if (checked.size() < max) {
                    checked.add(path);
                } else {
                    toast("最多选择" + max + "张");
                }
            }
            adapter.notifyDataSetChanged();
            updateDone();
        }
    }

    private void updateDone() {
        // Example: 2 chosen with max 9 shows (2/9); with no max it shows (2).
        tvDone.setText("完成(" + checked.size() + (max == Integer.MAX_VALUE ? "" : "/" + max) + ")");
    }

    private void done() {
        // An empty selection leaves the screen open and shows a toast.
        if (checked.isEmpty()) {
            toast("请选择图片");
            return;
        }
        Intent result = new Intent();
        result.putExtra(AConstant.BravivioAlbumActivity.RESULT_IMAGES_PATH.name(), checked.toArray(new String[0]));
        // The first chosen image, for callers that want a single path.
        result.putExtra(AConstant.BravivioAlbumActivity.RESULT_SINGLE_IMAGES_PATH.name(), checked.get(0));
        post(result);
    }

    private void post(Intent result) {
        // Every result carries the action so subscribers can tell which request it answers.
        result.putExtra(AConstant.EXTRA_DO_ACTION, action);
        EventBus.getDefault().post(result);
        finish();
    }

    /** The video's first frame as a JPEG in the cache, or null. */
    private String firstFrame(String path) {
        try {
            // Released in finally even when reading fails.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            Bitmap frame;
            try {
                retriever.setDataSource(path);
                frame = retriever.getFrameAtTime(0);
            } finally {
                retriever.release();
            }
            if (frame == null) {
                return null;
            }
            // The millisecond timestamp in the name keeps repeated picks from overwriting each
            // other.
            File file = new File(getCacheDir(), "frame_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            frame.compress(Bitmap.CompressFormat.JPEG, 85, out);
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any failure to read or write yields null, and the pick still completes.
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        // super keeps the back button working.
        super.onClick(v);
        if (v.getId() == R.id.android_base_tvRight) {
            done();
        }
    }
}
