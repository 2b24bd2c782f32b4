/*
 * Shows a form for one house's details and, depending on the mode in the launching intent, either
 * hands the filled entity back over EventBus or sends the edits to the server. onCreate reads the
 * mode and an optional existing DecorateHouseInfoEntity, then fills the views from it. Picker
 * callbacks store the chosen house type, style and region in fields that confrim later reads along
 * with the text views. Images live in imgPathList, which mixes remote URLs from the saved house
 * with local paths returned from the album through onDefaultEvent. setShowSelectForAlbum redraws
 * the thumbnail grid from that list after every change, and the village choice also arrives as an
 * event from VillageActivity.
 */
package com.bravivio.dcxj.jjr.activity.customPage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.bravivio.android.base.AConstant;
import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.middleJia.VillageActivity;
import com.bravivio.dcxj.jjr.entity.DecorateHouseInfoEntity;
import com.bravivio.dcxj.jjr.entity.FileEntity;
import com.bravivio.dcxj.jjr.interfaces.addVillageInterface.OnOptionsSelectResultListener;
import com.bravivio.dcxj.jjr.interfaces.addVillageInterface.onOptionsSelectSubwayListener;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.android.base.utils.ViewUtils;
import com.bravivio.dcxj.jjr.view.BravivioPickerView;
import com.google.android.flexbox.FlexboxLayout;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class HouseInfosActivity extends BravivioBaseSlidingActivity {

    private TextView tv_city, tv_style, tv_house_type,tv_house_name,tv_give_time;
    private EditText et_address,et_floor,et_unit,et_kitchen,
            et_room,et_toilet,et_hall,et_basement,et_storage_room,et_floor_room,
            et_budget,et_area;

    private Button btn_confirm;

    //房屋类型
    private int houseTypeId;
    /**
     * Picker position of the chosen decoration style, not the id string the picker also supplies;
     * stored on the entity in mode 0 and sent as decorationStyle in mode 1.
     */
    private int styleId;

    /**
     * Mode read from EXTRA_ADD_OR_MODIFY, default 0. With 0 the button reads 保存 and confrim
     * returns the entity by event; with 1 it reads 修改 and confrim calls updateHouse. Any other
     * value still shows 修改, but confrim then does nothing after validating.
     */
    private int type;
    //0新房，1二手房
    private int isNewHouse;
    //保存省市区
    private String provinces, citys, areas;

    public static final String EXTRA_HOUSE_INFO="data";
    public static final String EXTRA_ADD_OR_MODIFY="house_type";
    /**
     * Null when launched without EXTRA_HOUSE_INFO. In mode 0 confrim then creates a fresh entity;
     * in mode 1 houseId stays 0.
     */
    private DecorateHouseInfoEntity houseInfoEntity;
    private FlexboxLayout flexbox_upload;
    private List<String> imgPathList=new ArrayList<>();
    private RadioGroup rg_house;
    /**
     * Image records of the saved house. In mode 1 confrim prunes this list in place to the records
     * whose URL is still in imgPathList.
     */
    private List<FileEntity> houseImgs;
    private int houseId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_infos);
        // The mode is read before initData, because initData picks the button label from it.
        type=getIntent().getIntExtra(EXTRA_ADD_OR_MODIFY,0);
        houseInfoEntity= (DecorateHouseInfoEntity) getIntent().getSerializableExtra(EXTRA_HOUSE_INFO);
        isEvent=true;
        // initView must run first, because initData and initListener use the view fields it fills.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tv_city=getView(R.id.tv_city);
        tv_style=getView(R.id.tv_style);
        tv_house_type=getView(R.id.tv_house_type);
        tv_house_name=getView(R.id.tv_house_name);
        tv_give_time=getView(R.id.tv_give_time);
        et_address=getView(R.id.et_address);
        et_floor=getView(R.id.et_floor);
        et_unit=getView(R.id.et_unit);
        et_room=getView(R.id.et_room);
        et_hall=getView(R.id.et_hall);
        et_toilet=getView(R.id.et_toilet);
        et_kitchen=getView(R.id.et_kitchen);
        et_storage_room=getView(R.id.et_storage_room);
        et_basement=getView(R.id.et_basement);
        et_area=getView(R.id.et_area);
        et_budget=getView(R.id.et_budget);
        et_floor_room=getView(R.id.et_floor_room);
        flexbox_upload=getView(R.id.flexbox_upload);
        btn_confirm=getView(R.id.btn_confirm);
        rg_house=getView(R.id.rg_house);

    }

    private void initData() {
        btn_confirm.setText(type==0?"保存":"修改");
        // The add tile goes in first. If an entity exists, showHouseInfo ends in
        // setShowSelectForAlbum, which clears the grid and re-adds the tile after the thumbnails,
        // so the tile appears only once.
        uploadPhoto();
        showHouseInfo();
    }

    /**
     * Copies an existing entity into both the views and the fields confrim reads back. Area and
     * budget are shown with pattern #.##, so 100.0 shows as 100 and 89.456 as 89.46. Without an
     * entity, ids stay 0, isNewHouse stays 0 and the region strings stay null.
     */
    private void showHouseInfo() {
        if (houseInfoEntity != null) {
            //房屋ID
            houseId=houseInfoEntity.getHouseId();
            //房屋类型
            houseTypeId=houseInfoEntity.getHouseType();
            //房屋所在城市省
            provinces=houseInfoEntity.getProvince();
            //房屋所在城市市
            citys=houseInfoEntity.getCity();
            //房屋所在城市区/县
            areas=houseInfoEntity.getArea();
            //隐家装风格ID
            styleId=houseInfoEntity.getDecorationStyle();
            //0新房，1二手房
            isNewHouse=houseInfoEntity.getIsNewHouse();

            tv_house_type.setText(houseInfoEntity.getHouseTypeStr());
            //地区
            tv_city.setText(provinces + citys + areas);
            //小区（商业）
            tv_house_name.setText(houseInfoEntity.getVillageName());
            //详细地址
            et_address.setText(houseInfoEntity.getAddress());
            //楼层
            et_floor.setText(houseInfoEntity.getBuilding());
            //单元
            et_unit.setText(houseInfoEntity.getUnit());
            //门号
            et_floor_room.setText(houseInfoEntity.getDoorModel());
            //房间
            et_room.setText(houseInfoEntity.getRoom());
            //厅
            et_hall.setText(houseInfoEntity.getHall());
            //卫生间
            et_toilet.setText(houseInfoEntity.getToilet());
            //厨房
            et_kitchen.setText(houseInfoEntity.getKitchen());
            //储物间
            et_storage_room.setText(houseInfoEntity.getStorageRoom());
            //地下室
            et_basement.setText(houseInfoEntity.getBasement());
            //面积
            et_area.setText(NumberUtils.numberFormat(houseInfoEntity.getHouseArea(),"#.##"));
            //家装风格
            tv_style.setText(String.valueOf(houseInfoEntity.getDecorationStyleStr()));
            //预算
            et_budget.setText(NumberUtils.numberFormat(houseInfoEntity.getBudgetFee(),"#.##"));

            //交房时间
            tv_give_time.setText(houseInfoEntity.getDeliveryTime());

            // Only 0 and 1 change the radio and the delivery-time row; other values leave the
            // layout's own state. This matches the listener in initListener and the date check in
            // confrim.
            if (isNewHouse==0){rg_house.check(R.id.rb_new);findViewById(R.id.ll_give_time).setVisibility(View.VISIBLE);
            }else if (isNewHouse==1){rg_house.check(R.id.rb_second);findViewById(R.id.ll_give_time).setVisibility(View.GONE);}


            // Remote images are listed first, then any paths the entity already carries from an
            // earlier return through mode 0.
            houseImgs = houseInfoEntity.getHouseImgs();
            if (houseImgs != null && houseImgs.size() > 0) {
                for (FileEntity fileEntity : houseImgs) {
                    imgPathList.add(fileEntity.getFilePathUrl());
                }
            }

            List<String> filePathList = houseInfoEntity.getImgPathList();
            if (filePathList != null && filePathList.size() > 0) {
                imgPathList.addAll(filePathList);
            }
            // Redraws the grid now that imgPathList holds the saved images.
            setShowSelectForAlbum();
        }
    }

    /**
     * Appends the add-image tile at the end of the grid. Tapping it opens the album with action
     * uploadParklotAction, the same action onDefaultEvent matches to append the returned paths.
     */
    private void uploadPhoto() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_upload_default_bg_img, null);
        ImageView img_default = inflate.findViewById(R.id.img_default);
        img_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_DO_ACTION", "uploadParklotAction");
                AIntent.startAlbum(context, bundle);
            }
        });
        flexbox_upload.addView(inflate);
    }

    private void initListener() {
        findViewById(R.id.ll_house_type).setOnClickListener(this);
        findViewById(R.id.ll_city).setOnClickListener(this);
        findViewById(R.id.ll_village_name).setOnClickListener(this);
        findViewById(R.id.ll_style).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.ll_give_time).setOnClickListener(this);

        // Keeps isNewHouse and the delivery-time row in step with the radio. Picking second-hand
        // hides the row but does not clear an already chosen date, which confrim still sends.
        rg_house.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId==R.id.rb_new){
                    isNewHouse=0;
                    findViewById(R.id.ll_give_time).setVisibility(View.VISIBLE);
                }else if (checkedId==R.id.rb_second){
                    isNewHouse=1;
                    findViewById(R.id.ll_give_time).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The base class gets the click first; the cases below handle only this screen's rows and
        // button.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_confirm:
                confrim();
                break;

            case R.id.ll_give_time:
                ViewUtils.closeKeyboard(HouseInfosActivity.this.getWindow().getDecorView());
                // The chosen date is written as zero-padded year-month-day text, the same string
                // confrim later sends as deliveryTime.
                BravivioPickerView.getInstance().showTime(context, "交房时间", TimePickerView.Type.YEAR_MONTH_DAY, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        String time = format.format(date);
                        tv_give_time.setText(time);

                    }
                });
                break;

            //房屋类型
            case R.id.ll_house_type:
                ViewUtils.closeKeyboard(HouseInfosActivity.this.getWindow().getDecorView());
                // Kind 2 opens the house-type list. The item position, not the id argument,
                // becomes houseTypeId, while the shown name goes to the label confrim validates.
                BravivioPickerView.getInstance().showStyle(context, 2, new onOptionsSelectSubwayListener() {
                    @Override
                    public void showSubwayResult(String name, String id, int itemPosition) {
                        houseTypeId = itemPosition;
                        // 房型名称
                        tv_house_type.setText(name);
                    }
                });
                break;

            //所在地区
            case R.id.ll_city:
                ViewUtils.closeKeyboard(HouseInfosActivity.this.getWindow().getDecorView());
                // Only the names are kept; the province, city and area ids are ignored. The label
                // is the three names joined with no separator.
                BravivioPickerView.getInstance().showCityForServer(context, false, new OnOptionsSelectResultListener() {
                    @Override
                    public void cityInfo(String provinceId, String provinceName, String cityId, String city, String areaId, String area) {
                        provinces = provinceName;
                        citys = city;
                        areas = area;
                        tv_city.setText(provinceName+citys+areas);
                    }
                });
                break;

            //小区（商业）名称
            case R.id.ll_village_name:
                // The check reads the label, so a region loaded from an existing entity also
                // passes. The chosen village comes back later as the village event in
                // onDefaultEvent.
                if (StringUtils.isEmpty(tv_city.getText().toString())) {
                    toast("请选择城市");
                    return;
                }
                getActivity(VillageActivity.class)
                        .putExtra("city", citys)
                        .startActivity();
                break;

            case R.id.ll_style:
                ViewUtils.closeKeyboard(HouseInfosActivity.this.getWindow().getDecorView());
                // Kind 1 opens the decoration-style list; as with house type, the position is
                // stored as the id.
                BravivioPickerView.getInstance().showStyle(context, 1, new onOptionsSelectSubwayListener() {
                    @Override
                    public void showSubwayResult(String name, String id, int itemPosition) {

                        styleId = itemPosition;

                        tv_style.setText(name);
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * 确定
     */
    private void confrim() {
        // This local shadows the mode field, so the branch below has to use this.type.
        String type=tv_house_type.getText().toString();
        String city=tv_city.getText().toString();
        String villgeName=tv_house_name.getText().toString();
        String address=et_address.getText().toString();
        String floor=et_floor.getText().toString();
        String unit=et_unit.getText().toString();
        String floorRoom=et_floor_room.getText().toString();
        String room=et_room.getText().toString();
        String hall=et_hall.getText().toString();
        String toilet=et_toilet.getText().toString();
        String kitchen=et_kitchen.getText().toString();
        String storageRoom=et_storage_room.getText().toString();
        String basement=et_basement.getText().toString();
        String area=et_area.getText().toString();
        String style=tv_style.getText().toString();
        String budget=et_budget.getText().toString();
        String giveTime=tv_give_time.getText().toString();

        // Checks run in the order type, region, village, area and delivery date, and stop at the
        // first failure with a toast.
        if (StringUtils.isEmpty(type)) {
            toast("请选择房屋类型");
            return;
        }
        if (StringUtils.isEmpty(city)) {
            toast("请选择房屋所在城市");
            return;
        }
        if (StringUtils.isEmpty(villgeName)) {
            toast("请选择小区(商业)");
            return;
        }
        if (StringUtils.isEmpty(area)) {
            toast("请输入面积");
            return;
        }
        // The delivery date is required only for a new house. For example, with isNewHouse 1 an
        // empty date passes.
        if (isNewHouse == 0 && StringUtils.isEmpty(giveTime)) {
            toast("请选择交房时间");
            return;
        }

            if (this.type==0) {
                // An entity passed in is reused, so fields not set here, such as houseId and
                // houseImgs, keep their loaded values.
                if (houseInfoEntity==null){
                    houseInfoEntity=new DecorateHouseInfoEntity();
                }
                    houseInfoEntity.setHouseType(houseTypeId);
                    houseInfoEntity.setHouseTypeStr(type);
                    //省
                    houseInfoEntity.setProvince(provinces);
                    //市
                    houseInfoEntity.setCity(citys);
                    //区/县
                    houseInfoEntity.setArea(areas);
                    //小区名称
                    houseInfoEntity.setVillageName(villgeName);
                    //详细地址
                    houseInfoEntity.setAddress(address);
                    //楼层
                    houseInfoEntity.setBuilding(floor);
                    //单元
                    houseInfoEntity.setUnit(unit);
                    //门号
                    houseInfoEntity.setDoorModel(floorRoom);
                    //房间
                    houseInfoEntity.setRoom(room);
                    //厅
                    houseInfoEntity.setHall(hall);
                    //卫生间
                    houseInfoEntity.setToilet(toilet);
                    //厨房
                    houseInfoEntity.setKitchen(kitchen);
                    //储物间
                    houseInfoEntity.setStorageRoom(storageRoom);
                    //地下室
                    houseInfoEntity.setBasement(basement);
                    //房屋面积
                    houseInfoEntity.setHouseArea(StringUtils.isNotEmpty(area) ? NumberUtils.formatToDouble(area) : 0);
                    //家装风格id
                    houseInfoEntity.setDecorationStyle(styleId);
                    // Area was checked as non-empty above, so it is always parsed; an empty budget
                    // is stored as 0.
                    houseInfoEntity.setDecorationStyleStr(style);
                    //0新房，1二手房
                    houseInfoEntity.setIsNewHouse(isNewHouse);
                    //交房时间
                    houseInfoEntity.setDeliveryTime(giveTime);
                    //预算费用
                    houseInfoEntity.setBudgetFee(StringUtils.isNotEmpty(budget) ? NumberUtils.formatToDouble(budget) : 0);
                    // The list given here holds both remote URLs and local paths, in grid order.
                    houseInfoEntity.setImgPathList(imgPathList);
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_DO_ACTION", "houseInfoAction");
                    intent.putExtra("houseInfoData", houseInfoEntity);
                    // The receiving screen gets the entity under houseInfoData, keyed by action
                    // houseInfoAction; nothing is sent to the server in this mode.
                    EventBus.getDefault().post(intent);
                    finish();
            }else if (this.type==1){
                showProgress("提交中……");
                // Area and budget go as the raw text typed, unlike mode 0, which parses them to
                // numbers.
                Map<String, Object> datas = new HashMap<>();
                // * @param houseId; //房屋ID
                datas.put("houseId", houseId);
                // * @param HouseType; //房屋类型
                datas.put("HouseType", houseTypeId);
                // * @param province; //房屋所在城市省
                datas.put("province", provinces);
                // * @param city; //房屋所在城市市
                datas.put("city", citys);
                // * @param area; //房屋所在城市区/县
                datas.put("area", areas);
                // * @param villageName; //小区名称
                datas.put("villageName", villgeName);
                // * @param address; //详细地址
                datas.put("address", address);
                // * @param building; //楼栋，楼号
                datas.put("building", floor);
                // * @param unit; //单元
                datas.put("unit", unit);
                // * @param doorModel; //门号
                datas.put("doorModel", floorRoom);
                // * @param room; //卧室
                datas.put("room", room);
                // * @param hall; //客厅
                datas.put("hall", hall);
                // * @param toilet; //卫生间
                datas.put("toilet", toilet);
                // * @param kitchen; //厨房
                datas.put("kitchen", kitchen);
                // * @param storageRoom; //储物间
                datas.put("storageRoom", storageRoom);
                // * @param basement; //地下室
                datas.put("basement", basement);
                // * @param houseArea; //房屋面积
                datas.put("houseArea", area);
                // * @param decorationStyle; //隐家装风格ID
                datas.put("decorationStyle", styleId);
                // * @param budgetFee; //预计费用
                datas.put("budgetFee", budget);
                //* @param isNewHouse; //0新房，1二手房
                datas.put("isNewHouse", isNewHouse);
                // * @param deliveryTime; //交房时间
                datas.put("deliveryTime", giveTime);

                List<String> netPicPath=new ArrayList<>();
                List<String> localPicPath=new ArrayList<>();
                // 如果图片数量大于0，才设置到参数里面
                if (imgPathList != null && imgPathList.size() > 0) {
                    for (String path : imgPathList) {
                        // Split by prefix. For example, an https path plus a path on local storage
                        // gives one entry in each list.
                        if (path.startsWith("http://") || path.startsWith("https://")) {
                            netPicPath.add(path);
                        } else {
                            localPicPath.add(path);
                        }
                    }
                    // Drops saved records whose URL the user deleted from the grid; the remaining
                    // records are sent as JSON. This modifies houseImgs itself, so a retry after a
                    // failed request starts from the pruned list.
                    if (houseImgs!=null&&houseImgs.size()>0){
                        if (netPicPath.size()>0){
                            Iterator<FileEntity> it = houseImgs.iterator();
                            while (it.hasNext()) {
                                String str = it.next().getFilePathUrl();
                                if (!netPicPath.contains(str)) {
                                    it.remove();
                                }
                            }
                            // If every remote image was deleted, netPicPath is empty and filesJson
                            // is left out of the request entirely.
                            datas.put("filesJson", JSON.toJSONString(houseImgs));
                        }
                    }
                    if (localPicPath!=null&&localPicPath.size()>0) {
                        // Each local path becomes a File in the same order, sent under houseImgs
                        // for upload.
                        File[] files = new File[localPicPath.size()];
                        for (int i = 0; i < localPicPath.size(); i++) {
                            files[i] = new File(localPicPath.get(i));
                        }
                        // 把本地图片作为文件传递到服务器
                        datas.put("houseImgs", files);
                    }
                }

                RequestServer.updateHouse(datas, new SimpleHttpCallBack() {
                    @Override
                    public void onCallBack(boolean suc, String msg, Object object) {
                        super.onCallBack(suc, msg, object);
                        // The progress view is hidden and the server message is shown whether the
                        // call succeeds or not; on failure the screen stays open so the user can
                        // retry.
                        hideProgress();
                        toast(msg);
                        // On success the screen closes and modifyHouseAction is posted so other
                        // screens can react to the change.
                        if (suc){
                            finish();
                            Intent intent=new Intent();
                            intent.putExtra("EXTRA_DO_ACTION","modifyHouseAction");
                            EventBus.getDefault().post(intent);
                        }
                    }
                });
            }
    }

    @Override
    public void onDefaultEvent(String action, Intent intent) {
        super.onDefaultEvent(action, intent);
        // Result from VillageActivity: the village name and its address both overwrite the current
        // values, including any typed address.
        if ("village".equals(action)) {
            String text = intent.getStringExtra("text");
            String address = intent.getStringExtra("address");
            tv_house_name.setText(text);
            et_address.setText(address);
        } else if ("uploadParklotAction".equals(action)) {
            // Album result for the action set in uploadPhoto. The returned paths are appended
            // after the existing ones.
            Serializable objects = intent.getSerializableExtra(AConstant.BravivioAlbumActivity.RESULT_IMAGES_PATH.name());
            String[] images = (String[]) objects;
            List<String> picList = Arrays.asList(images);
            imgPathList.addAll(picList);
            setShowSelectForAlbum();
        }
    }

    /**
     * 显示已选中的图片
     */
    private void setShowSelectForAlbum() {
        // Rebuilds the whole grid from imgPathList, with the add tile always last.
        flexbox_upload.removeAllViews();
        if (imgPathList != null && imgPathList.size() > 0) {
            for (int i = 0; i < imgPathList.size(); i++) {
                View imgHouse = LayoutInflater.from(context).inflate(R.layout.item_house_img, null);
                ImageView img_house = imgHouse.findViewById(R.id.img_house);
                ImageView img_delete = imgHouse.findViewById(R.id.img_delete);
                ImageUtils.glideImage(img_house, imgPathList.get(i), 80, 80);
                // Each delete button captures its own index. Because every removal triggers a full
                // redraw, the indexes stay in step. For example, removing index 1 of three images
                // leaves two, and the redraw renumbers them 0 and 1.
                int finalI = i;
                img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imgPathList.remove(finalI);
                        setShowSelectForAlbum();
                    }
                });
                flexbox_upload.addView(imgHouse);
            }

        }
        uploadPhoto();
    }
}
