/*
 * Shows a two-pane category browser: top-level categories from the category endpoint fill a
 * vertical list, and the subcategories of the selected one fill a three-column grid beside it. The
 * first category is shown on load, and tapping another rebuilds the grid from its list. Tapping a
 * subcategory, or the search control, opens a mall activity named by a class string in the
 * application's own package.
 */
package com.velnemex.category.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.Tools;
import com.velnemex.category.R;
import com.velnemex.category.adapter.AdapterCateGory1;
import com.velnemex.category.adapter.AdapterCateGory2;
import com.velnemex.category.info.CateGoryInfo;

import java.util.ArrayList;
import java.util.List;

public class CateGoryIndexActivity extends BaseActivity{
    private RecyclerView cateGoryArray1;
    private RecyclerView cateGoryArray2;

    /**
     * Number of columns in the subcategory grid.
     */
    private int spanCount = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cate_gory_index);
        initView();
    }

    private void initView() {
        cateGoryArray1 = (RecyclerView) findViewById(R.id.cate_recycler1);
        cateGoryArray2 = (RecyclerView) findViewById(R.id.cate_recycler2);

        findViewById(R.id.to_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The target is looked up by name at run time, so renaming that activity is not
                // caught when this module compiles.
                intent.setClassName(Tools.getApplicationId(),"com.velnemex.mall.UI.Buy9580SearchActivity");
                startActivity(intent);
            }
        });

        loadData();
    }

    private void loadData() {
        // Only success is handled here, so on a failed request neither list is filled.
        ToolsHttp.post(context, "http://api.example/Api/Mall/category", new HttpCallback<ArrayList<CateGoryInfo>>() {
            @Override
            public void onSuccess(int code, String msg, final ArrayList<CateGoryInfo> cateGoryArray) {
                initCateGoryArray1(cateGoryArray);
            }
        });
    }

    private void initCateGoryArray1(final ArrayList<CateGoryInfo> cateGoryArray) {
        final AdapterCateGory1 adapterCateGory1 = new AdapterCateGory1(R.layout.rrg_cate_gory_item1,cateGoryArray);
        cateGoryArray1.setLayoutManager(new LinearLayoutManager(context));
        cateGoryArray1.setAdapter(adapterCateGory1);

        // With no categories the left list shows the empty view and the grid never gets an
        // adapter, which leaves the right pane blank.
        if (cateGoryArray.size() == 0) {
            adapterCateGory1.setEmptyView(getLayoutInflater().inflate(R.layout.recycler_empty_view,null));
            return ;
        } else {
            // Preselects the first category so the grid is filled before any tap.
            initCateGoryArray2(cateGoryArray.get(0).getList());
            adapterCateGory1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Looks up by position in the same list the adapter was built from, so
                    // positions line up; setView then receives the tapped position.
                    CateGoryInfo cateGoryInfo = cateGoryArray.get(position);
                    initCateGoryArray2(cateGoryInfo.getList());
                    adapterCateGory1.setView(position);
                }
            });
        }
    }

    private void initCateGoryArray2(final List<CateGoryInfo.ListBean> listBeans) {
        // Each call sets a fresh adapter and grid layout manager, replacing the previous
        // subcategory list outright.
        AdapterCateGory2 adapterCateGory2 = new AdapterCateGory2(R.layout.rrg_cate_gory_item2,listBeans);
        cateGoryArray2.setLayoutManager(new GridLayoutManager(context,spanCount));
        cateGoryArray2.setAdapter(adapterCateGory2);
        adapterCateGory2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClassName(Tools.getApplicationId(),"com.velnemex.mall.UI.RrgGoodMoreActivity");
                // title carries the subcategory name and cate carries its id, both read from the
                // list this listener was created with.
                intent.putExtra("title",listBeans.get(position).getName());
                intent.putExtra("cate",listBeans.get(position).getId());
                startActivity(intent);
            }
        });
        if (listBeans.size() == 0) {
            adapterCateGory2.setEmptyView(getLayoutInflater().inflate(R.layout.recycler_empty_view,null));
            return ;
        }
    }
}
