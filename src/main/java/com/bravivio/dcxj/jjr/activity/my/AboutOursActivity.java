/*
 * Shows the app name and version and handles three rows: one asks the base class for a version
 * check and two open server pages in the external browser. All row clicks go through onClick,
 * which dispatches on the view id.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;

/**
 * @类 名：{@link AboutOursActivity}
 * @功 能：关于我们界面
 */
public class AboutOursActivity extends BravivioBaseSlidingActivity {
    private TextView tv_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_ours);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        tv_version = getView(R.id.tv_version);
    }

    private void initData() {
        // Joins the app_name resource, " V" and the versionName from the application's package
        // info.
        String version = getString(R.string.app_name)+" V"+ JJRApplication.getInstance().getPackageInfo().versionName;
        tv_version.setText(String.valueOf(version));
    }

    private void initClick() {
        findViewById(R.id.llVersionUpdate).setOnClickListener(this);
        findViewById(R.id.llUserXieYi).setOnClickListener(this);
        findViewById(R.id.llXinFangYongjinZhiNan).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.llVersionUpdate:
                // Delegates to the inherited version check, passing true.
                checkAppVersion(true);
                break;
            case R.id.llUserXieYi:
                // Both browser rows open the same server page and differ only in the set query
                // value, 2 here and 3 below.
                AIntent.startBrowser(context, "https://www.house-broker.example/app/mobile/sysset/jumpXieYi?set=2");
                break;
            case R.id.llXinFangYongjinZhiNan:
                AIntent.startBrowser(context, "https://www.house-broker.example/app/mobile/sysset/jumpXieYi?set=3");
                break;
        }
    }
}
