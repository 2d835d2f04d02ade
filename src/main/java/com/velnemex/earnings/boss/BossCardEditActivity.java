/*
 * Shows the card list, seeded with the default and user cards passed in as the current selections,
 * and lets the user add, rename, delete and pick a card. Every change goes through post, which
 * calls initData again on success, so the adapter is refilled from the server rather than patched
 * locally. Picking a card ends the screen with SUCCESS, a flag holding the card's type, and both
 * selection beans. The title-bar button toggles edit mode on the adapter and switches its own
 * label.
 */
package com.velnemex.earnings.boss;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.http.callback.HttpCallbackNull;
import com.velnemex.base.tools.ToolsText;
import com.velnemex.base.tools.skip.SkipData;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.earnings.R;
import com.velnemex.earnings.adapter.jfmall.AdapterBossEdit;
import com.velnemex.earnings.info.jfmall.InfoBossEdit;
import com.velnemex.earnings.port.PortEarnings;

/**
 * BOSS卡管理：默认卡与自己添加的卡；添加、改名、删除，选用一张后带回
 * （flag：defaul 或 user，defaulPos / userPos：选中的卡）
 */
public class BossCardEditActivity extends BaseActivity {

    private AdapterBossEdit mAdapter;
    /**
     * Edit mode. It starts false and flips on each tap of the title-bar button.
     */
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boss_card_edit);
        setTitleText("卡片管理");

        RecyclerView recycler = (RecyclerView) findViewById(R.id.boss_card_edit_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AdapterBossEdit(this);
        // The previous selections arrive as Serializable extras, which works because both bean
        // types implement Serializable. Either extra may be missing, which gives null.
        mAdapter.setSelectBean((InfoBossEdit.DefaultBean) getIntent().getSerializableExtra(SkipData.defaulPos),
                (InfoBossEdit.UserAddBean) getIntent().getSerializableExtra(SkipData.userPos));
        mAdapter.setListener(new AdapterBossEdit.ITListener() {
            @Override
            public void onItemClick(String id, String type) {
                // 默认卡不能修改
                if ("user".equals(type)) {
                    // Passing the card id makes showInput save a rename instead of adding a card.
                    showInput("修改卡片名称", id);
                }
            }

            @Override
            public void onFootItemClick() {
                // A null id is what makes showInput add a new card.
                showInput("添加卡片", null);
            }

            @Override
            public void onCheckClick(String id, InfoBossEdit.DefaultBean defaultBean, InfoBossEdit.UserAddBean userAddBean, String type) {
                // Both beans are returned whichever card type was picked; the flag tells the
                // caller which one to read.
                setResult(SkipResult.SUCCESS, new Intent().putExtra("flag", type)
                        .putExtra(SkipData.defaulPos, defaultBean).putExtra(SkipData.userPos, userAddBean));
                finish();
            }

            @Override
            public void deleteBossCard(String id) {
                ToolsHttpMap map = new ToolsHttpMap();
                map.put("id", id);
                // Deletion reuses post, so the list reloads after the server confirms.
                post(PortEarnings.CARD_DEL, map);
            }
        });
        recycler.setAdapter(mAdapter);

        setTitleRight("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEdit = !isEdit;
                // The adapter is told the new mode before the label changes, so the label always
                // matches isEdit.
                mAdapter.setVisi(isEdit);
                ((TextView) v).setText(isEdit ? "完成" : "编辑");
            }
        });
        // mAdapter is already assigned above, so the load callback can fill it.
        initData();
    }

    private void initData() {
        ToolsHttp.post(this, PortEarnings.CARD_EDIT, new HttpCallback<InfoBossEdit>() {
            @Override
            public void onSuccess(int code, String msg, InfoBossEdit info) {
                // Both lists are replaced each time. This runs when the screen opens and after
                // every successful change.
                mAdapter.setData(info.getDefaults(), info.getUser_add());
            }
        });
    }

    /**
     * 输入卡片名称；id 为空时添加，否则修改
     */
    private void showInput(String title, final String id) {
        final EditText edit = new EditText(this);
        edit.setHint("卡片名称");
        new AlertDialog.Builder(this).setTitle(title).setView(edit).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToolsHttpMap map = new ToolsHttpMap();
                        map.put("id", id);
                        map.put("title", ToolsText.getText(edit));
                        // The endpoint is chosen by id: null gives CARD_ADD, a card id gives
                        // CARD_SAVE. The map carries both the id and title keys in either case.
                        post(null == id ? PortEarnings.CARD_ADD : PortEarnings.CARD_SAVE, map);
                    }
                }).show();
    }

    /**
     * 提交修改，成功后重新加载
     */
    private void post(String url, ToolsHttpMap map) {
        ToolsHttp.post(this, url, map, new HttpCallbackNull() {
            @Override
            public void onSuccess(int code, String msg, String none) {
                // The reload happens only in onSuccess, so the list is refreshed after the server
                // has applied the change.
                initData();
            }
        });
    }
}
