// Stand-in for RxPermissions (RxJava 2): asks for runtime permissions through a headless support Fragment
// and emits true when all of them are granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The request starts as soon as this is called, not on subscribe as in the real library. A
     * PublishSubject does not replay, so a subscriber added after the result arrives gets nothing.
     */
    public Observable<Boolean> request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) return Observable.just(true);
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        PublishSubject<Boolean> subject = PublishSubject.create();
        String[] asked = missing.toArray(new String[0]);
        if (fragment == null) {
            // Added without waiting (the caller may be inside a fragment transaction): it asks once created.
            fragment = new RequestFragment();
            fragment.subject = subject;
            fragment.pending = asked;
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        } else {
            fragment.subject = subject;
            fragment.requestPermissions(asked, 42);
        }
        return subject;
    }

    public static class RequestFragment extends Fragment {
        PublishSubject<Boolean> subject;
        String[] pending;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (pending != null) {
                requestPermissions(pending, 42);
                pending = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
            if (subject != null) {
                subject.onNext(granted);
                subject.onComplete();
                subject = null;
            }
        }
    }
}
