/*
 * Builds the content of a share popup and sends a web link to a chosen social platform through the
 * UMeng ShareAction API. The constructor splits shareInfo according to shareType into an id, a
 * title and a description, then inflates share_view and wires its buttons to onClick. Each
 * platform button calls share, which checks that the client app is installed, builds the link and
 * its thumbnail and starts the share, then closes the popup. On success, umShareListener reports a
 * platform code to the server for every type except 3.
 */
package com.bravivio.dcxj.jjr.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.CommEnums;
import com.bravivio.dcxj.jjr.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.apache.commons.lang3.StringUtils;

/**
 * 功能描述：分享View
 */
public class ShareView extends FrameLayout implements View.OnClickListener {
    /**
     * The popup this view sits in; every button click closes it.
     */
    private BravivioPopupMenu bravivioPopupMenu;
    /**
     * Must be an Activity, because share casts it for the install check and for ShareAction.
     */
    private Context context;
    /**
     * Created by the first share that passes the install check and reused by later shares.
     */
    private ShareAction shareAction;
    /**
     * 楼盘id
     */
    private int premisesId;
    /**
     * Types 1, 2, 4 and 5 share a listing and type 3 an inviter registration. Any other value
     * leaves shareId, shareTitle and shareText null.
     */
    private int type;
    private String shareId;
    private String shareTitle;
    private String shareText;
    private String premisesImageUrl;
    /**
     * Set only for type 3, from the text before the first underscore, and sent as registerType in
     * the link.
     */
    private int inviterType;

    public ShareView(Context context, BravivioPopupMenu bravivioPopupMenu, int shareType, String shareInfo, String imageUrl, int id) {
        super(context);
        this.bravivioPopupMenu = bravivioPopupMenu;
        this.context = context;
        this.premisesId = id;
        this.type = shareType;
        if (StringUtils.isEmpty(imageUrl)) {
            // An empty URL falls back to the logo resource when sharing.
            premisesImageUrl = null;
        } else {
            premisesImageUrl = imageUrl;
        }
        //分享标识
        if (shareType == 1) {
            //shareInfo : 新楼盘标题_推荐理由
            /***
             * shareId: 楼盘ID
             * shareTitle: 楼盘标题
             * shareText: 推荐理由
             ***/
            shareId = "premises_" + premisesId;
            // The text before the first underscore is the title and the rest is the description:
            // "Sunny Court_Near the park" gives "Sunny Court" and "Near the park", and shareId is
            // "premises_12" for id 12. An underscore inside the title is split at, and a string
            // without one makes substring throw StringIndexOutOfBoundsException.
            shareTitle = shareInfo.substring(0, shareInfo.indexOf("_"));
            shareText = shareInfo.substring(shareInfo.indexOf("_") + 1, shareInfo.length());
        } else if (shareType == 2) {
            //shareInfo : 二手房标题_描述
            /***
             * shareId  二手房ID
             * shareTitle: 二手房标题
             * shareText: 描述
             ***/
            shareId = "secondhand_" + premisesId;
            shareTitle = shareInfo.substring(0, shareInfo.indexOf("_"));
            shareText = shareInfo.substring(shareInfo.indexOf("_") + 1, shareInfo.length());
        } else if (shareType == 3) {
            //shareInfo 经纪人注册类型_手机号/分享标题,分享描述
            /***
             * invterType:经纪人类型
             * shareId:经纪人手机号
             * shareTitle:分享标题
             * shareText:分享描述
             */
            inviterType = Integer.valueOf(shareInfo.substring(0, shareInfo.indexOf("_")));
            // Type 3 expects "type_phone/title,description": "2_12345/Join us,Register today"
            // gives inviterType 2, shareId "12345", title "Join us" and description "Register
            // today". Each cut uses the first '_', '/' and ','. Integer.valueOf throws
            // NumberFormatException if the first part is not a number.
            shareId = shareInfo.substring(shareInfo.indexOf("_") + 1, shareInfo.indexOf("/"));
            shareTitle = shareInfo.substring(shareInfo.indexOf("/") + 1, shareInfo.indexOf(","));
            shareText = shareInfo.substring(shareInfo.indexOf(",") + 1, shareInfo.length());
        } else if (shareType == 4) {
            //shareInfo : 标题_描述
            shareId = "lease_" + premisesId;
            // Types 4 and 5 parse like type 1 and differ only in the shareId prefix.
            shareTitle = shareInfo.substring(0, shareInfo.indexOf("_"));
            shareText = shareInfo.substring(shareInfo.indexOf("_") + 1, shareInfo.length());
        } else if (shareType == 5) {
            //shareInfo : 标题_描述
            shareId = "houseBook_" + premisesId;
            shareTitle = shareInfo.substring(0, shareInfo.indexOf("_"));
            shareText = shareInfo.substring(shareInfo.indexOf("_") + 1, shareInfo.length());
        }
        // Inflated without a parent and then added as this FrameLayout's only child.
        View view = LayoutInflater.from(context).inflate(R.layout.share_view, null);
        view.findViewById(R.id.llShareQQ).setOnClickListener(this);
        view.findViewById(R.id.llShareWeChat).setOnClickListener(this);
        view.findViewById(R.id.llShareWxFriends).setOnClickListener(this);
        view.findViewById(R.id.llShareSinaWeibo).setOnClickListener(this);
        view.findViewById(R.id.tvCancelShare).setOnClickListener(this);
        // Invitations hide the Sina Weibo button, so only the other three platforms are offered.
        if (shareType == 3) {
            view.findViewById(R.id.llShareSinaWeibo).setVisibility(GONE);//经纪人邀请不显示新浪微博
        }

        addView(view);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llShareQQ://qq
                // The name appears in the install toast and, for types other than 3, is sent as
                // the link's type parameter. Both WeChat buttons pass the same name.
                share("qq", SHARE_MEDIA.QQ);
                bravivioPopupMenu.close();
                break;
            case R.id.llShareWeChat://微信好友
                share("微信", SHARE_MEDIA.WEIXIN);
                bravivioPopupMenu.close();
                break;
            case R.id.llShareWxFriends://微信朋友圈
                share("微信", SHARE_MEDIA.WEIXIN_CIRCLE);
                bravivioPopupMenu.close();
                break;
            case R.id.llShareSinaWeibo://新浪微博
                share("新浪微博", SHARE_MEDIA.SINA);
                bravivioPopupMenu.close();
                break;
            case R.id.tvCancelShare://取消分享
                // Cancel only closes the popup.
                bravivioPopupMenu.close();
                break;
        }
    }

    /**
     * 分享
     */
    public void share(String name, SHARE_MEDIA qq) {
        // Nothing is shared when the target app is missing; a toast appears, and onClick still
        // closes the popup.
        if (!JJRApplication.getInstance().mUMShareAPI.isInstall((Activity) context, qq)) {
            ToastUtils.showToastLong(context, "请先安装" + name + "客户端");
        } else {
            if (shareAction == null) {
                shareAction = new ShareAction((Activity) context);
            }
            UMWeb web;
            UMImage image;
            // Invitations use a bundled image and a link carrying registerType and invitePhone.
            // Other types use the listing image, or the logo when no URL was given, and a link
            // carrying the platform name and shareId.
            if (type == 3) {
                image = new UMImage(context, R.mipmap.icon_inviter_register);//经纪人分享图片本地默认
                web = new UMWeb("https://share.example/app/" + context.getResources().getString(R.string.inviterShareUrl) + "?registerType=" + inviterType + "&invitePhone=" + shareId);
            } else {
                image = StringUtils.isEmpty(premisesImageUrl) ? new UMImage(context, R.mipmap.logo) : new UMImage(context, premisesImageUrl);
                web = new UMWeb("https://share.example/app/" + context.getResources().getString(R.string.shareUrl) + "?type=" + name + "&param=" + shareId);
            }
            web.setTitle(shareTitle);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(shareText);//描述
            // The outcome of the share arrives in umShareListener.
            shareAction.setPlatform(qq).setCallback(umShareListener).withMedia(web).share();
        }
    }

    /**
     * 接口回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Maps the platform to the code sent to the server by matching enum names: QQ 0,
            // WEIXIN 1, WEIXIN_CIRCLE 2, SINA 3. Any other platform keeps 0.
            int shareType = 0;
            if (CommEnums.ShareTyepEnum.QQ.name().equals(platform.toString())) {
                shareType = 0;
            } else if (CommEnums.ShareTyepEnum.WEIXIN.name().equals(platform.toString())) {
                shareType = 1;
            } else if (CommEnums.ShareTyepEnum.WEIXIN_CIRCLE.name().equals(platform.toString())) {
                shareType = 2;
            } else if (CommEnums.ShareTyepEnum.SINA.name().equals(platform.toString())) {
                shareType = 3;
            }
            // Invitations (type 3) make no score call. For other types the server's message is
            // shown as a toast whatever the result.
            if (type != 3) {
                RequestServer.addUserScore(0, premisesId, 1, shareType, shareTitle, new SimpleHttpCallBack() {
                    @Override
                    public void onCallBack(boolean result, String msg, Object o) {
                        super.onCallBack(result, msg, o);
                        ToastUtils.showToastLong(context, msg);
                    }
                });
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failures and cancels show a toast only; the server is not told.
            ToastUtils.showToastLong(context, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToastLong(context, "取消了分享");
        }

        // Nothing happens when a share starts.
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };
}
