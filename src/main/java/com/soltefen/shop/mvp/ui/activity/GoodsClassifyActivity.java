/*
 * Shows a two-level category screen: a vertical list of top-level categories next to a vertical
 * list of sub-categories, both backed by injected adapters. Tapping a top-level item marks it
 * selected and scrolls the sub-category list so that the item at the same position ends up first
 * in the visible area. Tapping a sub-category opens the goods list for that sub-category's id. The
 * scroll helper keeps a pending target in two fields and may finish its work in a one-shot scroll
 * listener once the list stops moving.
 */
package com.soltefen.shop.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.soltefen.shop.R;
import com.soltefen.shop.R2;
import com.soltefen.shop.di.component.GoodsClassifyComponent;
import com.soltefen.shop.mvp.contract.GoodsClassifyContract.GoodsClassifyView;
import com.soltefen.shop.mvp.model.entity.GoodsSubClassify;
import com.soltefen.shop.mvp.presenter.GoodsClassifyPresenter;
import com.soltefen.shop.mvp.ui.adapter.GoodsClassifyAdapter;
import com.soltefen.shop.mvp.ui.adapter.GoodsSubClassifyAdapter;

import javax.inject.Inject;

public class GoodsClassifyActivity extends BaseActivity<GoodsClassifyPresenter> implements GoodsClassifyView {

    @BindView(R2.id.rv_goods_classify)
    RecyclerView rvGoodsClassify;
    @BindView(R2.id.rv_goods_sub_classify)
    RecyclerView rvGoodsSubClassify;

    @Inject
    GoodsClassifyAdapter classifyAdapter;
    @Inject
    GoodsSubClassifyAdapter subClassifyAdapter;

    private Context context;

    /**
     * Set when a jump target lies past the last visible row, and cleared by the first scroll
     * listener that sees the list go idle; pendingPosition holds that target until then.
     */
    private boolean scrollPending; // 是否让recyclerView滚动
    private int pendingPosition;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger fills classifyAdapter and subClassifyAdapter here, and both must be set before
        // initData attaches them to the lists.
        GoodsClassifyComponent.builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_goods_classify;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;

        initRecyclerViews();
    }

    private void initRecyclerViews() {

        //一级分类  商品大类列表
        ArmsUtils.configRecyclerView(rvGoodsClassify, new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvGoodsClassify.setAdapter(classifyAdapter);
        // The tapped index is passed unchanged to the sub-category list, so position n in one list
        // is scrolled to position n in the other.
        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                //标记被点击的分类为选中
                classifyAdapter.setSelectedPosition(position);

                //让二级分类列表滚动到对应位置
                scrollRecyclerTo(rvGoodsSubClassify, position);

            }
        });

        //二级分类  商品子分类列表
        ArmsUtils.configRecyclerView(rvGoodsSubClassify, new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvGoodsSubClassify.setAdapter(subClassifyAdapter);
        subClassifyAdapter.setOnSubClassifyClickListener(new GoodsSubClassifyAdapter.OnSubClassifyClickListener() {
            @Override
            public void onSubClassifyClick(GoodsSubClassify subClassify) {

                //跳转到“商品列表的页面”
                GoodsListActivity.start(context, subClassify.getId());
            }
        });

    }

    /**
     * RecyclerView移动到当前位置，将想要置顶的项放到可视区域的第一个
     */
    private void scrollRecyclerTo(RecyclerView mRecyclerView, int position) {

        // These are the adapter positions of the first and last child views currently laid out,
        // and the target is compared against this window to pick one of three scroll strategies.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        Log.i("firstItemPosition", "" + firstItem);
        Log.i("lastItemPosition", "" + lastItem);
        if (position < firstItem) {
            //第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.scrollToPosition(position);
        } else if (position <= lastItem) {
            //第二种可能:跳转位置在可见区域内
            //在可视区域内直接的，直接将目标项移动到第一的位置
            int movePosition = position - firstItem;
            // Example: with rows 3 to 8 visible, target 5 gives child index 2; if that child's top
            // is 240px, smoothScrollBy(0, 240) lifts it to the top edge. The bound check keeps
            // getChildAt from being called with an index outside the laid-out children.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            //第三种可能:跳转位置在最后可见项之后
            //先滚动到目标项，停止滚动后再做二次移动将其置顶
            mRecyclerView.scrollToPosition(position);
            // scrollToPosition only brings the target into view, not to the top, so the listener
            // below calls this method again once scrolling stops. By then the target sits inside
            // the visible window and the middle branch moves it up. For example, target 12 with
            // rows 3 to 8 visible takes this path first.
            mRecyclerView.smoothScrollToPosition(position);

            // 目标项
            pendingPosition = position;
            // 可滚动
            scrollPending = true;

            // A new listener is added on every such jump and removes itself once it has
            // re-scrolled; they all share scrollPending, so only the first to see IDLE re-scrolls.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // 如果可滚动、当前停止滚动
                    if (scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Clearing the flag and unregistering before recursing stops this listener
                        // from acting again when the follow-up smooth scroll reaches idle.
                        scrollPending = false;
                        recyclerView.removeOnScrollListener(this);

                        // 滚动到选择的位置
                        scrollRecyclerTo(mRecyclerView, pendingPosition);
                    }
                }
            });

        }

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

}
