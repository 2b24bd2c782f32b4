/*
 * Builds bottom-sheet option and time pickers with the bigkoo pickerview library and reports the
 * chosen entry to caller-supplied listeners. The wheel data comes from three kinds of source: JSON
 * files read through GetJsonDataUtil, lists returned by RequestServer callbacks, and lists that
 * the caller passes in or that a method generates. File data is parsed by the parse methods, which
 * hand each JSON array element to Gson. The init methods store the result in fields and flatten
 * the nested levels into options2Items and options3Items, which the selection callbacks then index
 * by wheel position. The city, house-type, floor and ladder pickers share those two lists, so each
 * picker must be built right after its own init method runs. The city, house-type and floor
 * pickers parse on a worker thread guarded by the shared thread field, then build the picker
 * through runOnUiThread, which requires the Context to be an Activity.
 */
package com.bravivio.dcxj.jjr.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.DirectionEntity;
import com.bravivio.dcxj.jjr.entity.EnumEntity;
import com.bravivio.dcxj.jjr.entity.FitmentEntity;
import com.bravivio.dcxj.jjr.entity.LadderEntity;
import com.bravivio.dcxj.jjr.entity.PaymentTypeEntity;
import com.bravivio.dcxj.jjr.entity.SchoolEntity;
import com.bravivio.dcxj.jjr.entity.StreetEntity;
import com.bravivio.dcxj.jjr.entity.TargetTypeEntity;
import com.bravivio.dcxj.jjr.entity.SubwayEntity;
import com.bravivio.dcxj.jjr.entity.bean.FloorBean;
import com.bravivio.dcxj.jjr.entity.bean.JsonBean;
import com.bravivio.dcxj.jjr.entity.bean.LocalHouseTypeBean;
import com.bravivio.dcxj.jjr.entity.bean.ProvinceBean;
import com.bravivio.dcxj.jjr.interfaces.OnSelectedEnumListener;
import com.bravivio.dcxj.jjr.interfaces.addVillageInterface.OnOptionsSelectResultListener;
import com.bravivio.dcxj.jjr.interfaces.addVillageInterface.OnOptionsSelectStreetListener;
import com.bravivio.dcxj.jjr.interfaces.addVillageInterface.onOptionsSelectSchoolListener;
import com.bravivio.dcxj.jjr.interfaces.addVillageInterface.onOptionsSelectSubwayListener;
import com.bravivio.dcxj.jjr.interfaces.releaseInterface.OnSelectedListener;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.GetJsonDataUtil;
import com.bravivio.dcxj.jjr.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class BravivioPickerView {
    /**
     * Static slot read by getInstance; the shown code only reads it, so whatever instance sits
     * here comes from outside this class.
     */
    public static BravivioPickerView bravivioPickerView;
    /**
     * Message codes for mHandler. The region and house-type builders post the success code after
     * filling the lists. Some parsers post the failure code when their parse throws. handleMessage
     * reacts only to the success code.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Worker for the city, house-type and floor pickers. The isAlive checks on it allow at most
     * one such parse per instance to run at a time, so a second tap during a parse is ignored
     * rather than queued.
     */
    private Thread thread;

    public static BravivioPickerView getInstance() {
        // Returns the stored instance when bravivioPickerView is set, otherwise a new one. This
        // method never stores the one it creates, so field state such as thread and the option
        // lists belongs to whichever instance the caller keeps.
        return bravivioPickerView == null ? new BravivioPickerView() : bravivioPickerView;
    }

    //这个是最基本的时间选择器
    public void showTime(Context context, String title, TimePickerView.Type type, TimePickerView.OnTimeSelectListener listener) {

        // The caller's listener goes straight into the builder, so the picked time reaches the
        // caller without passing through this class. type chooses which date and time wheels the
        // library shows. The four colours are looked up from the app resources on every call.
        TimePickerView pvTime = new TimePickerView.Builder(context, listener)
                .setTitleText(title)//标题文字
                .setTitleColor(context.getResources().getColor(R.color.colorAccent))//标题文字颜色
                .setSubmitColor(context.getResources().getColor(R.color.colorAccent))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.colorAccent))//取消按钮文字颜色
                .setTitleBgColor(context.getResources().getColor(R.color.colorPrimary))//标题背景颜色
                .setType(type)
                .build();
        // The picker is shown and not kept, so each call creates a new dialog.
        pvTime.show();
    }

    /**
     * One-wheel year picker over 1900 to 2100 inclusive, which is 201 entries. It starts on the
     * current year and returns the label and the wheel position.
     */
    public void showYearTime(Context context, String title, OnSelectedListener onSelectedListener) {
        final ArrayList<String> list = new ArrayList<>();
        int index = 0;
        // list.get(i) is the label for year 1900 + i, so list.get(0) is "1900年" and the last
        // entry, at position 200, is "2100年".
        for (int year = 1900; year <= 2100; year++) {
            list.add(year + "年");
            // index counts the listed years before the current one, which is currentYear - 1900.
            // That is the position of the current year's label. For a current year of 1900 + 50,
            // index ends at 50. Calendar.getInstance() runs on each pass, so the year is read
            // again every iteration.
            if (year <= Calendar.getInstance().get(Calendar.YEAR) - 1) {
                index++;
            }
        }
        // The listener gets the label string and its position. The numeric year equals 1900 +
        // options1, so position 50 maps back to 1950.
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                onSelectedListener.onSelect(list.get(options1), options1);
            }
        })
                .setTitleText(title)
                .setDividerColor(Color.BLACK)
                .setTitleColor(context.getResources().getColor(R.color.colorAccent))
                .setCancelColor(context.getResources().getColor(R.color.colorAccent))
                .setSubmitColor(context.getResources().getColor(R.color.colorAccent))
                .setTextColorCenter(context.getResources().getColor(R.color.colorAccent))
                .setSelectOptions(index)
                .setContentTextSize(20)
                .setTitleBgColor(context.getResources().getColor(R.color.colorPrimary))
                .build();
        // A single list makes a one-level picker, so option2 and options3 in the callback carry no
        // meaning here.
        optionsPickerView.setPicker(list);
        optionsPickerView.show();
    }

    //三级选择表
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * Shared by the city, house-type, floor and ladder pickers. Each builder clears the lists it
     * fills before filling them, so they hold what the last builder on this instance parsed. Entry i of each list is read as the children of entry i of the first-level
     * list.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Third level of the shared lists, read as [first][second][third]: province, city and area for
     * the region pickers, or house type, hall and toilet for the house-type picker. Only the
     * region and house-type builders clear and refill it. The floor and ladder builders leave it
     * as they found it.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Set to true on the main thread by mHandler when a success message arrives. Nothing in this
     * class resets it, so it stays true after the first successful parse.
     */
    private boolean isLoaded = false;

    /**
     * One-level picker over a province list from the caller. The callback reports only the chosen
     * entry, placing its id and name in the third and fourth cityInfo slots and leaving the other
     * four null.
     */
    public void showCondition(Context context, String title, final ArrayList<ProvinceBean> provinces, final OnOptionsSelectResultListener onOptionsSelectResultListener) {
        OptionsPickerView pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // provinces is captured final, so the callback reads the same list that setPicker
                // shows. options1 is therefore a valid index into it.
                String cityName = provinces.get(options1).getPickerViewText();
                // Appending "" turns the id into its string form for the listener's String
                // parameter.
                String cityId = provinces.get(options1).getId() + "";
                // Id and name go in the city slots of cityInfo. Callers read them there, not in
                // the first two slots.
                onOptionsSelectResultListener.cityInfo(null, null, cityId, cityName, null, null);
            }
        })
                .setTitleText(title)
                .setContentTextSize(20)
                .setDividerColor(Color.BLACK)
                .setSelectOptions(0, 1)
                .setTitleBgColor(context.getResources().getColor(R.color.colorPrimary))
                .setCancelColor(context.getResources().getColor(R.color.colorAccent))
                .setSubmitColor(context.getResources().getColor(R.color.colorAccent))
                .setTitleColor(context.getResources().getColor(R.color.colorAccent))
                .build();
        //设置选项数据
        pickerView.setPicker(provinces);
        // setPicker must run before show so that the wheel has data. The dialog is not kept.
        pickerView.show();
    }


    /**
     * Parses the bundled region file and shows a province-city or
     * province-city-area picker. Outside taps do not close it.
     */
    public void showCityPickerView(final Context context, final boolean isShowTwoLevel, final OnOptionsSelectResultListener onOptionsSelectResultListener) {
        // The thread field is shared with showSelectHouseType and showSelectFloor. While one of
        // their parses runs, another call returns; once it is done, each call parses its file
        // again into the shared lists and shows its picker.
        if (thread == null || !thread.isAlive()) {//正在解析时，再次点击不会再次解析
            // Reading and parsing the file happen on this thread. The picker is then built in
            // runOnUiThread because views must be created on the main thread. The cast needs an
            // Activity; any other Context makes the cast throw on this worker thread.
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // 写子线程中的操作,解析省市区数据
                    initJsonData(context);
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This runs after initJsonData has returned, so options1Items,
                            // options2Items and options3Items all come from the same parse. Wheel
                            // positions line up across the three lists.
                            OptionsPickerView pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    // cityId here holds the province id and goes into the first
                                    // cityInfo slot.
                                    String cityId = options1Items.get(options1).getProvinceId();//省
                                    String provinceName = options1Items.get(options1).getProvince();//省
                                    // The city id is read from the JsonBean tree and the name from
                                    // options2Items. Both refer to the same city because
                                    // options2Items was filled from that tree in the same order.
                                    String cityIdStr = options1Items.get(options1).getCity().get(option2).getCityId();//城市
                                    String cityNameStr = options2Items.get(options1).get(option2);//城市

                                    // In two-level mode the area id and name are empty strings,
                                    // and options3 is not read. The three-level path assumes the
                                    // chosen city has an area list.
                                    String areaIds = isShowTwoLevel ? "" : options1Items.get(options1).getCity().get(option2).getAreas().get(options3).getAreaId();//地区
                                    String areaNames = isShowTwoLevel ? "" : options3Items.get(options1).get(option2).get(options3);//地区

                                    // Slot order for the listener: province id, province name,
                                    // city id, city name, area id, area name.
                                    onOptionsSelectResultListener.cityInfo(cityId, provinceName, cityIdStr, cityNameStr, areaIds, areaNames);
                                }
                            })
                                    .setTitleText("地区选择")
                                    .setDividerColor(Color.BLACK)
                                    .setTitleColor(context.getResources().getColor(R.color.colorAccent))
                                    .setCancelColor(context.getResources().getColor(R.color.colorAccent))
                                    .setSubmitColor(context.getResources().getColor(R.color.colorAccent))
                                    .setTextColorCenter(context.getResources().getColor(R.color.colorAccent))
                                    .setContentTextSize(20)
                                    .setTitleBgColor(context.getResources().getColor(R.color.colorPrimary))
                                    .setOutSideCancelable(false)
                                    .build();

                            // Passing two lists gives two wheels and passing three gives three.
                            // options3Items is still filled in two-level mode but is not handed to
                            // the picker.
                            if (isShowTwoLevel) {
                                pickerView.setPicker(options1Items, options2Items);
                            } else {
                                pickerView.setPicker(options1Items, options2Items, options3Items);
                            }
                            pickerView.show();
                        }
                    });
                }
            });
            // Starting the thread makes isAlive true, which blocks other file-based pickers on
            // this instance until run returns.
            thread.start();
        }
    }


    /**
     * Builds the same province, city and area picker from the server's region tree instead of the
     * bundled file. It runs in the callback, with no worker thread and no thread-field guard.
     */
    public void showCityForServer(final Context context, final boolean isShowTwoLevel, final OnOptionsSelectResultListener onOptionsSelectResultListener) {
        // The progress indicator is shown before the request and hidden as the first step of the
        // callback, so it closes on both success and failure.
        AIntent.doShowProgress("加载地区数据……");
        // The callback rebuilds options1Items, options2Items and options3Items from the response,
        // so it overwrites whatever a file-based picker left there.
        RequestServer.selectData(new SimpleHttpCallBack<List<JsonBean>>() {
            @Override
            public void onCallBackEntity(boolean success, String msgInfo, List<JsonBean> jsonBeans) {
                // The superclass handler runs first, before this class hides the progress
                // indicator or reads the data.
                super.onCallBackEntity(success, msgInfo, jsonBeans);
                AIntent.doHideProgress();
                if (success) {
                    // A successful call with a null or empty list shows no picker and no message.
                    // The shared lists are then left unchanged.
                    if (jsonBeans != null && jsonBeans.size() > 0) {
                        // options1Items is an ArrayList, so the List from the callback is copied
                        // into one. The copy replaces the first level, and options2Items and
                        // options3Items are cleared before the loop below fills them.
                        ArrayList<JsonBean> jsonBean = new ArrayList<>();
                        jsonBean.addAll(jsonBeans);
                        options1Items = jsonBean;
                        options2Items.clear();
                        options3Items.clear();
                        // Same flattening as initJsonData: for each province, one city-name list
                        // and one list of area-name lists, appended in province order.
                        for (int i = 0; i < jsonBean.size(); i++) {                               //遍历省份
                            ArrayList<String> cityList = new ArrayList<>();                       //该省的城市列表（第二级）
                            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();   //该省的所有地区列表（第三极）

                            List<JsonBean.CityBean> cityBeanList = jsonBean.get(i).getCity();
                            for (int j = 0; j < cityBeanList.size(); j++) {                       //遍历该省份的所有城市
                                String cityName = cityBeanList.get(j).getCity();
                                cityList.add(cityName);                                            //添加城市
                                ArrayList<String> city_AreaList = new ArrayList<>();              //该城市的所有地区列表

                                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                                List<JsonBean.AreaBean> areaBeanList = cityBeanList.get(j).getAreas();
                                // A city with no areas gets a single empty-string entry. This
                                // keeps every inner list of options3Items non-empty, so the third
                                // wheel always has one row per city.
                                if (areaBeanList == null || areaBeanList.size() == 0) {
                                    city_AreaList.add("");
                                } else {
                                    for (int k = 0; k < areaBeanList.size(); k++) {             //该城市对应地区所有数据
                                        String AreaName = areaBeanList.get(k).getArea();

                                        city_AreaList.add(AreaName);                            //添加该城市所有地区数据
                                    }
                                }
                                // One area list per city, in city order, so
                                // options3Items.get(p).get(c) lines up with
                                // options2Items.get(p).get(c).
                                province_AreaList.add(city_AreaList);                           //添加该省所有地区数据
                            }

                            /**
                             * 添加城市数据
                             */
                            options2Items.add(cityList);
                            /**
                             * 添加地区数据
                             */
                            options3Items.add(province_AreaList);
                        }
                        // Selection handling matches showCityPickerView. The callback reads
                        // options1Items as it stands when the user confirms, and that is the list
                        // assigned above unless another builder has replaced it since.
                        OptionsPickerView pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                String cityId = options1Items.get(options1).getProvinceId();//省
                                String cityName = options1Items.get(options1).getProvince();//省
                                String cCity = options1Items.get(options1).getCity().get(option2).getCityId();//城市

                                String cCityName = options2Items.get(options1).get(option2);//城市

                                // In two-level mode the area slots are empty strings. Otherwise
                                // the area id comes from the bean tree at the same three
                                // positions.
                                String cArea = isShowTwoLevel ? "" : options1Items.get(options1).getCity().get(option2).getAreas().get(options3).getAreaId();//地区

                                String cAreaName = isShowTwoLevel ? "" : options3Items.get(options1).get(option2).get(options3);//地区
                                onOptionsSelectResultListener.cityInfo(cityId, cityName, cCity, cCityName, cArea, cAreaName);
                            }
                        })
                                .setTitleText("地区选择")
                                .setDividerColor(Color.BLACK)
                                .setTitleColor(context.getResources().getColor(R.color.colorAccent))
                                .setCancelColor(context.getResources().getColor(R.color.colorAccent))
                                .setSubmitColor(context.getResources().getColor(R.color.colorAccent))
                                .setTextColorCenter(context.getResources().getColor(R.color.colorAccent))
                                .setContentTextSize(20)
                                .setTitleBgColor(context.getResources().getColor(R.color.colorPrimary))
                                .setOutSideCancelable(false)
                                .build();
                        // The two-level or three-level choice is the same as in
                        // showCityPickerView.
                        if (isShowTwoLevel) {
                            pickerView.setPicker(options1Items, options2Items);
                        } else {
                            pickerView.setPicker(options1Items, options2Items, options3Items);
                        }
                        pickerView.show();
                    }
                } else {
                    // On failure the server's message is shown in an alert and no picker opens.
                    AIntent.doAlert(msgInfo);
                }
            }
        });
    }

    /**
     * 显示选择街道的选择器
     *
     * @param context
     * @param streets
     * @param onOptionsSelectStreetListener
     */
    public void showStreetPickerView(Context context, final ArrayList<StreetEntity> streets, final OnOptionsSelectStreetListener onOptionsSelectStreetListener) {
        // One-level picker over caller-supplied streets. It reports the chosen street's name and
        // id in that order.
        OptionsPickerView pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // streets is captured final, so options1 indexes the same list that setPicker
                // receives.
                onOptionsSelectStreetListener.streetResult(streets.get(options1).getStreeName(), streets.get(options1).getStreetId());
            }
        })
                .setTitleText("街道选择")
                .setContentTextSize(20)
                .setDividerColor(Color.BLACK)
                .setSelectOptions(0, 1)
                .setTitleColor(context.getResources().getColor(R.color.colorAccent))
                .setCancelColor(context.getResources().getColor(R.color.colorAccent))
                .setSubmitColor(context.getResources().getColor(R.color.colorAccent))
                .setTextColorCenter(context.getResources().getColor(R.color.colorAccent))
                .setTitleBgColor(context.getResources().getColor(R.color.colorPrimary))
                .build();
        pickerView.setPicker(streets);
        pickerView.show();
    }

    /**
     * Two-level picker: subway lines on the first wheel and station names on the second.
     * sationEntities must hold one station list per line, in the same order as subwayEntities.
     */
    public void showSubwayPickerView(Context context, final ArrayList<SubwayEntity> subwayEntities,
                                     final ArrayList<ArrayList<String>> sationEntities,
                                     final onOptionsSelectSubwayListener onOptionsSelectSubwayListener) {
        OptionsPickerView pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The listener receives the line name, the station name and the station's position
                // within that line. A station id is not passed.
                onOptionsSelectSubwayListener.showSubwayResult(subwayEntities.get(options1).getName(), sationEntities.get(options1).get(option2), option2);
            }
        })
                .setTitleText("街道选择")
                .setContentTextSize(20)
                .setDividerColor(Color.BLACK)
                .setSelectOptions(0)
                .setTitleColor(context.getResources().getColor(R.color.colorAccent))
                .setCancelColor(context.getResources().getColor(R.color.colorAccent))
                .setSubmitColor(context.getResources().getColor(R.color.colorAccent))
                .setTextColorCenter(context.getResources().getColor(R.color.colorAccent))
                .setTitleBgColor(context.getResources().getColor(R.color.colorPrimary))
                .build();
        // Passing both lists links the second wheel to the first: moving the line wheel switches
        // to that line's station list.
        pickerView.setPicker(subwayEntities, sationEntities);
        pickerView.show();
    }

    /**
     * One-level picker over caller-supplied schools. It reports the chosen school's name and id.
     */
    public void showSchoolPickerView(Context context, final ArrayList<SchoolEntity> schoolEntities, final onOptionsSelectSchoolListener onOptionsSelectShoolListener) {
        OptionsPickerView pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // schoolEntities is captured final, so options1 indexes the same list that
                // setPicker shows.
                onOptionsSelectShoolListener.showSchoolName(schoolEntities.get(options1).getSchoolName(), schoolEntities.get(options1).getSchoolId());
            }
        })
                .setTitleText("学校选择")
                .setContentTextSize(20)
                .setDividerColor(Color.BLACK)
                .setSelectOptions(0)
                .setTitleColor(context.getResources().getColor(R.color.colorAccent))
                .setCancelColor(context.getResources().getColor(R.color.colorAccent))
                .setSubmitColor(context.getResources().getColor(R.color.colorAccent))
                .setTextColorCenter(context.getResources().getColor(R.color.colorAccent))
                .setTitleBgColor(context.getResources().getColor(R.color.colorPrimary))
                .build();
        pickerView.setPicker(schoolEntities);
        pickerView.show();
    }

    /**
     * First wheel of the floor picker. It is replaced on each initJsonFloorData call, and its
     * entry i matches options2Items entry i.
     */
    private ArrayList<FloorBean> floorBeanArrayList = new ArrayList<>();

    /**
     * Parses the bundled house-type file off the main thread and shows a room-hall-toilet picker.
     * It is subject to the same thread field as showCityPickerView.
     */
    public void showSelectHouseType(final Context context, final OnOptionsSelectResultListener onOptionsSelectResultListener) {
        // Same guard as the city picker: while any file parse on this instance is running, the
        // call does nothing.
        if (thread == null || !thread.isAlive()) {//正在解析时，再次点击不会再次解析
            // Parsing runs here and the picker is built on the main thread afterwards. The context
            // must be an Activity for runOnUiThread.
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // 写子线程中的操作,解析户型数据
                    initJsonHouseTypeData(context);
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Built after initJsonHouseTypeData has filled houseTypeBeans and the
                            // shared lists, so the three wheels show the house-type data.
                            OptionsPickerView pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    // The house type's id and name come from the parsed bean at
                                    // the first wheel's position.
                                    String houseTypeName = houseTypeBeans.get(options1).getRoomName();
                                    String houseTypeId = houseTypeBeans.get(options1).getRoomId() + "";
                                    String hallName = options2Items.get(options1).get(option2);
                                    String hallId = hallIds.get(option2);
                                    String toilet = options3Items.get(options1).get(option2).get(options3);
                                    String toiletId = toiletIds.get(options3);
                                    // Slot mapping onto cityInfo: house type in the province
                                    // slots, hall in the city slots and toilet in the area slots,
                                    // each as id then name.
                                    onOptionsSelectResultListener.cityInfo(houseTypeId, houseTypeName, hallId, hallName, toiletId, toilet);
                                }
                            })
                                    .setTitleText("户型")
                                    .setDividerColor(Color.BLACK)
                                    .setTitleColor(context.getResources().getColor(R.color.colorAccent))
                                    .setCancelColor(context.getResources().getColor(R.color.colorAccent))
                                    .setSubmitColor(context.getResources().getColor(R.color.colorAccent))
                                    .setTextColorCenter(context.getResources().getColor(R.color.colorAccent))
                                    .setContentTextSize(20)
                                    .setTitleBgColor(context.getResources().getColor(R.color.colorPrimary))
                                    .setOutSideCancelable(true)
                                    .build();
                            // Three linked wheels: house types, then halls for the chosen type,
                            // then toilets for the chosen hall.
                            pickerView.setPicker(houseTypeBeans, options2Items, options3Items);
                            pickerView.show();
                        }
                    });
                }
            });
            thread.start();
        }
    }

    /**
     * Parses the bundled floor file off the main thread and shows a two-wheel picker. It is
     * subject to the same thread field as showCityPickerView.
     */
    public void showSelectFloor(final Context context, final OnOptionsSelectResultListener onOptionsSelectResultListener) {
        // Same guard as the other file-based pickers. While a parse is running, the call does
        // nothing.
        if (thread == null || !thread.isAlive()) {//正在解析时，再次点击不会再次解析
            // Parses floor.json on this thread, then builds a two-wheel picker on the main thread.
            // The context must be an Activity.
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // 写子线程中的操作,解析楼层数据
                    initJsonFloorData(context);
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The second wheel reads options2Items, which initJsonFloorData has
                            // just refilled with floor names.
                            OptionsPickerView pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    // Both id slots receive wheel positions as strings, not ids
                                    // from the file. For the second entry on the first wheel and
                                    // the fourth on the second, they are "1" and "3". The names
                                    // come from FloorBean.getCurrFloor and options2Items. The area
                                    // slots are null.
                                    onOptionsSelectResultListener.cityInfo(options1 + "", floorBeanArrayList.get(options1).getCurrFloor(), option2 + "", options2Items.get(options1).get(option2), null, null);
                                }
                            })
                                    .setTitleText("楼层")
                                    .setDividerColor(Color.BLACK)
                                    .setTitleColor(context.getResources().getColor(R.color.colorAccent))
                                    .setCancelColor(context.getResources().getColor(R.color.colorAccent))
                                    .setSubmitColor(context.getResources().getColor(R.color.colorAccent))
                                    .setTextColorCenter(context.getResources().getColor(R.color.colorAccent))
                                    .setContentTextSize(20)
                                    .setTitleBgColor(context.getResources().getColor(R.color.colorPrimary))
                                    .setOutSideCancelable(true)
                                    .build();
                            // Two linked wheels: each entry of floorBeanArrayList supplies its own
                            // list of floor names.
                            pickerView.setPicker(floorBeanArrayList, options2Items);
                            pickerView.show();
                        }
                    });
                }
            });
            thread.start();
        }
    }

    /**
     * 选择装修风格服务
     *
     * @param context
     * @param isAll
     * @param onOptionsSelectSubwayListener
     */
    public void showStyle(final Context context, final int isAll, final onOptionsSelectSubwayListener onOptionsSelectSubwayListener) {
        // isAll goes to the server unchanged and also picks the title. The value 1 gets the
        // decoration-style title, and any other value gets the house-type title.
        RequestServer.decorationStyle(isAll, new SimpleHttpCallBack<List<TargetTypeEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String msgInfo, List<TargetTypeEntity> styleEntities) {
                super.onCallBackEntity(success, msgInfo, styleEntities);
                if (success) {
                    // A successful but null or empty result shows nothing and no message.
                    if (styleEntities != null && styleEntities.size() > 0) {
                        showStyleData(context, styleEntities, isAll == 1 ? "选择装修风格" : "选择房屋类型", onOptionsSelectSubwayListener);
                    }
                } else {
                    // On failure the server's message is shown as a long toast, not an alert.
                    ToastUtils.showToastLong(context, msgInfo);
                }
            }
        });
    }

    /**
     * The entities are copied into a final ArrayList, which the selection callback captures and
     * setPicker accepts.
     */
    private void showStyleData(Context context, List<TargetTypeEntity> streets, String title, final onOptionsSelectSubwayListener onOptionsSelectSubwayListener) {
        final ArrayList<TargetTypeEntity> styles = new ArrayList<>();
        styles.addAll(streets);
        OptionsPickerView pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The listener may be null. The picker still opens, and confirming a choice then
                // does nothing.
                if (onOptionsSelectSubwayListener != null) {
                    // The listener receives screen name, screen code and screenId. The (int) cast
                    // narrows screenId to fit the int parameter.
                    onOptionsSelectSubwayListener.showSubwayResult(styles.get(options1).getScreenName(), styles.get(options1).getScreenCode(), (int) styles.get(options1).getScreenId());
                }
            }
        })
                .setTitleText(title)
                .setContentTextSize(20)
                .setSelectOptions(0)
                .setTitleColor(context.getResources().getColor(R.color.colorAccent))
                .setCancelColor(context.getResources().getColor(R.color.colorAccent))
                .setSubmitColor(context.getResources().getColor(R.color.colorAccent))
                .setTextColorCenter(context.getResources().getColor(R.color.colorAccent))
                .setTitleBgColor(context.getResources().getColor(R.color.white))
                .build();
        // One wheel. Unlike the other pickers, this one sets no divider colour and uses the white
        // resource for the title background.
        pickerView.setPicker(styles);
        pickerView.show();
    }

    /**
     * Wheel data for the orientation picker. It is replaced from direction.json on each
     * showHouseDirection call.
     */
    private ArrayList<DirectionEntity> houseDirection = new ArrayList<>();

    /**
     * Reads and parses direction.json synchronously on the calling thread, then builds a one-wheel
     * picker from it. Nothing here caches the result, so every call reads the file again.
     */
    public void showHouseDirection(final Context context, final OnOptionsSelectResultListener onOptionsSelectResultListener) {
        initJsonHouseDirection(context);
        OptionsPickerView pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The direction id, as a string, and the direction name go in the first two
                // cityInfo slots. The other four slots are null.
                onOptionsSelectResultListener.cityInfo(houseDirection.get(options1).getDirectionID() + "", houseDirection.get(options1).getDirection(), null, null, null, null);
            }
        })
                .setTitleText("朝向")
                .setDividerColor(Color.BLACK)
                .setTitleColor(context.getResources().getColor(R.color.colorAccent))
                .setCancelColor(context.getResources().getColor(R.color.colorAccent))
                .setSubmitColor(context.getResources().getColor(R.color.colorAccent))
                .setTextColorCenter(context.getResources().getColor(R.color.colorAccent))
                .setContentTextSize(20)
                .setTitleBgColor(context.getResources().getColor(R.color.colorPrimary))
                .setOutSideCancelable(true)
                .build();
        pickerView.setPicker(houseDirection);
        pickerView.show();
    }

    /**
     * Fetches the option list for the given type from the server and shows it under enumTitle. The
     * listener gets the chosen entry's id and text.
     */
    public void showEnumData(final Context context, final String type, final String enumTitle, final OnSelectedEnumListener onSelectedEnumListener) {
        RequestServer.showEnums(type, new SimpleHttpCallBack<List<EnumEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String msgInfo, List<EnumEntity> enumEntities) {
                super.onCallBackEntity(success, msgInfo, enumEntities);
                // On success the response is copied into a final ArrayList before the picker is
                // built, and the callback indexes that copy.
                if (success) {
                    final ArrayList<EnumEntity> enumList = new ArrayList<>();
                    enumList.addAll(enumEntities);
                    OptionsPickerView pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // Reports the id and text stored on the chosen entity, not the wheel
                            // position.
                            onSelectedEnumListener.onSelected(enumList.get(options1).getId(), enumList.get(options1).getText());
                        }
                    })
                            .setTitleText(enumTitle)
                            .setDividerColor(Color.BLACK)
                            .setTitleColor(context.getResources().getColor(R.color.colorAccent))
                            .setCancelColor(context.getResources().getColor(R.color.colorAccent))
                            .setSubmitColor(context.getResources().getColor(R.color.colorAccent))
                            .setTextColorCenter(context.getResources().getColor(R.color.colorAccent))
                            .setContentTextSize(20)
                            .setTitleBgColor(context.getResources().getColor(R.color.colorPrimary))
                            .setOutSideCancelable(true)
                            .build();
                    pickerView.setPicker(enumList);
                    pickerView.show();
                } else {
                    // On failure a fixed alert text is shown, and msgInfo from the server is not
                    // used.
                    AIntent.doAlert("暂无数据");
                }
            }
        });
    }

    /**
     * Generates count entries locally, with no file or server involved. A count of 0 or less gives
     * an empty wheel.
     */
    public void showRentTime(final Context context, final int count, final String rentTitle, final OnSelectedEnumListener onSelectedEnumListener) {
        final ArrayList<EnumEntity> list = new ArrayList<>();
        // The entry at position i has id i and the label i followed by the month suffix, so count
        // = 3 yields ids 0, 1 and 2, starting from 0 months.
        for (int i = 0; i < count; i++) {
            EnumEntity entity = new EnumEntity();
            entity.setId(i);
            entity.setText(i + "个月");
            list.add(entity);
        }
        OptionsPickerView pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Because id equals position, the listener's id equals options1.
                onSelectedEnumListener.onSelected(list.get(options1).getId(), list.get(options1).getText());
            }
        })
                .setTitleText(rentTitle)
                .setDividerColor(Color.BLACK)
                .setTitleColor(context.getResources().getColor(R.color.colorAccent))
                .setCancelColor(context.getResources().getColor(R.color.colorAccent))
                .setSubmitColor(context.getResources().getColor(R.color.colorAccent))
                .setTextColorCenter(context.getResources().getColor(R.color.colorAccent))
                .setContentTextSize(20)
                .setTitleBgColor(context.getResources().getColor(R.color.colorPrimary))
                .setOutSideCancelable(true)
                .build();
        pickerView.setPicker(list);
        pickerView.show();
    }

    /**
     * Wheel data for the fitment picker. It is replaced from fitment.json on each showHouseFitment
     * call.
     */
    private ArrayList<FitmentEntity> fitmentList = new ArrayList<>();

    /**
     * Reads fitment.json synchronously on the calling thread, then builds a one-wheel picker.
     */
    public void showHouseFitment(final Context context, final OnOptionsSelectResultListener onOptionsSelectResultListener) {
        initJsonFitment(context);
        OptionsPickerView pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The fitment id, as a string, and the fitment name go in the first two cityInfo
                // slots. The rest are null.
                onOptionsSelectResultListener.cityInfo(fitmentList.get(options1).getFitmentID() + "", fitmentList.get(options1).getFitment(), null, null, null, null);
            }
        })
                .setTitleText("装修")
                .setDividerColor(Color.BLACK)
                .setTitleColor(context.getResources().getColor(R.color.colorAccent))
                .setCancelColor(context.getResources().getColor(R.color.colorAccent))
                .setSubmitColor(context.getResources().getColor(R.color.colorAccent))
                .setTextColorCenter(context.getResources().getColor(R.color.colorAccent))
                .setContentTextSize(20)
                .setTitleBgColor(context.getResources().getColor(R.color.colorPrimary))
                .setOutSideCancelable(true)
                .build();
        pickerView.setPicker(fitmentList);
        pickerView.show();
    }

    /**
     * First wheel of the ladder picker. Entry i lines up with entry i of options2Items after
     * initJsonLadderHousehold.
     */
    private ArrayList<LadderEntity> ladderList = new ArrayList<>();

    public void showLadderHouseholdData(final Context context, final OnOptionsSelectResultListener onOptionsSelectResultListener) {
        // Re-reads ladder.json on every call and replaces ladderList. Each call replaces the
        // contents of options2Items with the household rows.
        initJsonLadderHousehold(context);
        // The picker opens with the first wheel on its second entry, because setSelectOptions(1)
        // is applied below.
        OptionsPickerView pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The first pair uses the stairs id and name from the file. The second id is the
                // household wheel position as a string, not an id from the file.
                onOptionsSelectResultListener.cityInfo(ladderList.get(options1).getStairsID() + "", ladderList.get(options1).getStairs(),
                        option2 + "", options2Items.get(options1).get(option2), null, null);
            }
        })
                .setTitleText("梯户")
                .setDividerColor(Color.BLACK)
                .setTitleColor(context.getResources().getColor(R.color.colorAccent))
                .setCancelColor(context.getResources().getColor(R.color.colorAccent))
                .setSubmitColor(context.getResources().getColor(R.color.colorAccent))
                .setTextColorCenter(context.getResources().getColor(R.color.colorAccent))
                .setContentTextSize(20)
                .setSelectOptions(1)
                .setTitleBgColor(context.getResources().getColor(R.color.colorPrimary))
                .setOutSideCancelable(true)
                .build();
        // Two linked wheels: each ladder entry supplies its own household list from options2Items.
        pickerView.setPicker(ladderList, options2Items);
        pickerView.show();
    }

    /**
     * Wheel data for the payment picker. It is replaced from paymentType.json on each
     * showPaymentType call.
     */
    private ArrayList<PaymentTypeEntity> paymentList = new ArrayList<>();

    /**
     * Reads paymentType.json synchronously on the calling thread, then builds a one-wheel picker.
     */
    public void showPaymentType(final Context context, final OnOptionsSelectResultListener onOptionsSelectResultListener) {
        initJsonPayment(context);
        OptionsPickerView pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The payment id, as a string, and the payment name go in the first two cityInfo
                // slots. The rest are null.
                onOptionsSelectResultListener.cityInfo(paymentList.get(options1).getPaymentID() + "", paymentList.get(options1).getPayment(), null, null, null, null);
            }
        })
                .setTitleText("付款方式")
                .setDividerColor(Color.BLACK)
                .setTitleColor(context.getResources().getColor(R.color.colorAccent))
                .setCancelColor(context.getResources().getColor(R.color.colorAccent))
                .setSubmitColor(context.getResources().getColor(R.color.colorAccent))
                .setTextColorCenter(context.getResources().getColor(R.color.colorAccent))
                .setContentTextSize(20)
                .setTitleBgColor(context.getResources().getColor(R.color.colorPrimary))
                .setOutSideCancelable(true)
                .build();
        pickerView.setPicker(paymentList);
        pickerView.show();
    }

    /**
     * Replaces paymentList with a freshly parsed list. If parsing hits a JSONException, the list
     * holds only the elements read before it, possibly none, and the picker shows that.
     */
    private void initJsonPayment(Context context) {
        String json = new GetJsonDataUtil().getJson(context, "paymentType.json");
        ArrayList<PaymentTypeEntity> paymentTypeEntities = parsePaymentTypeData(json);
        paymentList = paymentTypeEntities;
    }

    /**
     * Parses ladder.json, replaces the ladderList field, then rebuilds options2Items with one
     * household-name list per ladder entry, in file order.
     */
    private void initJsonLadderHousehold(Context context) {
        String json = new GetJsonDataUtil().getJson(context, "ladder.json");
        ArrayList<LadderEntity> ladderEntities = parseLadderData(json);
        ladderList = ladderEntities;
        /**
         *添加梯户数据
         */
        options2Items.clear();
        for (int i = 0; i < ladderEntities.size(); i++) {//遍历
            // This local ladderList shadows the field of the same name inside the loop. The field
            // was already set to ladderEntities above.
            ArrayList<String> ladderList = new ArrayList<>();
            List<LadderEntity.Households> householdList = ladderEntities.get(i).getHouseholdList();
            // A ladder entry without households gets a single empty-string row, so the second
            // wheel never receives an empty list for it.
            if (householdList == null || householdList.size() == 0) {
                ladderList.add("");
            } else {
                for (int j = 0; j < householdList.size(); j++) {
                    String houseName = householdList.get(j).getHousehold();
                    ladderList.add(houseName);
                }
            }
            // Appended to the shared options2Items, which was cleared before the loop.
            options2Items.add(ladderList);
        }
    }

    /**
     * Replaces fitmentList with the parsed contents of fitment.json. It reads on the calling
     * thread.
     */
    private void initJsonFitment(Context context) {
        String json = new GetJsonDataUtil().getJson(context, "fitment.json");
        ArrayList<FitmentEntity> fitmentEntities = parseFitmentData(json);
        fitmentList = fitmentEntities;
    }

    /**
     * Replaces houseDirection with the parsed contents of direction.json. It reads on the calling
     * thread.
     */
    private void initJsonHouseDirection(Context context) {
        String json = new GetJsonDataUtil().getJson(context, "direction.json");
        ArrayList<DirectionEntity> directionEntity = parseDirectionData(json);
        houseDirection = directionEntity;
    }

    /**
     * Runs on the floor picker's worker thread. It replaces floorBeanArrayList and rebuilds
     * options2Items with one floor-name list per entry.
     */
    private void initJsonFloorData(Context context) {
        String json = new GetJsonDataUtil().getJson(context, "floor.json");
        ArrayList<FloorBean> floorBeen = parseFloorData(json);
        floorBeanArrayList = floorBeen;
        /**
         * 添加楼层数据
         */
        options2Items.clear();
        for (int i = 0; i < floorBeen.size(); i++) {
            ArrayList<String> floorList = new ArrayList<>();
            List<FloorBean.AllFloorBean> allFloorList = floorBeen.get(i).getAllFloor();
            // An entry without floors gets one empty-string row, so its list lines up with the
            // first wheel.
            if (allFloorList == null || allFloorList.size() == 0) {
                floorList.add("");
            } else {
                for (int j = 0; j < allFloorList.size(); j++) {
                    String floorName = allFloorList.get(j).getFloor();
                    floorList.add(floorName);
                }
            }
            // Appended to the shared options2Items, which was cleared before the loop.
            options2Items.add(floorList);
        }
    }

    /**
     * Flat lists filled in parse order across every house type, and for toiletIds across every
     * hall. Each parse clears them first. The selection callback indexes them by wheel position alone.
     */
    private List<String> hallIds = new ArrayList<>();//厅的id
    private List<String> toiletIds = new ArrayList<>();//卫的id

    //本地户型数据集合
    private ArrayList<LocalHouseTypeBean> houseTypeBeans = new ArrayList<>();

    /**
     * Reads HouseType.json on the worker thread and replaces houseTypeBeans. Hall and toilet names
     * refill the shared option lists, and their ids hallIds and toiletIds.
     */
    private void initJsonHouseTypeData(Context context) {
        // GetJsonDataUtil supplies the file's text. The parse below returns an empty list if that
        // text fails to parse.
        String json = new GetJsonDataUtil().getJson(context, "HouseType.json");//获取assets目录下的json文件数据
        ArrayList<LocalHouseTypeBean> houseTypeBean = parseHouseTypeData(json);//解析本地数据
        // The field is replaced with the new list, so the selection callback reads this parse's
        // beans.
        houseTypeBeans = houseTypeBean;
        // All four lists are cleared before refilling. Without this, opening the picker a second
        // time would append a second copy of every entry.
        options2Items.clear();
        options3Items.clear();
        hallIds.clear();
        toiletIds.clear();
        for (int i = 0; i < houseTypeBeans.size(); i++) {
            ArrayList<String> hallList = new ArrayList<>();//厅数据
            ArrayList<ArrayList<String>> toiletList = new ArrayList<>();//卫生间数据

            // The halls of house type i become options2Items entry i, and their toilet lists
            // become options3Items entry i.
            List<LocalHouseTypeBean.HallBean> halls = houseTypeBean.get(i).getHalls();//厅数据集合

            for (int j = 0; j < halls.size(); j++) {
                String hallName = halls.get(j).getHallName();
                hallIds.add(String.valueOf(halls.get(j).getHallId()));//厅的id
                hallList.add(hallName);

                ArrayList<String> toiletNames = new ArrayList<>();//卫生间数据集合
                List<LocalHouseTypeBean.ToiletBean> toilets = halls.get(j).getToilets();

                // A hall without toilets gets one empty-string row, so the third wheel has a row
                // for every hall. No toilet id is added for that row.
                if (toilets == null || toilets.size() == 0) {
                    toiletNames.add("");
                } else {
                    for (int k = 0; k < toilets.size(); k++) {
                        String toiletName = toilets.get(k).getToiletName();
                        toiletIds.add(String.valueOf(toilets.get(k).getToiletId()));//卫生间id存储
                        toiletNames.add(toiletName);
                    }
                }
                // One toilet list per hall, in hall order, so options3Items.get(t).get(h) matches
                // options2Items.get(t).get(h).
                toiletList.add(toiletNames);
            }
            options2Items.add(hallList);
            options3Items.add(toiletList);
        }
        // Posted from the worker thread. mHandler delivers it on the Looper that the handler was
        // bound to when this object was built.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this instance. The
     * instance must therefore be created on a thread with a Looper, normally the main thread, or
     * construction throws.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only the success code changes state. The failure code from the parsers reaches this
            // switch and is ignored.
            switch (msg.what) {
                case MSG_LOAD_SUCCESS://加载成功
                    isLoaded = true;
                    break;
            }
        }
    };

    /**
     * Builds the three wheel lists from BRCity.json on the calling worker thread. options1Items is
     * replaced, and cities and areas refill the shared lists.
     */
    private void initJsonData(Context context) {
        /**
         * 解析 assets 目录下的省市区数据
         * */
        String JsonData = new GetJsonDataUtil().getJson(context, "BRCity.json");//获取assets目录下的json文件数据
        // On a parse failure this is an empty or partial list, and the wheels below are built from
        // whatever it holds.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//解析本地数据
        /**
         * 将本地解析的数据添加到集合中
         */
        options1Items = jsonBean;
        // Cleared so that a repeat parse does not append a second copy of each province's cities
        // and areas.
        options2Items.clear();
        options3Items.clear();
        for (int i = 0; i < jsonBean.size(); i++) {                               //遍历省份
            ArrayList<String> cityList = new ArrayList<>();                       //该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();   //该省的所有地区列表（第三极）

            List<JsonBean.CityBean> cityBeanList = jsonBean.get(i).getCity();
            for (int j = 0; j < cityBeanList.size(); j++) {                       //遍历该省份的所有城市
                String cityName = cityBeanList.get(j).getCity();
                cityList.add(cityName);                                            //添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();              //该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                List<JsonBean.AreaBean> areaBeanList = cityBeanList.get(j).getAreas();
                // A city with no areas gets one empty-string row, so the third level keeps one
                // non-empty list per city.
                if (areaBeanList == null || areaBeanList.size() == 0) {
                    city_AreaList.add("");
                } else {
                    for (int k = 0; k < areaBeanList.size(); k++) {             //该城市对应地区所有数据
                        String AreaName = areaBeanList.get(k).getArea();
                        city_AreaList.add(AreaName);                            //添加该城市所有地区数据
                    }
                }
                // Area lists are added in city order, so positions in options3Items follow those
                // in options2Items.
                province_AreaList.add(city_AreaList);                           //添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);
            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
        // Success is posted to mHandler, which sets isLoaded on its own thread.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Reads the text as a JSON array and lets Gson map each element, turned back into a string, to
     * PaymentTypeEntity. If the text is not a JSON array, the exception is caught and the entries
     * collected so far are returned, with no failure message.
     */
    private ArrayList<PaymentTypeEntity> parsePaymentTypeData(String result) {//Gson 解析
        ArrayList<PaymentTypeEntity> paymentTypeEntities = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                PaymentTypeEntity paymentTypeEntity = gson.fromJson(data.optJSONObject(i).toString(), PaymentTypeEntity.class);
                paymentTypeEntities.add(paymentTypeEntity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paymentTypeEntities;
    }

    /**
     * Same approach for LadderEntity. A JSONException returns the entries collected so far and
     * posts nothing to mHandler.
     */
    private ArrayList<LadderEntity> parseLadderData(String result) {//Gson 解析
        ArrayList<LadderEntity> ladderEntities = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                LadderEntity ladderEntity = gson.fromJson(data.optJSONObject(i).toString(), LadderEntity.class);
                ladderEntities.add(ladderEntity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ladderEntities;
    }

    //Gson 解析
    public ArrayList<LocalHouseTypeBean> parseHouseTypeData(String result) {
        // Builds the house-type list element by element with Gson. Elements keep their file order,
        // which the flattening in initJsonHouseTypeData relies on.
        ArrayList<LocalHouseTypeBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                //遍历每一个户型的数据字段
                LocalHouseTypeBean houseTypeBean = gson.fromJson(data.optJSONObject(i).toString(), LocalHouseTypeBean.class);
                detail.add(houseTypeBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The failure code is posted, but handleMessage does not act on it, so the picker
            // still opens with whatever was parsed.
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Same approach for DirectionEntity. Only JSONException is caught, and no failure code is
     * posted.
     */
    private ArrayList<DirectionEntity> parseDirectionData(String result) {//Gson 解析
        ArrayList<DirectionEntity> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                DirectionEntity directionEntity = gson.fromJson(data.optJSONObject(i).toString(), DirectionEntity.class);
                detail.add(directionEntity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Same approach for FitmentEntity. Only JSONException is caught, and no failure code is
     * posted.
     */
    private ArrayList<FitmentEntity> parseFitmentData(String result) {//Gson 解析
        ArrayList<FitmentEntity> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                FitmentEntity fitmentEntity = gson.fromJson(data.optJSONObject(i).toString(), FitmentEntity.class);
                detail.add(fitmentEntity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Same approach for FloorBean. A JSONException returns the partial list and posts the failure
     * code.
     */
    private ArrayList<FloorBean> parseFloorData(String result) {//Gson 解析
        ArrayList<FloorBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                FloorBean floorBean = gson.fromJson(data.optJSONObject(i).toString(), FloorBean.class);
                detail.add(floorBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }


    /**
     * Public parser for the region tree. Any Exception stops the loop, posts the failure code and
     * returns the provinces parsed so far, in file order.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each element is a whole province with its nested cities and areas, which Gson
                // maps into JsonBean in one call.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }
}
