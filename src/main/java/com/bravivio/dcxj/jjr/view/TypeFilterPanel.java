/*
 * Provides a multi-level location filter for a popup menu. A single full-size BravivioHTypeLayout
 * calls back into this class for each level's options, for how each option is drawn and for
 * checked and unchecked styling. Level 1 is four fixed strings. Level 2 is either a fixed distance
 * list or an area or subway-line list loaded from the server, and level 3 loads schools for an
 * area or stations for a subway line. Area entities carry a render type (1 for the area branch, 2
 * for the school-district branch) that decides whether level 3 makes a request and whether a click
 * posts a result. Each selection is posted on the default EventBus as an Intent tagged with the 位置
 * action, and then the shared popup menu is closed.
 */
package com.bravivio.dcxj.jjr.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioTypeListener;
import com.bravivio.android.base.utils.BaseAppUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.layout.BravivioHTypeLayout;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.AreaEntity;
import com.bravivio.dcxj.jjr.entity.SchoolEntity;
import com.bravivio.dcxj.jjr.entity.SubwayEntity;
import com.bravivio.dcxj.jjr.entity.SubwayStationEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.CommEnums;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as data source, renderer and selection handler for the type layout it creates; it holds no
 * state besides the menu and a reusable option list.
 */
public class TypeFilterPanel extends FrameLayout implements OnBravivioTypeListener {
    /**
     * Closed after a distance, plain area, station or school has been posted, and after any
     * checked item at index 3.
     */
    private BravivioPopupMenu bravivioPopupMenu;
    /**
     * Reused for the distance options and handed to the callback as is; it is cleared before each
     * refill so that opening "附近" again does not append a second copy of the five entries.
     */
    private List<Object> list = new ArrayList<>();

    public TypeFilterPanel(Context context, BravivioPopupMenu bravivioPopupMenu) {
        super(context);
        this.bravivioPopupMenu = bravivioPopupMenu;
        initView();
    }

    private void initView() {
        BravivioHTypeLayout bravivioHTypeLayout = new BravivioHTypeLayout(getContext());
        // -1, -1 are MATCH_PARENT for width and height, so the type layout fills the panel.
        bravivioHTypeLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        // Registers this panel before the layout is added, so the layout can call getTypeData and
        // the render methods.
        bravivioHTypeLayout.setOnBravivioTypeListener(this);
        bravivioHTypeLayout.setFullWidth(true);
        addView(bravivioHTypeLayout);
    }

    @Override
    public void getTypeData(Object parentObject, int bravivioHTypeIndex, int level, final TypeCallBack typeCallBack) {
        // Only index 1 produces data; for any other index the callback is never invoked.
        if (bravivioHTypeIndex == 1) {
            if (level == 1) {
                // These four strings are both the level-1 options and the keys compared at level
                // 2, so renaming one needs the matching equals check changed too.
                List<String> tLeval = new ArrayList<>();
                tLeval.add("附近");
                tLeval.add("区域");
                tLeval.add("地铁");
                tLeval.add("学区");
                typeCallBack.loadData(tLeval);
            } else if (level == 2) {

                // parentObject is the level-1 option picked, compared through toString; a null
                // parent would throw here.
                if (parentObject.toString().equals("附近")) {
                    list.clear();
                    list.add("不限");
                    list.add("3公里");
                    list.add("5公里");
                    list.add("7公里");
                    list.add("10公里");
                    typeCallBack.loadData(list, false);
                } else if (parentObject.toString().equals("区域")) {
                    // Render type 1 marks plain areas: level 3 makes no request for them, and
                    // checking one posts its name as "area".
                    RequestServer.showArea(new SimpleHttpCallBack<List<AreaEntity>>() {
                        @Override
                        public void onCallBackEntity(boolean success, String msg, List<AreaEntity> areaEntities) {
                            super.onCallBackEntity(success, msg, areaEntities);
                            // When the request fails nothing is loaded and the callback is never
                            // called, so the level stays without data.
                            if (success) {
                                for (AreaEntity areaEntity : areaEntities) {
                                    areaEntity.setRenderType(1);
                                }
                                typeCallBack.loadData(areaEntities, false);
                            }
                        }
                    });

                } else if (parentObject.toString().equals("地铁")) {
                    // Subway lines are passed to level 3 as SubwayEntity, whose way id selects the
                    // stations.
                    RequestServer.showCitySubway(new SimpleHttpCallBack<List<SubwayEntity>>() {
                        @Override

                        public void onCallBackEntity(boolean success, String msg, List<SubwayEntity> subwayEntities) {
                            super.onCallBackEntity(success, msg, subwayEntities);
                            if (success) {
                                typeCallBack.loadData(subwayEntities);
                            }
                        }
                    });
                } else if (parentObject.toString().equals("学区")) {
                    // Same area request as the area branch, but render type 2 makes level 3 load
                    // the schools of the chosen area.
                    RequestServer.showArea(new SimpleHttpCallBack<List<AreaEntity>>() {
                        @Override
                        public void onCallBackEntity(boolean success, String msg, List<AreaEntity> areaEntities) {
                            super.onCallBackEntity(success, msg, areaEntities);
                            if (success) {
                                for (AreaEntity areaEntity : areaEntities) {
                                    areaEntity.setRenderType(2);
                                }
                                typeCallBack.loadData(areaEntities);
                            }
                        }
                    });

                }
            } else if (level == 3) {
                // Level 3 dispatches on the class of the level-2 object; distance strings match
                // neither branch and load nothing.
                if (parentObject instanceof AreaEntity) {
                    //区域二级 学区
                    AreaEntity areaEntity = (AreaEntity) parentObject;

                    // Areas from the plain area branch (render type 1) stop at level 2.
                    if (areaEntity.getRenderType() == 2) {
                        RequestServer.showSchoolByArea(areaEntity.getAreaId(), -1, new SimpleHttpCallBack<List<SchoolEntity>>() {
                            @Override
                            public void onCallBackEntity(boolean success, String msg, List<SchoolEntity> schoolEntities) {
                                super.onCallBackEntity(success, msg, schoolEntities);
                                if (success) {
                                    typeCallBack.loadData(schoolEntities, false);
                                }
                            }
                        });
                    }
                } else if (parentObject instanceof SubwayEntity) {
                    //地铁三级数据
                    RequestServer.showSubwayStation(((SubwayEntity) parentObject).getWayId(), new SimpleHttpCallBack<List<SubwayStationEntity>>() {
                        @Override
                        public void onCallBackEntity(boolean success, String msg, List<SubwayStationEntity> schoolEntities) {
                            super.onCallBackEntity(success, msg, schoolEntities);
                            if (success) {
                                // Stations arrive as SubwayStationEntity, which onTypeCheckedView
                                // posts by way id.
                                typeCallBack.loadData(schoolEntities, false);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onTypeRenderView(Object object, int bravivioHTypeIndex, int level, int position, BravivioViewHolder bravivioViewHolder) {
        // Picks the display text by entity type; level-1 and distance strings fall to the last
        // branch and are passed through unchanged.
        if (object instanceof AreaEntity) {
            bravivioViewHolder.setTextView(R.id.tvType, ((AreaEntity) object).getArea());
        } else if (object instanceof SubwayEntity) {
            bravivioViewHolder.setTextView(R.id.tvType, ((SubwayEntity) object).getName());
        } else if (object instanceof SubwayStationEntity) {
            bravivioViewHolder.setTextView(R.id.tvType, ((SubwayStationEntity) object).getName());
        } else if (object instanceof SchoolEntity) {
            bravivioViewHolder.setTextView(R.id.tvType, ((SchoolEntity) object).getSchoolName());
        } else {
            bravivioViewHolder.setTextView(R.id.tvType, object);
        }


    }

    @Override
    public void onTypeCheckedView(Object object, int bravivioHTypeIndex, View itemView) {
        // The cast relies on every item root being a TextView from view_item_type; any other view
        // would throw ClassCastException.
        TextView tv = (TextView) itemView;
        // Checked look is a light grey background with the accent text colour; onTypeUnCheckView
        // restores the plain look.
        tv.setBackgroundColor(Color.parseColor("#f0f0f0"));
        tv.setTextColor(BaseAppUtils.getColorAccent(getContext()));
        Intent intent = new Intent();
        // The action extra carries the name of the 位置 enum constant so receivers can tell which
        // filter sent the event.
        intent.putExtra("EXTRA_DO_ACTION", CommEnums.ScreenEnum.位置.name());
        // At index 2 a distance string is posted as "distance", e.g. "5公里"; "不限" is posted the
        // same way.
        if (bravivioHTypeIndex == 2) {
            //区域，距离
            if (object instanceof String) {
                //是距离
                intent.putExtra("distance", (String) object);
                EventBus.getDefault().post(intent);
                bravivioPopupMenu.close();
            } else if (object instanceof AreaEntity) {
                AreaEntity areaEntity = (AreaEntity) object;
                //区域数据
                if (areaEntity.getRenderType() == 1) {
                    intent.putExtra("area", areaEntity.getArea());
                    EventBus.getDefault().post(intent);
                    bravivioPopupMenu.close();
                }

            }
        } else if (bravivioHTypeIndex == 3) {
            //地铁，学区
            if (object instanceof SubwayStationEntity) {
                //是地铁站
                intent.putExtra("subWayId", ((SubwayStationEntity) object).getWayId());
                EventBus.getDefault().post(intent);
            } else if (object instanceof SchoolEntity) {
                //是学校
                intent.putExtra("schoolIds", ((SchoolEntity) object).getSchoolId());
                EventBus.getDefault().post(intent);
            }
            // The menu closes for any checked item at index 3, even one that posted nothing.
            bravivioPopupMenu.close();
        }
    }

    @Override
    public void onTypeUnCheckView(Object object, int bravivioHTypeIndex, View itemView) {
        // Restores the unchecked look with a transparent background and dark grey text.
        TextView tv = (TextView) itemView;
        tv.setBackgroundColor(Color.TRANSPARENT);
        tv.setTextColor(Color.parseColor("#444444"));
    }

    @Override
    public int getTypeItemViewLayout(Object object, int bravivioHTypeIndex, int level, int position) {
        // Every item at every level uses the same layout, which the TextView casts in the check
        // handlers depend on.
        return R.layout.view_item_type;
    }
}
