/*
 * Loads the allowed trading ranges, lists their names, and on a tap saves the chosen range and
 * returns it. The names list is built in the same order as items, so a list position indexes items
 * directly. save sends the item's id. Only after the server accepts it does save set the SUCCESS
 * result with the item and close the screen.
 */
package com.velnemex.earnings.boss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.http.callback.HttpCallbackNull;
import com.velnemex.base.tools.skip.SkipData;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.earnings.R;
import com.velnemex.earnings.info.jfmall.InfoJFTransfer;
import com.velnemex.earnings.port.PortEarnings;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分交易范围：选择一项，保存后带回（wannooData）
 */
public class TransferJFActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_list);
        setTitleText("积分交易范围");
        final ListView list = (ListView) findViewById(R.id.wannoo_list);

        ToolsHttp.post(this, PortEarnings.JF_CARD_CDTSET, new HttpCallback<InfoJFTransfer>() {
            @Override
            public void onSuccess(int code, String msg, InfoJFTransfer info) {
                // Kept final so the click listener can map a tapped position back to its item.
                final List<InfoJFTransfer.ItemsBean> items = info.getItems();
                List<String> names = new ArrayList<>();
                for (InfoJFTransfer.ItemsBean item : items) {
                    names.add(item.getName());
                }
                // simple_list_item_1 shows only the name string of each entry.
                list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position is also the index into items because names was filled in
                        // the same order.
                        save(items.get(position));
                    }
                });
            }
        });
    }

    private void save(final InfoJFTransfer.ItemsBean item) {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("id", item.getId());
        ToolsHttp.post(this, PortEarnings.JF_CARD_CDTSAVE, map, new HttpCallbackNull() {
            @Override
            public void onSuccess(int code, String msg, String none) {
                // The chosen item goes into the Intent as Serializable, which ItemsBean
                // implements.
                setResult(SkipResult.SUCCESS, new Intent().putExtra(SkipData.DATA, item));
                // finish() here would be the callback's own
                TransferJFActivity.this.finish();
            }
        });
    }
}
