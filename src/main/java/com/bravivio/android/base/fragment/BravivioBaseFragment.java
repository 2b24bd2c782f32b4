/*
 * Base fragment that keeps the attached Context and passes toast and progress calls on to a
 * BravivioBaseActivity host. It also turns EventBus Intents into onDefaultEvent calls and
 * unregisters from the bus in onDestroy. getView(int) and findViewById search the fragment's own
 * root view, so they give null while no view exists.
 */
package com.bravivio.android.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.bravivio.android.base.AConstant;
import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseActivity;
import com.bravivio.android.base.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base fragment. Subclasses register themselves on EventBus; an Intent posted there then reaches
 * onDefaultEvent with its EXTRA_DO_ACTION.
 */
public class BravivioBaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach and never cleared, so it is null only before the first attach.
     */
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        // The check is needed because each subclass decides whether it registers at all.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBravivioEvent(Intent intent) {
        // Intents without the action extra are ignored, so other Intent posts never reach
        // onDefaultEvent.
        String action = intent.getStringExtra(AConstant.EXTRA_DO_ACTION);
        if (action != null) {
            onDefaultEvent(action, intent);
        }
    }

    public void onDefaultEvent(String action, Intent intent) {
    }

    @Override
    public void onClick(View v) {
    }

    /** A view of this fragment's view. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View root = getView();
        // Null before onCreateView or after the view is destroyed. The cast is unchecked, so a
        // wrong T fails with ClassCastException at the caller.
        return root == null ? null : (T) root.findViewById(id);
    }

    public <T extends View> T findViewById(int id) {
        return getView(id);
    }

    /** The arguments, created when there are none yet. */
    public Bundle getExtras() {
        // Created lazily, so callers can put extras on a fresh fragment without building a Bundle
        // themselves.
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        return getArguments();
    }

    public AIntent getActivity(Class<?> cls) {
        return new AIntent(context, cls);
    }

    public void toast(String msg) {
        // Falls back to a plain short Toast when the host is not a base activity. With no context
        // either, nothing is shown.
        if (getActivity() instanceof BravivioBaseActivity) {
            ((BravivioBaseActivity) getActivity()).toast(msg);
        } else if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showProgress(String msg) {
        // Only a base activity host shows progress; otherwise this does nothing.
        if (getActivity() instanceof BravivioBaseActivity) {
            ((BravivioBaseActivity) getActivity()).showProgress(msg);
        }
    }

    public void hideProgress() {
        if (getActivity() instanceof BravivioBaseActivity) {
            ((BravivioBaseActivity) getActivity()).hideProgress();
        }
    }

    public void alert(String message) {
        // Alert with no title; the null listener makes OK only close it.
        DialogUtils.alert(context, null, message, null);
    }
}
