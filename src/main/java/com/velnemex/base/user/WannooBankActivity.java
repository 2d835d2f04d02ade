/*
 * Shows a list of banks fetched from the server and returns the one the user taps. onCreate
 * attaches an empty adapter first and then posts the request, and the callback fills the adapter,
 * which refreshes the list. A tap sets the result to SUCCESS with the Parcelable InfoBank under
 * SkipData.DATA and finishes the screen.
 */
package com.velnemex.base.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.R;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.info.InfoBank;
import com.velnemex.base.port.Port;
import com.velnemex.base.tools.skip.SkipData;
import com.velnemex.base.tools.skip.SkipResult;

import java.util.List;

/**
 * 选择银行，返回 InfoBank
 */
public class WannooBankActivity extends BaseActivity {

    private ArrayAdapter<InfoBank> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_list);
        setTitleText("选择银行");
        // simple_list_item_1 shows each InfoBank's toString, which is the bank name.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.wannoo_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(SkipResult.SUCCESS, new Intent().putExtra(SkipData.DATA, adapter.getItem(position)));
                finish();
            }
        });
        // HttpCallback.getDataType reports List<InfoBank> for this callback, which is the type its
        // data arrives as.
        ToolsHttp.post(context, Port.USER.BANK, new HttpCallback<List<InfoBank>>() {
            @Override
            public void onSuccess(int code, String msg, List<InfoBank> data) {
                // Null data leaves the list empty instead of failing inside addAll.
                if (data != null) {
                    adapter.addAll(data);
                }
            }
        });
    }
}
