/*
 * Lets the user collect image paths for three photo groups (indoor, house type, outdoor) and
 * return them to the caller. Each group is a path list drawn into its own FlexboxLayout as
 * removable thumbnails followed by one add tile. Tapping the add tile opens the album with the
 * group's remaining quota, and the album's result comes back through onDefaultEvent, tagged with
 * the action string given when it was opened. That result is appended to the matching list and the
 * container is rebuilt. Saving needs at least three indoor images, posts all three lists on
 * EventBus and closes.
 */
package com.bravivio.dcxj.jjr.activity.middleJia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bravivio.android.base.AConstant;
import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.dcxj.jjr.R;
import com.google.android.flexbox.FlexboxLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加房源图片页面
 */
public class AddHousePhotoActivity extends BravivioBaseSlidingActivity {

    /**
     * Intent keys for the three path lists; onCreate needs all three extras.
     */
    public static final String EXTRA_INDOOR_PATH = "indoor";
    public static final String EXTRA_HOUSE_TYP_PATH = "house_type";
    public static final String EXTRA_OUTDOOR_PATH = "outdoor";

    /**
     * Action tags handed to the album so each returned result can be routed to its group in
     * onDefaultEvent.
     */
    public static final String ACTION_INDOOR_PHOTO = "indoor_path";
    public static final String ACTION_HOSUE_TYPE_PHOTO = "house_type_path";
    public static final String ACTION_OUTDOOR_PHOTO = "outdoor_path";

    private FlexboxLayout flexbox_indoor, flexbox_house_type, flexbox_outdoor;

    /**
     * The three lists are the only state; thumbnails, delete handlers and quotas are all derived
     * from them on each rebuild.
     */
    private List<String> indoorPathList = new ArrayList<>(), houseTypePathList = new ArrayList<>(),
            outdoorPathList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_house_photo);
        isEvent = true;
        // Each extra must be a non-null List of paths, since addAll on null throws
        // NullPointerException.
        indoorPathList.addAll((List<String>) getIntent().getSerializableExtra(EXTRA_INDOOR_PATH));
        houseTypePathList.addAll((List<String>) getIntent().getSerializableExtra(EXTRA_HOUSE_TYP_PATH));
        outdoorPathList.addAll((List<String>) getIntent().getSerializableExtra(EXTRA_OUTDOOR_PATH));
        initView();
        initData();
        initListener();
    }

    private void initView() {
        flexbox_indoor = getView(R.id.flexbox_indoor);
        flexbox_house_type = getView(R.id.flexbox_house_type);
        flexbox_outdoor = getView(R.id.flexbox_outdoor);
    }

    private void initData() {
        // setShowSelectForAlbum clears the container first and re-adds the add tile itself, so the
        // shown result is thumbnails then one add tile.
        showIndoor();
        setShowSelectForAlbum(flexbox_indoor, indoorPathList);
        showHouseType();
        setShowSelectForAlbum(flexbox_house_type, houseTypePathList);
        showOutdoor();
        setShowSelectForAlbum(flexbox_outdoor, outdoorPathList);
    }

    private void showIndoor() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_upload_default_bg_img, null);
        ImageView img_default = view.findViewById(R.id.img_default);
        img_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_DO_ACTION", ACTION_INDOOR_PHOTO);
                // The quota is the group maximum minus what is already held: with 5 indoor paths
                // the album allows 15 more. The house type and outdoor limits are 3 and 10.
                bundle.putInt(AConstant.BravivioAlbumActivity.EXTRA_MAX_SELECT.name(), 20 - indoorPathList.size());
                AIntent.startAlbum(context, bundle);
            }
        });
        flexbox_indoor.addView(view);
    }

    private void showHouseType() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_upload_default_bg_img, null);
        ImageView img_default = view.findViewById(R.id.img_default);

        img_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_DO_ACTION", ACTION_HOSUE_TYPE_PHOTO);
                bundle.putInt(AConstant.BravivioAlbumActivity.EXTRA_MAX_SELECT.name(), 3 - houseTypePathList.size());
                AIntent.startAlbum(context, bundle);
            }
        });
        flexbox_house_type.addView(view);
    }

    private void showOutdoor() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_upload_default_bg_img, null);
        ImageView img_default = view.findViewById(R.id.img_default);

        img_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_DO_ACTION", ACTION_OUTDOOR_PHOTO);
                bundle.putInt(AConstant.BravivioAlbumActivity.EXTRA_MAX_SELECT.name(), 10 - outdoorPathList.size());
                AIntent.startAlbum(context, bundle);
            }
        });
        flexbox_outdoor.addView(view);
    }

    private void initListener() {
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the indoor group has a minimum; house type and outdoor lists may be empty
                // when saved.
                if (indoorPathList.size() < 3) {
                    toast("请选择室内图，最少三张");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("EXTRA_DO_ACTION", "AddPhotoAction");
                // The lists are passed in a plain Intent posted on EventBus, so the receiver
                // matches on the "AddPhotoAction" value of EXTRA_DO_ACTION.
                intent.putExtra("indoorPath", (Serializable) indoorPathList);
                intent.putExtra("houseTypePath", (Serializable) houseTypePathList);
                intent.putExtra("outdoorPath", (Serializable) outdoorPathList);
                EventBus.getDefault().post(intent);
                finish();
            }
        });
    }

    @Override
    public void onDefaultEvent(String doWhat, Intent intent) {
        super.onDefaultEvent(doWhat, intent);
        // Each album result is appended after the existing paths, and the whole group is redrawn
        // from its list.
        if (ACTION_INDOOR_PHOTO.equals(doWhat)) {
            String[] imagesPath = (String[]) intent.getSerializableExtra(AConstant.BravivioAlbumActivity.RESULT_IMAGES_PATH.name());
            indoorPathList.addAll(Arrays.asList(imagesPath));
            setShowSelectForAlbum(flexbox_indoor, indoorPathList);
        } else if (ACTION_HOSUE_TYPE_PHOTO.equals(doWhat)) {
            String[] imagesPath = (String[]) intent.getSerializableExtra(AConstant.BravivioAlbumActivity.RESULT_IMAGES_PATH.name());
            houseTypePathList.addAll(Arrays.asList(imagesPath));
            setShowSelectForAlbum(flexbox_house_type, houseTypePathList);
        } else if (ACTION_OUTDOOR_PHOTO.equals(doWhat)) {
            String[] imagesPath = (String[]) intent.getSerializableExtra(AConstant.BravivioAlbumActivity.RESULT_IMAGES_PATH.name());
            outdoorPathList.addAll(Arrays.asList(imagesPath));
            setShowSelectForAlbum(flexbox_outdoor, outdoorPathList);
        }
    }

    private void setShowSelectForAlbum(FlexboxLayout flexboxLayout, List<String> imgPathList) {
        // A full rebuild keeps thumbnail positions in step with list indexes after any addition or
        // removal.
        flexboxLayout.removeAllViews();
        if (imgPathList != null && imgPathList.size() > 0) {
            for (int i = 0; i < imgPathList.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_house_img, null);
                ImageView img_house = view.findViewById(R.id.img_house);
                ImageView img_delete = view.findViewById(R.id.img_delete);
                ImageUtils.glideImage(img_house, imgPathList.get(i), 80, 80);
                // The index is captured per tile; deleting rebuilds all tiles, so indexes are
                // renumbered. Example: deleting index 1 from [a, b, c] leaves [a, c], and the
                // rebuilt tile for c now removes index 1.
                int index = i;
                img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imgPathList.remove(index);
                        setShowSelectForAlbum(flexboxLayout, imgPathList);
                    }
                });
                flexboxLayout.addView(view);
            }
        }
        // The container is matched by reference to choose which add tile to append, so a container
        // other than these three gets no add tile.
        if (flexboxLayout == flexbox_indoor) {
            showIndoor();
        } else if (flexboxLayout == flexbox_house_type) {
            showHouseType();
        } else if (flexboxLayout == flexbox_outdoor) {
            showOutdoor();
        }
    }

}
