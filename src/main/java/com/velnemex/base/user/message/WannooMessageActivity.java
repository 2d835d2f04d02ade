/*
 * Paged message list. load posts the current page number, and its callback appends each notice as
 * a title/content row to the adapter's backing list, then advances the page. A scroll listener
 * calls load again once the last row is visible. isLoading and hasMore ensure only one request
 * runs at a time and that loading stops after a short page.
 */
package com.velnemex.base.user.message;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.R;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.info.InfoNotice;
import com.velnemex.base.port.Port;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的消息（每页 10 条，滑到底部加载下一页）
 */
public class WannooMessageActivity extends BaseActivity {

    /**
     * Backing list shared with the SimpleAdapter. It is changed in place, and notifyDataSetChanged
     * then redraws.
     */
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;
    /**
     * Next page to request, starting at 1. It advances only on success.
     */
    private int page = 1;
    private boolean isLoading;
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_list);
        setTitleText("消息");
        adapter = new SimpleAdapter(context, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "content"}, new int[]{android.R.id.text1, android.R.id.text2});
        ListView list = findViewById(R.id.wannoo_list);
        list.setAdapter(adapter);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // total > 0 skips the empty list before the first page arrives. first + visible >=
                // total means the last row is on screen, for example 0 + 10 >= 10.
                if (hasMore && !isLoading && total > 0 && first + visible >= total) {
                    load();
                }
            }
        });
        load();
    }

    private void load() {
        isLoading = true;
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("page", page);
        // The final flag is true only for the first page.
        ToolsHttp.post(context, Port.USER.MESSAGE_LIST, map, new HttpCallback<List<InfoNotice>>() {
            @Override
            public void onSuccess(int code, String msg, List<InfoNotice> data) {
                isLoading = false;
                // A null page, or one with fewer than 10 rows, is taken as the last. A final page
                // of exactly 10 costs one more request, which returns fewer.
                hasMore = data != null && data.size() >= 10;
                page++;
                if (data != null) {
                    for (InfoNotice notice : data) {
                        Map<String, String> row = new HashMap<>();
                        // The title line shows the title and time separated by two spaces.
                        row.put("title", notice.getTitle() + "  " + notice.getTime());
                        row.put("content", notice.getContent());
                        rows.add(row);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg, Throwable throwable) {
                super.onError(code, msg, throwable);
                // page and hasMore stay as they were, so the next scroll to the bottom asks for
                // the same page again.
                isLoading = false;
            }
        }, page == 1);
    }
}
