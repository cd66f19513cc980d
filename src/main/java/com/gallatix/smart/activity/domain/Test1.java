/*
 * Builds a demo screen that draws a fixed seven-bar column chart and wires two buttons to
 * animations. onCreate inflates the layout, looks up the views, loads a scale animation that the
 * first button plays on a text view, and makes the second button stop the circular progress view's
 * animator. It then calls initData, which delegates to generateDefaultData. That method turns
 * seven hard-coded scores into one column each, pairs them with seven bottom-axis labels, and pins
 * the chart's viewport so the bars keep a fixed scale.
 */
package com.gallatix.smart.activity.domain;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.gallatix.smart.R;
import com.gallatix.smart.view.CircleProgreessView;
import com.gallatix.smart.view.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;

public class Test1 extends Activity implements View.OnClickListener {
    RoundProgressBar sleep_progress;
    Button btn, btn1;
    TextView tv, action_toggle_labels, action_toggle_labels_outside, action_center_circle, action_center_text1, action_center_text2, action_explode,
            action_toggle_selection_mode, action_reset, action_animate;
    Animation animation;
    CircleProgreessView mCircleProgreessView;
    ColumnChartView sleep_colum;

    /**
     * Column data built once by generateDefaultData and handed to sleep_colum.
     */
    private ColumnChartData sleep_columdata;
    PieChartView chart;
    private PieChartData data;

    private boolean hasLabels = false;
    private boolean hasLabelsOutside = false;
    private boolean hasCenterCircle = false;
    private boolean hasCenterText1 = false;
    private boolean hasCenterText2 = false;
    private boolean isExploded = false;
    private boolean hasLabelForSelected = false;

    private boolean hasAxes = true;
    private boolean hasAxesNames = true;

    private boolean sleep_columhasLabels = false;
    private boolean sleep_columhasLabelForSelected = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only after the layout is set, so every findViewById and listener below
        // depends on this call coming first.
        setContentView(R.layout.fragment_piechar);
        sleep_colum = (ColumnChartView) findViewById(R.id.sleep_colum);
        mCircleProgreessView = (CircleProgreessView) findViewById(R.id.mCircleProgreessView);
        btn = (Button) findViewById(R.id.btn);
        tv = (TextView) findViewById(R.id.tv);
        // Loaded once and reused on every tap of btn.
        animation = AnimationUtils.loadAnimation(this, R.anim.scale);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv.startAnimation(animation);
            }
        });
        btn1 = (Button) findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCircleProgreessView.stopAnimator();
            }
        });

        // Runs last so sleep_colum has already been looked up when data is attached to it.
        initData();
    }

    @Override
    public void onClick(View v) {
    }


    private void initData() {
        generateDefaultData();
    }

    private void generateDefaultData() {
        // Seven bar heights; the list size also sets the viewport's right edge below, so adding a
        // value widens the chart.
        List<Integer> dataLists = new ArrayList<>();
        dataLists.add(65);
        dataLists.add(75);
        dataLists.add(85);
        dataLists.add(30);
        dataLists.add(100);
        dataLists.add(25);
        dataLists.add(75);

        // One label per column; each value equals the column's index in columns, which is the x
        // position the bar is drawn at, so each label sits under its bar.
        List<AxisValue> axisValueList = new ArrayList<>();
        axisValueList.add(new AxisValue(0).setValue(0).setLabel("10-21"));
        axisValueList.add(new AxisValue(1).setValue(1).setLabel("10-22"));
        axisValueList.add(new AxisValue(2).setValue(2).setLabel("10-23"));
        axisValueList.add(new AxisValue(3).setValue(3).setLabel("10-24"));
        axisValueList.add(new AxisValue(4).setValue(4).setLabel("10-25"));
        axisValueList.add(new AxisValue(5).setValue(5).setLabel("10-26"));
        axisValueList.add(new AxisValue(6).setValue(6).setLabel("10-27"));

        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;
        // Each pass builds a column with exactly one subcolumn, so the chart shows one bar per
        // entry, not grouped or stacked bars.
        for (int i = 0; i < dataLists.size(); ++i) {
            values = new ArrayList<>();
            int mcolor = ChartUtils.pickColor();
            SubcolumnValue subcolumnValue = new SubcolumnValue(dataLists.get(i), mcolor);
            // The label is the number followed by a fixed suffix; for example, 65 becomes "65"
            // plus that suffix.
            subcolumnValue.setLabel(dataLists.get(i) + "分");
            values.add(subcolumnValue);
            Column column = new Column(values);
            // Labels are drawn on every bar at all times, not only on a selected one, because
            // value selection is switched off below.
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
        }
        sleep_columdata = new ColumnChartData(columns);
        //横坐标数据
        Axis axisX = new Axis();
        axisX.setTextSize(10);
        axisX.setValues(axisValueList);
        axisX.setTextColor(getResources().getColor(R.color.colorBlack333));
        axisX.setLineColor(getResources().getColor(R.color.colorWhite));
        Axis yAxis = new Axis();
        axisX.setName("");
        sleep_columdata.setAxisXBottom(axisX);
        // No left axis is set, so only the bottom label axis is drawn.
        sleep_columdata.setAxisYLeft(null);
        sleep_columdata.setValueLabelsTextColor(getResources().getColor(R.color.colorBlack333));// 设置数值文字颜色
        // Automatic label backgrounds are turned off so the transparent background set next takes
        // effect.
        sleep_columdata.setValueLabelBackgroundAuto(false);
        sleep_columdata.setValueLabelBackgroundColor(getResources().getColor(R.color.transparent));//设置数值对应颜色背景色（默认有背景色）

        sleep_colum.setColumnChartData(sleep_columdata);
        sleep_colum.setZoomEnabled(false);//禁止缩放
        sleep_colum.setValueSelectionEnabled(false);//禁止点击

        // Starts from a copy of the chart's computed maximum viewport, then overrides all four
        // edges.
        Viewport v = new Viewport(sleep_colum.getMaximumViewport());
        // With bottom 0 and top 150, the tallest bar (100) reaches two thirds of the height,
        // leaving room for its label. With left -1 and right 7, the bars at x 0..6 get one unit of
        // margin on each side.
        v.bottom = 0;
        v.top = 150;
        v.left = -1;
        v.right = dataLists.size();
        sleep_colum.setMaximumViewport(v);
        // Setting the current viewport to the same rectangle, with zoom disabled, keeps the chart
        // at this fixed scale.
        sleep_colum.setCurrentViewport(v);

    }
}
