/*
 * Lays out radio buttons left to right and wraps to a new row when the next child would pass the
 * right padding, instead of RadioGroup's single line. onMeasure walks the children with the wrap
 * test to total the row heights and find the widest row for wrap_content. onLayout repeats that
 * walk against the final width to place each child, so both methods must keep the same rule.
 * Margins count toward each child's width and row height.
 */
package com.gallatix.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

public class FlowRadioGroup extends RadioGroup {
    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //测量的长度 加上了padding
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        //获得所有控件，测量各子控件，获得宽高
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int height = 0;//总高
        int width = 0;//最宽一行的宽度
        int lineWidth = 0;//记录每一行的宽度
        int lineHeight = 0;//每一行控件的高度
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            // The cast holds because RadioGroup's layout params extend LinearLayout's, which
            // extend MarginLayoutParams.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            //计算每一行的宽度
            if (lineWidth + childWidth + getPaddingLeft() + getPaddingRight() > sizeWidth) {//另起一行
                // A child that does not fit closes the current row, then opens the next one.
                // Example: width 300, padding 10 each side, 120 px children: 140 and 260 fit, and
                // 240 + 120 + 20 = 380 wraps the third. When sizeWidth is 0, every child gets its
                // own row.
                width = Math.max(lineWidth, width);
                lineWidth = childWidth;
                height += lineHeight;
                lineHeight = childHeight;
            } else {
                //同一行
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // The last row is never closed by a wrap, so it is added here; with no children only
            // the padding is measured.
            if (i == count - 1) {
                height += lineHeight;
                width = Math.max(lineWidth, width);
            }
        }
        //计算wrap_content时控件大小
        int w = getPaddingLeft() + getPaddingRight() + width;
        int h = getPaddingTop() + getPaddingBottom() + height;

        // EXACTLY keeps the parent's size; other modes take the content size as computed, without
        // clamping.
        setMeasuredDimension((modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : w, (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //判断一行的宽度 当添加一个子控件时，判断当前宽度是否大于测量宽度
        int count = getChildCount();//子控件数量
        int currentLeft = getPaddingLeft();//当前控件左
        int currentTop = getPaddingTop();//当前控件上
        int lineMaxHeight = 0;//每行子控件的最大高度
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            // Same test as onMeasure, since currentLeft already includes the left padding, checked
            // against the final width r − l.
            if ((childWidth + lp.leftMargin + currentLeft + getPaddingRight() + lp.rightMargin) > (r - l)) {
                //当前子控件超出宽度， 另起一行
                currentLeft = getPaddingLeft();
                currentTop += lineMaxHeight;
                // The wrapped child alone sets the new row's height, margins included.
                lineMaxHeight = getChildAt(i).getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else {
                //每行高度
                lineMaxHeight = Math.max(lineMaxHeight, childHeight + lp.topMargin + lp.bottomMargin);
            }
            int childLeft = currentLeft + lp.leftMargin;
            int childTop = currentTop + lp.topMargin;
            int childRight = currentLeft + lp.leftMargin + childWidth;
            int childBottom = currentTop + lp.topMargin + childHeight;
            child.layout(childLeft, childTop, childRight, childBottom);

            // Advance past the child and both its margins.
            currentLeft += lp.leftMargin + childWidth + lp.rightMargin;
        }
    }
}
