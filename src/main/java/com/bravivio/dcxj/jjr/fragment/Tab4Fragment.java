/*
 * Shows the signed-in broker's profile page: a header with name, role and shop line, avatar and
 * score, above rows that each open another screen. The broker record is read from the
 * application's cached user when the fragment is built, drawn once after the activity is created,
 * and then fetched again from the server on every resume. A successful fetch merges only the score
 * into the cached record, saves it back, and redraws the header. initView must run before
 * initData, because setUserInfo writes into the views that initView looks up. The store and
 * premises management rows are shown or hidden from the cached role's shop-manage flag.
 */
package com.bravivio.dcxj.jjr.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.fragment.BravivioBaseFragment;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.my.AboutOursActivity;
import com.bravivio.dcxj.jjr.activity.my.AnswerActivity;
import com.bravivio.dcxj.jjr.activity.my.ClickAdvertScoreActivity;
import com.bravivio.dcxj.jjr.activity.my.CollectedActivity;
import com.bravivio.dcxj.jjr.activity.my.CommissionQureyActivity;
import com.bravivio.dcxj.jjr.activity.my.EnterPremisesActivity;
import com.bravivio.dcxj.jjr.activity.my.FeedbackActivity;
import com.bravivio.dcxj.jjr.activity.my.InviterPersonActivity;
import com.bravivio.dcxj.jjr.activity.my.MyInviteCustomerActivity;
import com.bravivio.dcxj.jjr.activity.my.MyRecommendHouseActivity;
import com.bravivio.dcxj.jjr.activity.my.MyStoreManageActivity;
import com.bravivio.dcxj.jjr.activity.my.PersonalMsgActivity;
import com.bravivio.dcxj.jjr.activity.my.RecommendHouseManagerActivity;
import com.bravivio.dcxj.jjr.activity.my.ScoreRecordActivity;
import com.bravivio.dcxj.jjr.activity.my.ShareRecordActivity;
import com.bravivio.dcxj.jjr.activity.pay.IntegralRechargeActivity;
import com.bravivio.dcxj.jjr.entity.BrokerActionEntity;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.server.RequestServer;

import de.hdodenhof.circleimageview.CircleImageView;

public class Tab4Fragment extends BravivioBaseFragment {
    private TextView tv_score;
    private TextView text_name, text_work;
    private CircleImageView img_f4_head;
    /**
     * Cached broker record; when the application holds no user it is null, and initData then draws
     * nothing until a server fetch succeeds.
     */
    private BrokerInfo brokerInfo;

    public Tab4Fragment() {
        // Read once at construction, so a fragment built before the user is stored keeps null here
        // until showUserInfo replaces it.
        this.brokerInfo = JJRApplication.getInstance().getUserInfo();
    }

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout parameters are not applied to the
        // root view.
        return inflater.inflate(R.layout.fragment_tab4, null);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the views must be looked up before initData fills them, and listeners are
        // attached last.
        this.initView();
        this.initData();
        this.initClick();
    }

    private void initView() {
        this.img_f4_head = this.getView(R.id.img_f4_head);
        this.text_name = this.getView(R.id.text_name);
        this.text_work = this.getView(R.id.text_work);
        this.tv_score = this.getView(R.id.tv_score);
    }

    private void initData() {
        if (this.brokerInfo != null) {
            this.setUserInfo(this.brokerInfo);
            BrokerActionEntity brokerActionEntity = this.brokerInfo.getBrokerAction();
            // Visibility is only changed when both the action and its role exist; otherwise the
            // rows keep the layout's own visibility.
            if (brokerActionEntity != null && brokerActionEntity.getRole() != null) {
                // A shop-manage value of 1 shows both management rows; any other value hides both.
                if (brokerActionEntity.getRole().getShopManage() == 1) {
                    this.findViewById(R.id.ll_store_manage).setVisibility(View.VISIBLE);
                    this.findViewById(R.id.ll_premises_manager).setVisibility(View.VISIBLE);
                } else {
                    this.findViewById(R.id.ll_store_manage).setVisibility(View.GONE);
                    this.findViewById(R.id.ll_premises_manager).setVisibility(View.GONE);
                }
            }
        }
    }

    private void initClick() {
        // Every row routes to this fragment's onClick, so each id set here needs a matching case
        // in its switch; rows hidden with GONE cannot receive the click.
        this.findViewById(R.id.ll_myself).setOnClickListener(this);
        this.findViewById(R.id.ll_commission).setOnClickListener(this);
        this.findViewById(R.id.ll_level).setOnClickListener(this);
        this.findViewById(R.id.llCollection).setOnClickListener(this);
        this.findViewById(R.id.ll_store_manage).setOnClickListener(this);
        this.findViewById(R.id.ll_follow_premises).setOnClickListener(this);
        this.findViewById(R.id.llAdvertScore).setOnClickListener(this);
        this.findViewById(R.id.llInviterPerson).setOnClickListener(this);
        this.findViewById(R.id.llShare).setOnClickListener(this);
        this.findViewById(R.id.ll_question).setOnClickListener(this);
        this.findViewById(R.id.llFeedback).setOnClickListener(this);
        this.findViewById(R.id.ll_about_ours).setOnClickListener(this);
        this.findViewById(R.id.ll_enter_newpremises).setOnClickListener(this);
        this.findViewById(R.id.ll_enter_second_premises).setOnClickListener(this);
        this.findViewById(R.id.ll_score_record).setOnClickListener(this);
        this.findViewById(R.id.ll_premises_manager).setOnClickListener(this);
        this.findViewById(R.id.ll_mypremises_manager).setOnClickListener(this);
    }

    public void onClick(final View v) {
        // The base class sees the click first, then the switch below picks a screen by view id;
        // ids without a case fall to default and do nothing.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llAdvertScore:
                this.getActivity(ClickAdvertScoreActivity.class).startActivity();
                break;
            case R.id.llCollection:
                this.getActivity(CollectedActivity.class).startActivity();
                break;
            case R.id.llFeedback:
                this.getActivity(FeedbackActivity.class).startActivity();
                break;
            case R.id.llInviterPerson:
                this.getActivity(InviterPersonActivity.class).startActivity();
                break;
            case R.id.llShare:
                this.getActivity(ShareRecordActivity.class).startActivity();
                break;
            case R.id.ll_about_ours:
                this.getActivity(AboutOursActivity.class).startActivity();
                break;
            case R.id.ll_commission:
                this.getActivity(CommissionQureyActivity.class).startActivity();
                break;
            case R.id.ll_enter_newpremises:
                // Both premises-entry rows open the same screen and differ only in the "type"
                // extra, 23 here and 24 for the second row.
                this.getActivity(EnterPremisesActivity.class).putExtra("type", 23).startActivity();
                break;
            case R.id.ll_enter_second_premises:
                this.getActivity(EnterPremisesActivity.class).putExtra("type", 24).startActivity();
                break;
            case R.id.ll_follow_premises:
                this.getActivity(MyInviteCustomerActivity.class).startActivity();
                break;
            case R.id.ll_level:
                this.getActivity(IntegralRechargeActivity.class).startActivity();
                break;
            case R.id.ll_mypremises_manager:
                this.getActivity(MyRecommendHouseActivity.class).startActivity();
                break;
            case R.id.ll_myself:
                this.getActivity(PersonalMsgActivity.class).startActivity();
                break;
            case R.id.ll_premises_manager:
                this.getActivity(RecommendHouseManagerActivity.class).startActivity();
                break;
            case R.id.ll_question:
                this.getActivity(AnswerActivity.class).startActivity();
                break;
            case R.id.ll_score_record:
                this.getActivity(ScoreRecordActivity.class).startActivity();
                break;
            case R.id.ll_store_manage:
                this.getActivity(MyStoreManageActivity.class).startActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the score is fetched again each time the
        // page comes back into view.
        this.showUserInfo();
    }

    private void showUserInfo() {
        RequestServer.brokerInfo(new SimpleHttpCallBack<BrokerInfo>() {
            @Override
            public void onCallBackEntity(final boolean isSuccess, final String message, final BrokerInfo brokerInfo) {
                super.onCallBackEntity(isSuccess, message, brokerInfo);
                // The reply can arrive after the fragment has been detached; getString and the
                // views would then be unusable, so it returns before touching them.
                if (!Tab4Fragment.this.isAdded()) {
                    return;
                }
                if (isSuccess) {
                    // The score label is the mydejifen string with the score appended, e.g. the
                    // label followed by 120 for a score of 120.
                    Tab4Fragment.this.tv_score.setText(String.valueOf(Tab4Fragment.this.getString(R.string.mydejifen) + brokerInfo.getScore()));
                    // Only the score from the reply is copied into the cached record before it is
                    // saved; every other cached field keeps its earlier value.
                    Tab4Fragment.this.brokerInfo = JJRApplication.getInstance().getUserInfo();
                    Tab4Fragment.this.brokerInfo.setScore(brokerInfo.getScore());
                    JJRApplication.getInstance().saveUserInfo(Tab4Fragment.this.brokerInfo);
                    // The header is redrawn from the reply's role, shop and avatar, while the name
                    // comes from the field just reloaded from the cache.
                    Tab4Fragment.this.setUserInfo(brokerInfo);
                } else {
                    // On failure only the score is touched, shown as the label followed by 0; the
                    // rest of the header stays as drawn.
                    Tab4Fragment.this.tv_score.setText(Tab4Fragment.this.getString(R.string.mydejifen) + "0");
                }
            }
        });
    }

    private void setUserInfo(BrokerInfo brokerInfo) {
        // The name is read from the field, not from the argument; when called from initData both
        // are the same object.
        this.text_name.setText(this.brokerInfo.getBrokerName());
        // Picks the work line: role name and shop name joined by " | " when role, action and shop
        // all exist; the broker's own shop name when there is no role; otherwise the role name
        // alone. For example role "Manager" with shop "East" gives "Manager | East".
        if (brokerInfo.getRole() != null && brokerInfo.getBrokerAction() != null && brokerInfo.getBrokerAction().getShop() != null) {
            this.text_work.setText(brokerInfo.getRole().getRoleName() + " | " + brokerInfo.getBrokerAction().getShop().getShopName());
        } else if (brokerInfo.getRole() == null) {
            this.text_work.setText(brokerInfo.getShopName());
        } else if (brokerInfo.getBrokerAction() == null || brokerInfo.getBrokerAction().getShop() == null) {
            this.text_work.setText(brokerInfo.getRole().getRoleName());
        }
        // The avatar is loaded from the reply's image URL, with the default head icon resource
        // passed as the fallback argument.
        ImageUtils.displayImage(this.img_f4_head, brokerInfo.getBrokerImageUrl(), R.mipmap.icon_headdefault_me);
    }
}
