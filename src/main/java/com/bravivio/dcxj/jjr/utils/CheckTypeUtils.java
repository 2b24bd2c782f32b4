/*
 * Builds rows of tappable tag TextViews inside FlexboxLayout groups for the choices of a house
 * listing form, and reports the user's picks back to the caller's listeners. Most choice lists
 * come from RequestServer as enum or facility lists; one comes from a local array. Each show
 * method records its layout in a field, clears and refills it through createView when a
 * successful, non-empty reply arrives, stores the caller's listener, and binds a
 * BravivioCheckGroupHelper to the one static onBravivioCheckListener. That listener decides which
 * callback to fire by comparing the tapped tag's parent with the layout fields of the instance
 * held by getIntance. The house-configure group allows several picks; their ids collect in the
 * static map, and setFaids supplies the ids to preselect.
 */
package com.bravivio.dcxj.jjr.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioCheckListener;
import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.android.base.views.BravivioCheckGroupHelper;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.EnumEntity;
import com.bravivio.dcxj.jjr.entity.FacilityEntity;
import com.bravivio.dcxj.jjr.interfaces.releaseInterface.OnBuildOnlyhouseCallbackListener;
import com.bravivio.dcxj.jjr.interfaces.releaseInterface.OnSelectedHouseConfigureListener;
import com.bravivio.dcxj.jjr.interfaces.releaseInterface.OnSelectedListener;
import com.bravivio.dcxj.jjr.interfaces.releaseInterface.OnSelectedType1CallbackListener;
import com.bravivio.dcxj.jjr.interfaces.releaseInterface.OnSelectedType2CallbackListener;
import com.bravivio.dcxj.jjr.interfaces.releaseInterface.OnSelectedType3CallbackListener;
import com.bravivio.dcxj.jjr.interfaces.releaseInterface.OnSelectedType4CallbackListener;
import com.bravivio.dcxj.jjr.interfaces.releaseInterface.OnSelectedType5CallbackListener;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.google.android.flexbox.FlexboxLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Works as one shared object: getIntance returns the same instance every time, and the static
 * check listener reads that instance's fields, so the layouts and listeners set by one screen stay
 * in place until a later show call replaces them.
 */
public class CheckTypeUtils {
    private static CheckTypeUtils checkTypeUtils;
    /**
     * Ids of the house-configure tags that are currently checked, with each id stored as both key
     * and value. showHouseConfigure clears it on every rebuild, and the whole map goes to the
     * configure listener after each check or uncheck.
     */
    private static Map<Integer, Integer> map = new HashMap<>();
    /**
     * Used by createView to inflate tags; each getIntance call replaces it, so tags are inflated
     * with the context passed most recently.
     */
    private Context context;
    /**
     * Preselection for the house-configure group. Before showHouseConfigure's reply it holds
     * facility ids from setFaids; after the reply it holds the positions of the matching tags. A
     * single -1 is the value used when nothing was given.
     */
    private Integer[] indexs;
    /**
     * Layout last passed to each show method. The check listener compares a tapped tag's parent
     * against these by reference, so a group is recognised only while its field still points at
     * that layout.
     */
    private FlexboxLayout flbx_onlyhouse;
    private FlexboxLayout flbx_landuseright;
    private FlexboxLayout flbx_house_chanzheng;
    private FlexboxLayout flbx_house_xingzhi;
    private FlexboxLayout flbx_chanzheng_years;
    private FlexboxLayout flbx_bieshu_type;
    private FlexboxLayout flbx_parkinglot;
    private FlexboxLayout flbx_shop_type;
    private FlexboxLayout flbx_face_room_type;
    private FlexboxLayout flbx_office_type;
    private FlexboxLayout flbx_house_configure;
    private FlexboxLayout flbx_lease_mode_type;
    private FlexboxLayout flbx_lease_room;
    private FlexboxLayout flbx_into_limit;

    /**
     * Callbacks last supplied to the show methods. Several groups share one field:
     * mOnSelectedListener, Type1, Type2 and Type3 each serve two groups, and Type5 serves three.
     * The group shown last with a given kind decides which callback receives selections from every
     * group of that kind.
     */
    private OnSelectedListener mOnSelectedListener;
    private OnBuildOnlyhouseCallbackListener mOnBuildOnlyhouseCallbackListener;
    private OnSelectedType1CallbackListener mOnSelectedType1CallbackListener;
    private OnSelectedType2CallbackListener mOnSelectedType2CallbackListener;
    private OnSelectedType3CallbackListener mOnSelectedType3CallbackListener;
    private OnSelectedType4CallbackListener mOnSelectedType4CallbackListener;
    private OnSelectedType5CallbackListener mOnSelectedType5CallbackListener;
    private OnSelectedHouseConfigureListener mOnSelectedHouseConfigureListener;

    /**
     * Creates the shared instance on the first call. Every call then swaps in the given context,
     * and createView later inflates with it.
     */
    public static CheckTypeUtils getIntance(Context context) {
        if (checkTypeUtils == null) {
            checkTypeUtils = new CheckTypeUtils();
        }
        checkTypeUtils.context = context;
        return checkTypeUtils;
    }

    /**
     * 是否唯一
     */
    public void showOnlyhouse(final FlexboxLayout flexboxLayout, int checked, final OnBuildOnlyhouseCallbackListener onBuildOnlyhouseCallbackListener) {
        // Recorded before the request, so the field points at this layout even when the reply
        // fails or is empty.
        flbx_onlyhouse = flexboxLayout;
        // Tags are built only inside this callback. On a failed or empty reply, the layout keeps
        // its old tags and the stored listener stays as it was.
        RequestServer.showEnums("IsUniqueEnum", new SimpleHttpCallBack<List<EnumEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String allMsg, List<EnumEntity> entityList) {
                super.onCallBackEntity(success, allMsg, entityList);
                if (success) {
                    if (entityList != null && entityList.size() > 0) {
                        // Clears tags from an earlier call, so showing the same group again does
                        // not duplicate items.
                        flexboxLayout.removeAllViews();
                        for (EnumEntity onlyhouse : entityList) {
                            // Each tag keeps the enum id in its view tag; on selection, the check
                            // listener passes that id together with the text.
                            createView(onlyhouse.getText(), onlyhouse.getId(), flexboxLayout);
                        }
                        mOnBuildOnlyhouseCallbackListener = onBuildOnlyhouseCallbackListener;
                        // The listener stored just above is the one the dispatcher reads; checked
                        // goes to the helper unchanged as the initial choice.
                        BravivioCheckGroupHelper.newInstance().bind(flexboxLayout, onBravivioCheckListener, checked);
                    }
                }
            }
        });
    }

    /**
     * 土地使用权年限
     */
    public void showLanduseright(final FlexboxLayout flexboxLayout, int checked, final OnSelectedListener onSelectedListener) {
        // Same flow as showOnlyhouse. Picks here reach mOnSelectedListener.onSelect, a field
        // shared with showShopLeaseMethod.
        flbx_landuseright = flexboxLayout;
        RequestServer.showEnums("UsufructYearEnum", new SimpleHttpCallBack<List<EnumEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String allMsg, List<EnumEntity> entityList) {
                super.onCallBackEntity(success, allMsg, entityList);
                if (success) {
                    if (entityList != null && entityList.size() > 0) {
                        flexboxLayout.removeAllViews();
                        for (EnumEntity landuseright : entityList) {
                            createView(landuseright.getText(), landuseright.getId(), flexboxLayout);
                        }
                        mOnSelectedListener = onSelectedListener;
                        BravivioCheckGroupHelper.newInstance().bind(flexboxLayout, onBravivioCheckListener, checked);
                    }
                }
            }
        });
    }

    /**
     * 产证类型
     */
    public void showHouseChanzheng(final FlexboxLayout flexboxLayout, int checked, final OnSelectedType1CallbackListener onSelectedType1CallbackListener) {
        // Same flow as showOnlyhouse. Picks reach mOnSelectedType1CallbackListener, which
        // showLeaseRoom also sets.
        flbx_house_chanzheng = flexboxLayout;
        RequestServer.showEnums("CertificateTypeEnum", new SimpleHttpCallBack<List<EnumEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String allMsg, List<EnumEntity> entityList) {
                super.onCallBackEntity(success, allMsg, entityList);
                if (success) {
                    if (entityList != null && entityList.size() > 0) {
                        flexboxLayout.removeAllViews();
                        for (EnumEntity certificate : entityList) {
                            createView(certificate.getText(), certificate.getId(), flexboxLayout);
                        }
                        mOnSelectedType1CallbackListener = onSelectedType1CallbackListener;
                        BravivioCheckGroupHelper.newInstance().bind(flexboxLayout, onBravivioCheckListener, checked);
                    }
                }
            }
        });
    }

    /**
     * 产证年限
     */
    public void showCZYearCount(final FlexboxLayout flexboxLayout, int checked, final OnSelectedType2CallbackListener onSelectedType2CallbackListener) {
        // Same flow with the HousePropertyEnum list. Picks reach mOnSelectedType2CallbackListener,
        // which showRuzhuXianzhi also sets.
        flbx_chanzheng_years = flexboxLayout;
        RequestServer.showEnums("HousePropertyEnum", new SimpleHttpCallBack<List<EnumEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String allMsg, List<EnumEntity> entityList) {
                super.onCallBackEntity(success, allMsg, entityList);
                if (success) {
                    if (entityList != null && entityList.size() > 0) {
                        flexboxLayout.removeAllViews();
                        for (EnumEntity mouses : entityList) {
                            createView(mouses.getText(), mouses.getId(), flexboxLayout);
                        }
                        mOnSelectedType2CallbackListener = onSelectedType2CallbackListener;
                        BravivioCheckGroupHelper.newInstance().bind(flexboxLayout, onBravivioCheckListener, checked);
                    }
                }
            }
        });
    }

    /**
     * 房屋性质
     */
    public void showHouseXingzhi(final FlexboxLayout flexboxLayout, int checked, final OnSelectedType3CallbackListener onSelectedType3CallbackListener) {
        // Same flow. Picks reach mOnSelectedType3CallbackListener, which showParkinglotType also
        // sets.
        flbx_house_xingzhi = flexboxLayout;
        RequestServer.showEnums("HousePropertyTypeEnum", new SimpleHttpCallBack<List<EnumEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String allMsg, List<EnumEntity> entityList) {
                super.onCallBackEntity(success, allMsg, entityList);
                if (success) {
                    if (entityList != null && entityList.size() > 0) {
                        flexboxLayout.removeAllViews();
                        for (EnumEntity housexz : entityList) {
                            createView(housexz.getText(), housexz.getId(), flexboxLayout);
                        }
                        mOnSelectedType3CallbackListener = onSelectedType3CallbackListener;
                        BravivioCheckGroupHelper.newInstance().bind(flexboxLayout, onBravivioCheckListener, checked);
                    }
                }
            }
        });
    }

    /**
     * Fixed labels for showBiewshu. Their array positions 0 and 1 become the tag ids, not server
     * enum ids.
     */
    private String[] bieshuTypes = new String[]{"独栋别墅", "联排别墅"};

    /**
     * Built from the local array with no request, so the layout is cleared, refilled and bound at
     * once on every call, with no failure path.
     */
    public void showBiewshu(FlexboxLayout fblx, int checked, OnSelectedType4CallbackListener onSelectedType4CallbackListener) {
        flbx_bieshu_type = fblx;
        flbx_bieshu_type.removeAllViews();
        for (int i = 0; i < bieshuTypes.length; i++) {
            String houseType = bieshuTypes[i];
            createView(houseType, i, fblx);
        }
        mOnSelectedType4CallbackListener = onSelectedType4CallbackListener;
        BravivioCheckGroupHelper.newInstance().bind(fblx, onBravivioCheckListener, checked);
    }

    /**
     * 停车位类型
     */
    public void showParkinglotType(final FlexboxLayout flexboxLayout, int checked, final OnSelectedType3CallbackListener onSelectedType3CallbackListener) {
        // Same flow with CarTypeEnum. It shares mOnSelectedType3CallbackListener with
        // showHouseXingzhi.
        flbx_parkinglot = flexboxLayout;
        RequestServer.showEnums("CarTypeEnum", new SimpleHttpCallBack<List<EnumEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String allMsg, List<EnumEntity> entityList) {
                super.onCallBackEntity(success, allMsg, entityList);
                if (success) {
                    if (entityList != null && entityList.size() > 0) {
                        flexboxLayout.removeAllViews();
                        for (EnumEntity parklotType : entityList) {
                            createView(parklotType.getText(), parklotType.getId(), flexboxLayout);
                        }
                        mOnSelectedType3CallbackListener = onSelectedType3CallbackListener;
                        BravivioCheckGroupHelper.newInstance().bind(flexboxLayout, onBravivioCheckListener, checked);
                    }
                }
            }
        });
    }

    /**
     * 商铺类型
     */
    public void showShopType(final FlexboxLayout flexboxLayout, int checked, final OnSelectedType5CallbackListener onSelectedType5CallbackListener) {
        // Writes through the static instance rather than this; the two are the same object when
        // the caller got it from getIntance, and that instance is the one the check listener
        // reads.
        checkTypeUtils.flbx_shop_type = flexboxLayout;
        RequestServer.showEnums("ShopTypeEnum", new SimpleHttpCallBack<List<EnumEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String allMsg, List<EnumEntity> entityList) {
                super.onCallBackEntity(success, allMsg, entityList);
                if (success) {
                    if (entityList != null && entityList.size() > 0) {
                        flexboxLayout.removeAllViews();
                        for (EnumEntity shopType : entityList) {
                            createView(shopType.getText(), shopType.getId(), flexboxLayout);
                        }
                        // showShopType, showMenMianFang and showOfficeType all store into this one
                        // Type5 field.
                        mOnSelectedType5CallbackListener = onSelectedType5CallbackListener;
                        BravivioCheckGroupHelper.newInstance().bind(flexboxLayout, onBravivioCheckListener, checked);
                    }
                }
            }
        });
    }

    /**
     * 门面房类型
     */
    public void showMenMianFang(final FlexboxLayout flexboxLayout, int checked, final OnSelectedType5CallbackListener onSelectedType5CallbackListener) {
        // Same flow with FacadeRoomTypeEnum; picks go through the shared Type5 listener.
        checkTypeUtils.flbx_face_room_type = flexboxLayout;
        RequestServer.showEnums("FacadeRoomTypeEnum", new SimpleHttpCallBack<List<EnumEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String allMsg, List<EnumEntity> entityList) {
                super.onCallBackEntity(success, allMsg, entityList);
                if (success) {
                    if (entityList != null && entityList.size() > 0) {
                        flexboxLayout.removeAllViews();
                        for (EnumEntity menMian : entityList) {
                            createView(menMian.getText(), menMian.getId(), flexboxLayout);
                        }
                        mOnSelectedType5CallbackListener = onSelectedType5CallbackListener;
                        BravivioCheckGroupHelper.newInstance().bind(flexboxLayout, onBravivioCheckListener, checked);
                    }
                }
            }
        });
    }

    /**
     * 写字楼类型
     */
    public void showOfficeType(final FlexboxLayout flexboxLayout, int checked, final OnSelectedType5CallbackListener onSelectedType5CallbackListener) {
        // Same flow with OfficeBuildTypeEnum; picks go through the shared Type5 listener.
        checkTypeUtils.flbx_office_type = flexboxLayout;
        RequestServer.showEnums("OfficeBuildTypeEnum", new SimpleHttpCallBack<List<EnumEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String allMsg, List<EnumEntity> entityList) {
                super.onCallBackEntity(success, allMsg, entityList);
                if (success) {
                    if (entityList != null && entityList.size() > 0) {
                        flexboxLayout.removeAllViews();
                        for (EnumEntity shopType : entityList) {
                            createView(shopType.getText(), shopType.getId(), flexboxLayout);
                        }
                        mOnSelectedType5CallbackListener = onSelectedType5CallbackListener;
                        BravivioCheckGroupHelper.newInstance().bind(flexboxLayout, onBravivioCheckListener, checked);
                    }
                }
            }
        });
    }


    /**
     * Fills indexs with {-1} on first use, so this never returns null.
     */
    public Integer[] getFaids() {
        if (indexs == null) {
            indexs = new Integer[]{-1};
        }
        return indexs;
    }

    /**
     * Stores the facility ids to preselect before showHouseConfigure runs; null is stored as {-1}.
     */
    public void setFaids(Integer[] faids) {
        if (faids == null) {
            this.indexs = new Integer[]{-1};
        } else {
            this.indexs = faids;
        }
    }

    /**
     * 房屋配置
     */
    public void showHouseConfigure(String faciType, int houseType, final FlexboxLayout flexbox_layout, OnSelectedHouseConfigureListener onSelectedHouseConfigureListener) {
        // Records the multi-select layout; the check listener treats this group differently from
        // all the others.
        checkTypeUtils.flbx_house_configure = flexbox_layout;
        // Fetches the facilities for faciType and houseType. The reply turns the stored facility
        // ids in indexs into tag positions, which the helper then checks at start.
        RequestServer.showPremisesFacility(faciType, houseType, new SimpleHttpCallBack<List<FacilityEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String allMsg, List<FacilityEntity> entityList) {
                super.onCallBackEntity(success, allMsg, entityList);
                if (success) {
                    if (entityList != null && entityList.size() > 0) {
                        flexbox_layout.removeAllViews();
                        // A one-element array holds either the {-1} marker or a single preselected
                        // id.
                        if (getFaids().length == 1) {
                            // No preselection: indexs is reset to {-1} and every facility becomes
                            // a tag.
                            if (getFaids()[0] == -1) {
                                indexs = new Integer[]{-1};
                                for (int i = 0; i < entityList.size(); i++) {
                                    createView(entityList.get(i).getFacilityName(), entityList.get(i).getFacilityId(), flexbox_layout);
                                }
                            } else {
                                // Single id. Example: ids {7} against facility ids 3, 7, 9 gives
                                // indexs {1}, the position of id 7.
                                Integer id = getFaids()[0];
                                indexs = new Integer[1];
                                int k = 0;
                                for (int i = 0; i < entityList.size(); i++) {
                                    if (entityList.get(i).getFacilityId() == id) {
                                        indexs[k] = i;
                                    }
                                    createView(entityList.get(i).getFacilityName(), entityList.get(i).getFacilityId(), flexbox_layout);
                                }

                            }

                        } else {
                            // Several ids. For each facility in list order, every stored id equal
                            // to its id adds that facility's position. Example: ids {9, 3} against
                            // facility ids 3, 7, 9 gives indexs {0, 2}, ordered by list position,
                            // not by the order of ids. Afterwards getFaids returns these
                            // positions.
                            Integer[] ids = getFaids();
                            indexs = new Integer[ids.length];
                            int k = 0;
                            for (int i = 0; i < entityList.size(); i++) {
                                for (int j : ids) {
                                    if (entityList.get(i).getFacilityId() == j) {
                                        indexs[k] = i;
                                        k++;
                                    }
                                }
                                // Tags are still created for every facility, matched or not;
                                // matching only affects which positions go into indexs.
                                createView(entityList.get(i).getFacilityName(), entityList.get(i).getFacilityId(), flexbox_layout);
                            }
                        }
                        // Picks made on the previous build are dropped; the map is refilled only
                        // by check events on the new tags.
                        map.clear();
                        mOnSelectedHouseConfigureListener = onSelectedHouseConfigureListener;
                        // Multi-check mode lets several tags stay checked; indexs supplies the
                        // positions to check at start.
                        BravivioCheckGroupHelper.newInstance().setMultiCheck(true).bind(flexbox_layout, onBravivioCheckListener, indexs);
                    }
                }
            }
        });
    }

    /*
    租赁方式
     */
    public void showShopLeaseMethod(final FlexboxLayout fblx,int checked,final OnSelectedListener onSelectedListener) {
        // Same request pattern. Picks reach mOnSelectedListener.onSelect, shared with
        // showLanduseright.
        checkTypeUtils.flbx_lease_mode_type=fblx;
        RequestServer.showEnums("LeaseAttachEnum", new SimpleHttpCallBack<List<EnumEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String allMsg, List<EnumEntity> entityList) {
                super.onCallBackEntity(success, allMsg, entityList);
                if(success){
                    if(entityList!=null && entityList.size()>0){
                        fblx.removeAllViews();
                        for (EnumEntity enumEntity : entityList) {
                            createView(enumEntity.getText(),enumEntity.getId(),fblx);
                        }
                    }
                    mOnSelectedListener=onSelectedListener;
                    BravivioCheckGroupHelper.newInstance().bind(fblx,onBravivioCheckListener,checked);
                }
            }
        });
    }

    /*
    租赁卧室
     */
    public void showLeaseRoom(FlexboxLayout fblx,int checked,final OnSelectedType1CallbackListener onSelectedType1CallbackListener) {
        // Same request pattern with BedroomEnum. Picks reach the Type1 listener, shared with
        // showHouseChanzheng.
        checkTypeUtils.flbx_lease_room = fblx;
        RequestServer.showEnums("BedroomEnum", new SimpleHttpCallBack<List<EnumEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String allMsg, List<EnumEntity> entityList) {
                super.onCallBackEntity(success, allMsg, entityList);
                if(success){
                    if(entityList!=null && entityList.size()>0){
                        fblx.removeAllViews();
                        for (EnumEntity enumEntity : entityList) {
                            createView(enumEntity.getText(),enumEntity.getId(),fblx);
                        }
                    }
                    mOnSelectedType1CallbackListener=onSelectedType1CallbackListener;
                    BravivioCheckGroupHelper.newInstance().bind(fblx,onBravivioCheckListener,checked);
                }
            }
        });
    }
    /*
    入住限制
     */
    public void showRuzhuXianzhi(FlexboxLayout fblx,int checked,final OnSelectedType2CallbackListener onSelectedType2CallbackListener) {
        // Same request pattern with LeaseSexEnum. Picks reach the Type2 listener, shared with
        // showCZYearCount.
        checkTypeUtils.flbx_into_limit = fblx;
        RequestServer.showEnums("LeaseSexEnum", new SimpleHttpCallBack<List<EnumEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String allMsg, List<EnumEntity> entityList) {
                super.onCallBackEntity(success, allMsg, entityList);
                if(success){
                    if(entityList!=null && entityList.size()>0){
                        fblx.removeAllViews();
                        for (EnumEntity enumEntity : entityList) {
                            createView(enumEntity.getText(),enumEntity.getId(),fblx);
                        }
                    }
                    mOnSelectedType2CallbackListener=onSelectedType2CallbackListener;
                    BravivioCheckGroupHelper.newInstance().bind(fblx,onBravivioCheckListener,checked);
                }
            }
        });
    }

    /**
     * One listener serves every group bound by this class. It styles the tapped tag, then finds
     * the callback through the layout fields of the static instance, which is why it can be
     * static.
     */
    private static OnBravivioCheckListener onBravivioCheckListener = new OnBravivioCheckListener() {
        @Override
        public void onCheckedView(ViewGroup parent, View child) {
            // Children are the TextViews built by createView, so the cast and the int tag read
            // match what createView stored.
            TextView textView = (TextView) child;
            // Checked look: white text on border_release. onUnCheckView switches back to #444444
            // on border_gray.
            textView.setTextColor(0xffffffff);
            textView.setBackgroundResource(R.drawable.border_release);
            // The tag holds an enum id, a facility id or, for the bieshu group, an array position,
            // depending on the group.
            int type = (int) textView.getTag();
            String text = textView.getText().toString();
            // Parents are compared by reference in this fixed order, and the first matching field
            // wins. A parent that matches none of them is restyled but reported to nobody.
            if (parent == checkTypeUtils.flbx_onlyhouse) {

                checkTypeUtils.mOnBuildOnlyhouseCallbackListener.onSelected(text, type);

            } else if (parent == checkTypeUtils.flbx_landuseright) {

                checkTypeUtils.mOnSelectedListener.onSelect(text, type);

            } else if (parent == checkTypeUtils.flbx_house_chanzheng) {

                checkTypeUtils.mOnSelectedType1CallbackListener.onSelected(text, type);

            } else if (parent == checkTypeUtils.flbx_chanzheng_years) {

                checkTypeUtils.mOnSelectedType2CallbackListener.onSelected(text, type);

            } else if (parent == checkTypeUtils.flbx_house_xingzhi) {

                checkTypeUtils.mOnSelectedType3CallbackListener.onSelected(text, type);

            } else if (parent == checkTypeUtils.flbx_bieshu_type) {

                checkTypeUtils.mOnSelectedType4CallbackListener.onSelected(text, type);

            } else if (parent == checkTypeUtils.flbx_parkinglot) {

                checkTypeUtils.mOnSelectedType3CallbackListener.onSelected(text, type);

            } else if (parent == checkTypeUtils.flbx_shop_type) {

                checkTypeUtils.mOnSelectedType5CallbackListener.onSelected(text, type);

            } else if (parent == checkTypeUtils.flbx_face_room_type) {

                checkTypeUtils.mOnSelectedType5CallbackListener.onSelected(text, type);
            } else if (parent == checkTypeUtils.flbx_office_type) {

                checkTypeUtils.mOnSelectedType5CallbackListener.onSelected(text, type);
            } else if (parent == checkTypeUtils.flbx_house_configure) {

                // Multi-select: the id is stored as key and value, and the whole map is sent.
                // Example: checking ids 3 and then 9 sends {3=3} and then {3=3, 9=9}.
                map.put(type, type);
                checkTypeUtils.mOnSelectedHouseConfigureListener.onSelected(map);
            }else if(parent==checkTypeUtils.flbx_lease_mode_type){

                checkTypeUtils.mOnSelectedListener.onSelect(text,type);

            }else if(parent==checkTypeUtils.flbx_lease_room){

                checkTypeUtils.mOnSelectedType1CallbackListener.onSelected(text,type);

            }else if(parent==checkTypeUtils.flbx_into_limit){
                checkTypeUtils.mOnSelectedType2CallbackListener.onSelected(text,type);
            }

        }

        // Restyles any unchecked tag. Only the house-configure group reports the change.
        @Override
        public void onUnCheckView(ViewGroup parent, View child) {
            TextView textView = (TextView) child;
            textView.setTextColor(Color.parseColor("#444444"));
            textView.setBackgroundResource(R.drawable.border_gray);
            int type = (int) textView.getTag();
            String text = textView.getText().toString();
            if (parent == checkTypeUtils.flbx_house_configure) {
                if (map.size() > 0) {
                    // Removes the unchecked id through the iterator, because calling map.remove
                    // while looping over keySet would make the next iterator step throw
                    // ConcurrentModificationException. Example: unchecking 3 from {3=3, 9=9}
                    // leaves {9=9}.
                    Iterator<Integer> iterator = map.keySet().iterator();
                    while (iterator.hasNext()) {
                        int types = iterator.next();
                        if (type == types) {
                            iterator.remove();
                        }
                    }
                }
                // The map is sent after every uncheck, including when it has become empty.
                checkTypeUtils.mOnSelectedHouseConfigureListener.onSelected(map);
            }

        }
    };

    /**
     * Inflates one tag from view_item_tag, stores the id in its view tag for the check listener,
     * and appends it to parent at wrap-content size.
     */
    public void createView(String text, int type, ViewGroup parent) {
        // Inflated with a null root, so the tag keeps the layout params set below rather than any
        // taken from the layout file's root.
        TextView ItemView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_item_tag, null);
        ItemView.setText(text);
        ItemView.setTag(type);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        // The 5 dp margin, converted to pixels, is applied on all four sides, so neighbouring tags
        // end up 10 dp apart.
        int raw = (int) DensityUtils.dip2px(5);
        layoutParams.setMargins(raw, raw, raw, raw);
        ItemView.setLayoutParams(layoutParams);
        parent.addView(ItemView);
    }
}
