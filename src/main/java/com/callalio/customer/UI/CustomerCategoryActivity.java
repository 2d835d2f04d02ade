/*
 * Shows the store categories fetched from the server in a list and returns the tapped one to the
 * caller. The adapter starts empty and is filled once the POST answers. A tap packs the item's
 * name and id into the result intent and closes the screen. Leaving without a tap sets no result.
 */
package com.callalio.customer.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callalio.customer.R;
import com.callalio.customer.info.InfoStoreCate;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.callback.HttpCallback;

import java.util.List;

/**
 * 店铺分类选择：返回 "category"（名称）和 "store_cate"（分类 id）
 */
public class CustomerCategoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_category);
        setTitleText("店铺分类");
        RecyclerView recycler = findViewById(R.id.customer_category_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // Rows show only the name; the id travels with the item and is read back on tap.
        final BaseQuickAdapter<InfoStoreCate, BaseViewHolder> adapter = new BaseQuickAdapter<InfoStoreCate, BaseViewHolder>(R.layout.customer_category_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, InfoStoreCate item) {
                helper.setText(R.id.customer_category_name, item.getName());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Reads through the outer adapter, which holds the same list that the listener's
                // adapter argument holds.
                InfoStoreCate cate = adapter.getData().get(position);
                Intent data = new Intent();
                data.putExtra("category", cate.getName());
                data.putExtra("store_cate", cate.getId());
                // The caller must match on result code 8936, not RESULT_OK, to read the "category"
                // and "store_cate" extras.
                setResult(8936, data);
                finish();
            }
        });
        recycler.setAdapter(adapter);
        // Uses the overload with no form fields and with the loading dialog; ToolsHttp still adds
        // the login token when one is saved.
        ToolsHttp.post(context, "https://oem.shop-api.example/Api/customer/store_cate", new HttpCallback<List<InfoStoreCate>>() {
            @Override
            public void onSuccess(int code, String msg, List<InfoStoreCate> data) {
                // A missing or JSON-null data field leaves the list empty instead of failing.
                if (data != null) {
                    adapter.addData(data);
                }
            }
        });
    }
}
