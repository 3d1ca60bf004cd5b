/*
 * Drives three shop flows from the main screen. The category screen opens a sub-category's goods
 * list, the goods list loads its second page and then searches, and a goods item's comments are
 * filtered to the bad ones. Each test waits on row counts or adapter data before it reads the
 * texts shown, because the screens fill in only after their calls are answered.
 */
package com.soltefen.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltefen.app.Main1Activity;
import com.soltefen.shop.mvp.ui.activity.GoodsClassifyActivity;
import com.soltefen.shop.mvp.ui.activity.GoodsCommentActivity;
import com.soltefen.shop.mvp.ui.activity.GoodsDetailActivity;
import com.soltefen.shop.mvp.ui.activity.GoodsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J3 categories, J4 the goods list with search and paging, J9 a goods item's comments. */
@RunWith(RobolectricTestRunner.class)
public class GoodsBrowseTest {

    @Test
    public void categoryOpensItsGoods() {
        Main1Activity main = Shop.start(0);
        Shop.shown(main).getView().findViewById(R.id.tv_goods_classify).performClick();
        GoodsClassifyActivity classify = Shop.follow(main, GoodsClassifyActivity.class);
        View screen = classify.getWindow().getDecorView();
        // Two sections of sub-categories mean the category data has arrived; tapping earlier would
        // hit an empty list.
        Shop.await(() -> Shop.count(screen, R.id.rv_goods_sub_classify) == 2);
        System.out.println("Categories show: " + Shop.texts(screen));

        Shop.tap(screen, R.id.rv_goods_classify, 1, 0);
        RecyclerView top = screen.findViewById(R.id.rv_goods_classify);
        assertTrue(top.findViewHolderForAdapterPosition(1).itemView.isSelected());
        // Each section row holds its own RecyclerView of sub-categories, so the next tap targets
        // the inner list of section 1, not the outer one.
        RecyclerView section = (RecyclerView) ((RecyclerView) screen.findViewById(R.id.rv_goods_sub_classify))
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_sub_classify);
        Shop.tap(section, R.id.rv_sub_classify, 0, 0);   // 家居日用 / 厨具

        GoodsListActivity list = Shop.follow(classify, GoodsListActivity.class);
        // The tapped sub-category's id, 201, travels to the goods list as an intent extra.
        assertEquals(201, list.getIntent().getLongExtra("classifyId", 0));
        View listScreen = list.getWindow().getDecorView();
        Shop.await(() -> Shop.count(listScreen, R.id.recyclerView) == 3);
        String shown = Shop.texts(listScreen);
        assertTrue(shown, shown.contains("不粘炒锅 32cm") && shown.contains("玻璃保鲜盒") && shown.contains("砧板 竹制"));
    }

    @Test
    public void listPagesAndSearchesByName() {
        Main1Activity main = Shop.start(0);
        Shop.shown(main).getView().findViewById(R.id.fl_search).performClick();
        GoodsListActivity list = Shop.follow(main, GoodsListActivity.class);
        View screen = list.getWindow().getDecorView();
        // Ten rows are the first page. autoLoadMore must then bring the rest, until the row count
        // equals every goods record in the store.
        Shop.await(() -> Shop.count(screen, R.id.recyclerView) == 10);

        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadMore();
        int all = Shop.backend.store().list("goods").size();
        Shop.await(() -> Shop.count(screen, R.id.recyclerView) == all);

        EditText search = screen.findViewById(R.id.et_search);
        // The query is padded with spaces, yet exactly the two goods whose titles contain 米 must
        // show, and they replace the paged rows instead of being added to them.
        search.setText(" 米 ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Shop.await(() -> Shop.count(screen, R.id.recyclerView) == 2);
        String shown = Shop.texts(screen);
        System.out.println("Search for 米 shows: " + shown);
        assertTrue(shown, shown.contains("东北五常大米") && shown.contains("小米 2.5kg"));
    }

    @Test
    public void commentsFilterByKind() {
        Main1Activity main = Shop.start(0);
        GoodsDetailActivity.start(main, 1);
        GoodsDetailActivity detail = Shop.follow(main, GoodsDetailActivity.class);
        detail.findViewById(R.id.rl_comment).performClick();
        GoodsCommentActivity comments = Shop.follow(detail, GoodsCommentActivity.class);
        RecyclerView rows = comments.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        RadioButton all = comments.findViewById(R.id.rbtn_all);
        // The four comments of goods 1 must load before the kind labels are checked, because those
        // labels carry the counts 全部(4) and 差评(1).
        Shop.await(() -> adapter.getData().size() == 4);
        assertEquals("全部(4)", all.getText().toString());
        assertEquals("差评(1)", ((RadioButton) comments.findViewById(R.id.rbtn_bad)).getText().toString());

        ((RadioButton) comments.findViewById(R.id.rbtn_bad)).setChecked(true);
        // Checking the 差评 button alone triggers the reload; the adapter shrinking to one row shows
        // that the filter was applied.
        Shop.await(() -> adapter.getData().size() == 1);
        String shown = Shop.texts(comments.getWindow().getDecorView());
        System.out.println("Bad comments show: " + shown);
        // 很甜 belongs to a comment of another kind and must be gone from the screen.
        assertTrue(shown, shown.contains("物流太慢。") && !shown.contains("很甜"));
    }
}
