/*
 * Hosts a tab header with two tabs, each backed by its own fragment and titled from string
 * resources. The tab fragment is built and filled in onCreate, then placed into the llContainer
 * view with a single transaction.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.fragment.BravivioHeadTabFragment;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.fragment.MakeNewPremisesBookFragment;
import com.bravivio.dcxj.jjr.fragment.MyPremisesBookFragment;

public class MakePremisesBookActivity extends BravivioBaseSlidingActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_premises_book);

        BravivioHeadTabFragment compositeTabFragment = new BravivioHeadTabFragment();
        // The tabs share the header width equally.
        compositeTabFragment.setTabSpaceEqual(true);

        MakeNewPremisesBookFragment premisesBookFragment = new MakeNewPremisesBookFragment();
        compositeTabFragment.addItem(getString(R.string.makeNewPremieseBook), premisesBookFragment);

        MyPremisesBookFragment myPremisesBookFragment = new MyPremisesBookFragment();
        compositeTabFragment.addItem(getString(R.string.myPremisesBook), myPremisesBookFragment);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container before adding this one.
        transaction.replace(R.id.llContainer, compositeTabFragment);
        transaction.commit();
    }
}
