/*
 * Collects a free-text evaluation or suggestion for the client whose id comes in the intent and
 * posts it to the server. The confirm button checks the text first, and the screen closes only
 * after the server reports success.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.ActivityEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * @类 名：{@link AddEvaluationSuggestionActivity}
 * @功 能：添加客户评价建议
 */
public class AddEvaluationSuggestionActivity extends BravivioBaseSlidingActivity {
    public static final String EXTRA_CLIENT_ID ="client_id";
    private EditText edit_eva;

    private int clientId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_evaluation_suggestion);
        // Reads through getExtras(), so the launching intent must carry extras; a missing key
        // yields 0.
        clientId=getIntent().getExtras().getInt(EXTRA_CLIENT_ID);
        initView();
        initData();
        initClikc();
    }

    private void initData() {

    }

    private void initView() {
      edit_eva=getView(R.id.edit_eva);
    }

    private void initClikc() {
      findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              String suggestion=edit_eva.getText().toString();
              // Empty input never triggers a request; it shows the string resource that prompts
              // for an evaluation instead.
              if (StringUtils.isNotEmpty(suggestion)){
                  RequestServer.addClientAdvice(clientId, suggestion, new SimpleHttpCallBack<List<ActivityEntity>>() {
                      @Override
                      public void onCallBack(boolean isSuccess, String message, Object entity) {
                          // The server message is toasted either way; on failure the screen stays
                          // open with the text kept for another try.
                          super.onCallBack(isSuccess, message, entity);
                          toast(message);
                          if (isSuccess){
                              finish();
                          }
                      }
                  });
              }else {
                  toast(getString(R.string.inputPingjiajianyi));
              }
          }
      });
    }
}
