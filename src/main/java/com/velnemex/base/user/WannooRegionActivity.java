/*
 * Walks through province, city and district in a single list. level (0 to 2) is the current depth,
 * and ids and names keep the choice made at each depth. Each load posts a parent id (pid "0" for
 * provinces) and, when the response arrives, replaces both regions and the adapter rows, so row
 * positions match regions. select records a choice and then loads its children, or at level 2
 * returns an ExtraRegion. Back moves up one level and reloads that level's list.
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
import com.velnemex.base.extra.ExtraRegion;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.port.Port;
import com.velnemex.base.tools.skip.SkipData;
import com.velnemex.base.tools.skip.SkipResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择地区：省、市、区，返回 ExtraRegion
 */
public class WannooRegionActivity extends BaseActivity {

    /**
     * Indexed by level, so it must hold one title for each of the three depths.
     */
    private static final String[] TITLES = {"选择省份", "选择城市", "选择区县"};

    private final String[] ids = new String[3];
    private final String[] names = new String[3];
    private int level;
    private List<Map<String, String>> regions = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_list);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.wannoo_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes regions because onSuccess adds the names in the same order.
                select(regions.get(position));
            }
        });
        load("0");
    }

    private void select(Map<String, String> region) {
        ids[level] = region.get("id");
        names[level] = region.get("name");
        // For example, tapping a province at level 0 stores it in slot 0, moves to level 1 and
        // loads cities with pid ids[0]. A tap at level 2 fills slot 2 and finishes.
        if (level < 2) {
            level++;
            load(ids[level - 1]);
        } else {
            // Reaching level 2 takes a selection at each earlier level, so all three slots are
            // filled here.
            setResult(SkipResult.SUCCESS, new Intent().putExtra(SkipData.DATA, new ExtraRegion(ids, names)));
            finish();
        }
    }

    private void load(String pid) {
        // The title follows level, so callers change level before calling load.
        setTitleText(TITLES[level]);
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("pid", pid);
        ToolsHttp.post(context, Port.USER.REGION, map, new HttpCallback<List<Map<String, String>>>() {
            @Override
            public void onSuccess(int code, String msg, List<Map<String, String>> data) {
                // A null response empties the list instead of keeping the previous level's rows,
                // which would no longer match level.
                regions = data == null ? new ArrayList<Map<String, String>>() : data;
                adapter.clear();
                for (Map<String, String> region : regions) {
                    adapter.add(region.get("name"));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (level > 0) {
            level--;
            // Going back from level 1 reloads provinces with "0", and from level 2 it reloads
            // cities with ids[0]. Slots beyond the new level are overwritten by the next select.
            load(level == 0 ? "0" : ids[level - 1]);
        } else {
            super.onBackPressed();
        }
    }
}
