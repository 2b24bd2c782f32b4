/*
 * Asks for READ_CONTACTS, then reads every phone number from the contacts provider, sorted by the
 * primary sort key. There is one row per number, so a contact with two numbers appears twice.
 * Tapping a row posts its ContactEntity on EventBus, where a subscriber for that type receives it,
 * and closes the screen. Refusing the permission closes the screen with a toast.
 */
package com.bravivio.android.base.activity;

import android.Manifest;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravivio.android.base.entity.ContactEntity;
import com.bravivio.dcxj.jjr.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/** Lists the device's phone contacts; the one tapped is posted on EventBus as a ContactEntity. */
public class BravivioLocalConactActivity extends BravivioBaseSlidingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.android_base_activity_contact);
        setTitle("选择联系人");
        // The consumer runs after the user answers, and the list is built only once access is
        // granted.
        rxPermissions.request(Manifest.permission.READ_CONTACTS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (granted) {
                    load();
                } else {
                    toast("没有读取通讯录的权限");
                    finish();
                }
            }
        });
    }

    private void load() {
        final List<ContactEntity> contacts = new ArrayList<>();
        Cursor c = getContentResolver().query(Phone.CONTENT_URI, new String[]{Phone.DISPLAY_NAME, Phone.NUMBER},
                null, null, Phone.SORT_KEY_PRIMARY);
        if (c != null) {
            while (c.moveToNext()) {
                // Strips a leading +86 and then every non-digit, so "+86 138-0000-0000" becomes
                // "13800000000". A null number becomes empty.
                String number = c.getString(1) == null ? "" : c.getString(1).replaceAll("^\\+86|[^0-9]", "");
                contacts.add(new ContactEntity(c.getString(0), number));
            }
            c.close();
        }
        ListView list = getView(R.id.android_base_lvContact);
        // Shown in place of the list when no contacts were read.
        list.setEmptyView(getView(R.id.android_base_tvEmpty));
        list.setAdapter(new ArrayAdapter<ContactEntity>(this, android.R.layout.simple_list_item_2, android.R.id.text1, contacts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super builds or reuses the two-line row, and both lines are then set from the
                // entity rather than from its toString.
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(android.R.id.text1)).setText(contacts.get(position).getContactName());
                ((TextView) row.findViewById(android.R.id.text2)).setText(contacts.get(position).getContactPhone());
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventBus.getDefault().post(contacts.get(position));
                finish();
            }
        });
    }
}
