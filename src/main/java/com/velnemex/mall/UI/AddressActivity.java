/*
 * Lists the user's shipping addresses in a RecyclerView and lets the user edit a row, set it as
 * default, or add a new one. loadData fetches the list and replaces the adapter contents.
 * setDefault posts the chosen address id, then either reloads the list or, in order-confirm mode,
 * returns result 8933 and closes. Adding and editing run AddressEditActivity for a result, and a
 * success result reloads the list, so every change is shown by fetching again rather than by
 * patching rows.
 */
package com.velnemex.mall.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.skip.SkipRequest;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.info.InfoMallAddress;
import com.velnemex.mall.R;

/**
 * 收货地址：新增、编辑、设为默认。
 * "Type"="OrderConfirm" 时点选一个地址即设为订单地址（默认地址），返回 8933
 */
public class AddressActivity extends BaseActivity {

    /**
     * Set once in onCreate from the Type extra; it decides whether tapping a row selects it for
     * the order.
     */
    private boolean isOrderConfirm;
    private BaseQuickAdapter<InfoMallAddress.AddressListBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        setTitleText("收货地址");
        isOrderConfirm = "OrderConfirm".equals(getIntent().getStringExtra("Type"));

        RecyclerView recycler = findViewById(R.id.address_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The data starts as null; rows arrive later through addData in loadData.
        adapter = new BaseQuickAdapter<InfoMallAddress.AddressListBean, BaseViewHolder>(R.layout.item_address, null) {
            @Override
            protected void convert(BaseViewHolder helper, final InfoMallAddress.AddressListBean item) {
                helper.setText(R.id.address_name, item.getName());
                helper.setText(R.id.address_mobile, item.getMobile());
                helper.setText(R.id.address_detail, item.getProvince() + item.getCity() + item.getArea() + item.getAddress());
                RadioButton radioDefault = helper.getView(R.id.address_default);
                // Only the exact string "1" checks the radio; null or any other value leaves it
                // unchecked.
                radioDefault.setChecked("1".equals(item.getIs_default()));
                radioDefault.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes false so the page stays open; after the request succeeds the list
                        // reloads and every radio is redrawn from is_default.
                        setDefault(item, false);
                    }
                });
                helper.getView(R.id.address_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toEdit(item);
                    }
                });
            }
        };
        // Shown while the adapter's data is empty, for example before the first load finishes or
        // when the user has no addresses.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.recycler_empty_view, null));
        // Row clicks are wired only in order-confirm mode; otherwise only the radio and edit views
        // respond.
        if (isOrderConfirm) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    setDefault((InfoMallAddress.AddressListBean) adapter.getData().get(position), true);
                }
            });
        }
        recycler.setAdapter(adapter);

        findViewById(R.id.address_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toEdit(null);
            }
        });

        // Runs after the adapter is attached, so the first response has rows to fill.
        loadData();
    }

    private void loadData() {
        ToolsHttp.post(context, "https://oem.mall.example/Api/address/index", new HttpCallback<InfoMallAddress>() {
            @Override
            public void onSuccess(int code, String msg, InfoMallAddress data) {
                // Clearing first makes a reload after an edit or set-default replace the rows
                // instead of appending duplicates. With null data or a null list the view stays
                // empty and the empty view shows.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                if (data != null && data.getAddress_list() != null) {
                    adapter.addData(data.getAddress_list());
                }
            }
        });
    }

    // 设为默认地址；订单中选择时返回确认订单
    private void setDefault(InfoMallAddress.AddressListBean address, final boolean back) {
        ToolsHttpMap map = new ToolsHttpMap();
        // The address_id goes to the server under the key usad_id.
        map.put("usad_id", address.getAddress_id());
        ToolsHttp.post(context, "https://oem.mall.example/Api/address/set_default", map, new HttpCallback<Object>() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                // back is true only from an order-confirm row click and false from the radio path.
                if (back) {
                    // Runs only in onSuccess, so the page closes with 8933 only after the server
                    // accepts the new default.
                    setResult(8933);
                    finish();
                } else {
                    loadData();
                }
            }
        });
    }

    // 新增（address 为 null）或编辑地址
    private void toEdit(InfoMallAddress.AddressListBean address) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        if (address != null) {
            // The bean travels as a Parcelable extra; add mode puts no extra.
            intent.putExtra("addressListBean", address);
        }
        // Add and edit share the same request code, so onActivityResult handles them alike.
        startActivityForResult(intent, SkipRequest.ADDRESS_ADD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only for this request code and a result that SkipResult.isSuccess
        // accepts; any other result leaves the list as it is.
        if (SkipRequest.ADDRESS_ADD == requestCode && SkipResult.isSuccess(resultCode)) {
            loadData();
        }
    }
}
