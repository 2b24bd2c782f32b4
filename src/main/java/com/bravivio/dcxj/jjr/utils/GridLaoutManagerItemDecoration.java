/*
 * Item decoration that spaces RecyclerView grid cells. In a vertical grid topBottom goes above the
 * first row and below every row, while leftRight is split across columns so the outer edges and
 * each gap get one leftRight; a horizontal grid swaps the axes. The layout manager and item params
 * are cast to GridLayoutManager types, so another layout manager throws ClassCastException.
 */
package com.bravivio.dcxj.jjr.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * GridLaoutManager的itemDdecoration分割线设置
 */

public class GridLaoutManagerItemDecoration extends RecyclerView.ItemDecoration {

    private int leftRight;

    private int topBottom;

    /**
     * @param leftRight 左右间隔
     * @param topBottom 上下间隔
     */
    public GridLaoutManagerItemDecoration(int leftRight, int topBottom) {
        //水平间距
        this.leftRight = leftRight;
        //竖直间距
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = parent.getChildAdapterPosition(view);
        int spanCount = layoutManager.getSpanCount();
        //根据布局管理器的排列方式，划分列间和行间的处理方式
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            //竖直排列的处理
            int groupIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
            //第一行顶部必留出
            if (groupIndex == 0) {
                // groupIndex is the row the position falls in, counting span sizes; only row 0
                // gets top space, and since every row gets bottom space the gap between rows is
                // one topBottom.
                outRect.top = topBottom;
            }
            outRect.bottom = topBottom;
            //根据占用的列数，平均计算左右间距
            if (layoutParams.getSpanSize() == spanCount) {
                // A cell spanning all columns takes the full leftRight on both sides.
                outRect.left = leftRight;
                outRect.right = leftRight;
            } else {
                // Left plus right always equals leftRight*(spanCount+1)/spanCount, so edges get
                // leftRight and neighbouring gaps sum to it; with spanCount 3 and leftRight 30 the
                // columns get (30,10), (20,20), (10,30).
                float left = (float) (spanCount - layoutParams.getSpanIndex()) / spanCount * leftRight;
                float right = ((float) leftRight * (spanCount + 1)) / spanCount - (int) left;
                outRect.left = (int) left;
                outRect.right = (int) right;
            }
        } else {
            //水平排列的处理
            int groupIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
            //第一行左部必留出
            if (groupIndex == 0) {
                outRect.left = leftRight;
            }
            outRect.right = leftRight;
            //计算占用的行数，平均计算上下间距
            if (layoutParams.getSpanSize() == spanCount) {
                outRect.top = topBottom;
                outRect.bottom = topBottom;
            } else {
                // Same split along the other axis: with spanCount 2 and topBottom 20, index 0 gets
                // top 20 and bottom 10, index 1 top 10 and bottom 20.
                float top = (float) (spanCount - layoutParams.getSpanIndex()) / spanCount * topBottom;
                float bottom = ((float) topBottom * (spanCount + 1)) / spanCount - (int) top;
                outRect.top = (int) top;
                outRect.bottom = (int) bottom;
            }
        }
    }
}
