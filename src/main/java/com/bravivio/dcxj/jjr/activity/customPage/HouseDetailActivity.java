/*
 * Displays one house record passed in as a serializable intent extra: text fields are filled from
 * the entity and its photos are laid out as thumbnails that open a full-screen viewer. onCreate
 * reads the extra first, then finds the views, then fills them, so initData can rely on both the
 * entity and the view fields being set. If the extra is missing, nothing is filled and the fields
 * keep their layout contents. initListener registers no listeners.
 */
package com.bravivio.dcxj.jjr.activity.customPage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.DecorateHouseInfoEntity;
import com.bravivio.dcxj.jjr.entity.FileEntity;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

public class HouseDetailActivity extends BravivioBaseSlidingActivity {

    private TextView tv_city;
    private TextView tv_house_type;
    private TextView tv_house_name;
    private EditText et_address;
    private EditText et_floor;
    private EditText et_unit;
    private EditText et_room;
    private EditText et_hall;
    private EditText et_toilet;
    private EditText et_kitchen;
    private EditText et_storage_room;
    private EditText et_basement;
    private EditText et_floor_room;
    private EditText et_area;
    private TextView tv_style;
    private EditText et_budget;
    private TextView tv_give_time;
    private FlexboxLayout flexbox_upload;
    private ImageView img_new;
    private ImageView img_second;
    /**
     * Callers must put a DecorateHouseInfoEntity under this key; onCreate casts the extra to that
     * type.
     */
    public final static String EXTRA_HOUSE_INFO = "data";
    private DecorateHouseInfoEntity houseInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_detail);
        // getSerializableExtra returns null when the extra is absent; initData checks for that.
        houseInfoEntity = (DecorateHouseInfoEntity) getIntent().getSerializableExtra(EXTRA_HOUSE_INFO);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tv_city= (TextView) getView(R.id.tv_city);
        tv_style= (TextView) getView(R.id.tv_style);
        tv_house_type= (TextView) getView(R.id.tv_house_type);
        tv_house_name= (TextView) getView(R.id.tv_house_name);
        tv_give_time= (TextView) getView(R.id.tv_give_time);
        et_address= (EditText) getView(R.id.et_address);
        et_floor= (EditText) getView(R.id.et_floor);
        et_unit= (EditText) getView(R.id.et_unit);
        et_room= (EditText) getView(R.id.et_room);
        et_hall= (EditText) getView(R.id.et_hall);
        et_toilet= (EditText) getView(R.id.et_toilet);
        et_kitchen= (EditText) getView(R.id.et_kitchen);
        et_storage_room= (EditText) getView(R.id.et_storage_room);
        et_basement= (EditText) getView(R.id.et_basement);
        et_area= (EditText) getView(R.id.et_area);
        et_budget= (EditText) getView(R.id.et_budget);
        et_floor_room= (EditText) getView(R.id.et_floor_room);
        flexbox_upload= (FlexboxLayout) getView(R.id.flexbox_upload);
        img_new=getView(R.id.img_new);
        img_second=getView(R.id.img_second);

    }

    private void initData() {
        // Without the entity every field is left as the layout defines it, and no thumbnails are
        // added.
        if(houseInfoEntity!=null){
            tv_house_type.setText(houseInfoEntity.getHouseTypeStr());
            // Province, city and area are joined with no separator, so "A", "B" and "C" show as
            // "ABC".
            tv_city.setText(houseInfoEntity.getProvince()+houseInfoEntity.getCity()+houseInfoEntity.getArea());
            tv_house_name.setText(houseInfoEntity.getVillageName());
            et_address.setText(houseInfoEntity.getAddress());
            et_floor.setText(houseInfoEntity.getBuilding());
            et_unit.setText(houseInfoEntity.getUnit());
            et_floor_room.setText(houseInfoEntity.getDoorModel());
            et_room.setText(houseInfoEntity.getRoom());
            et_hall.setText(houseInfoEntity.getHall());
            et_toilet.setText(houseInfoEntity.getToilet());
            et_kitchen.setText(houseInfoEntity.getKitchen());
            et_storage_room.setText(houseInfoEntity.getStorageRoom());
            et_basement.setText(houseInfoEntity.getBasement());
            // Area and budget are formatted with the "#.##" pattern instead of being shown raw.
            et_area.setText(NumberUtils.numberFormat(houseInfoEntity.getHouseArea(),"#.##"));
            tv_style.setText(String.valueOf(houseInfoEntity.getDecorationStyleStr()));
            et_budget.setText(NumberUtils.numberFormat(houseInfoEntity.getBudgetFee(),"#.##"));
            tv_give_time.setText(houseInfoEntity.getDeliveryTime());
            // A value of 0 marks img_new and shows the delivery-time row; any other value marks
            // img_second and hides that row. Only one of the two icons is ever set to the selected
            // image.
            if(houseInfoEntity.getIsNewHouse()==0){
                img_new.setImageResource(R.mipmap.icon_selected);
                findViewById(R.id.ll_give_time).setVisibility(View.VISIBLE);
            }else {
                img_second.setImageResource(R.mipmap.icon_selected);
                findViewById(R.id.ll_give_time).setVisibility(View.GONE);
            }
            // Photos are added last, after all the text fields have been set.
            setShowSelectForAlbum(houseInfoEntity.getHouseImgs());
        }
    }

    /**
     * Clears the flexbox and adds one thumbnail per photo, 80 by 80, with its delete button
     * hidden. URLs collect in list as the loop runs, and the array is built only when a thumbnail
     * is tapped, so it always holds every photo; position is copied per iteration so each tap
     * opens its own photo. With three photos, tapping the third opens showImg[2] among three URLs.
     */
    private void setShowSelectForAlbum(final List<FileEntity> houseImgs) {
        flexbox_upload.removeAllViews();
        final List<String> list = new ArrayList<>();
        if (houseImgs != null && houseImgs.size() > 0) {
            for (int i = 0; i < houseImgs.size(); i++) {
                list.add(houseImgs.get(i).getFilePathUrl());
                final int position = i;
                // Inflated with no parent and added without explicit params, so the flexbox gives
                // each item its default layout params.
                View view = LayoutInflater.from(context).inflate(R.layout.item_house_img,null);
                ImageView img_upload = view.findViewById(R.id.img_house);
                ImageView img_delete = view.findViewById(R.id.img_delete);
                // The delete button stays hidden because the photos can only be viewed here, not
                // removed.
                img_delete.setVisibility(View.GONE);
                ImageUtils.glideImage(img_upload,houseImgs.get(i).getFilePathUrl(),80,80);
                img_upload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String[] showImg;
                        showImg = list.toArray(new String[list.size()]);
                        AIntent.startShowImage(context, showImg[position], showImg);
                    }
                });
                // Each thumbnail is added in list order, so flexbox order matches the photo
                // indexes used by the tap handlers.
                flexbox_upload.addView(view);
            }
        }
    }

    private void initListener() {

    }


}
