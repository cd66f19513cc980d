/*
 * Shows a demo screen with two line charts of random readings between 35 and 40, a code-entry
 * view, and a custom view that a button advances. onCreate binds the views and wires every action
 * TextView and the test button to onClick. It then fills randomNumbersTab through generateValues
 * and builds chart through generateData and chart1 through generateData1. Both builders read
 * randomNumbersTab, numberOfLines and the shared fx position list, add dashed horizontal bands at
 * 35.8 and 38.8 made from short two-point lines, and finish by fixing each chart's viewport.
 * onClick dispatches by view id, either to methods that change a field and rebuild chart alone, or
 * to zoom, selection and animation settings applied to chart directly.
 */
package com.gallatix.smart.activity.domain;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.gallatix.smart.R;
import com.gallatix.smart.util.LogUtils;
import com.gallatix.smart.view.SleepView;
import com.gallatix.smart.view.VerificationCodeView;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.animation.ChartAnimationListener;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * The activity is its own click listener for the action controls; the state fields below feed the
 * chart builders and are changed by the toggle methods.
 */
public class Test extends Activity implements View.OnClickListener {

    /**
     * Controls bound in onCreate; each passes its clicks to onClick, which tells them apart by
     * view id.
     */
    TextView action_add_line, action_toggle_area, action_toggle_touch_zoom, action_zoom_both, action_zoom_horizontal, action_zoom_vertical,
            action_toggle_selection_mode,  action_toggle_labels, action_toggle_lines, action_toggle_points,  action_shape_circles, action_shape_square, action_shape_diamond,
            action_reset, action_toggle_cubic, action_toggle_axes, action_point_color, action_toggle_axes_names,action_toggle_gradient,
            action_animate;
    private LineChartView chart;
    private LineChartView chart1;
    private LineChartData data;
    /**
     * Number of rows of randomNumbersTab drawn as series; it starts at 1, and addLineToData never
     * raises it past maxNumberOfLines.
     */
    private int numberOfLines = 1;
    private int maxNumberOfLines = 4;
    private int numberOfPoints = 25;

    /**
     * Sized once at construction from maxNumberOfLines and numberOfPoints, 4 rows of 25 values, so
     * changing those fields later does not resize it.
     */
    float[][] randomNumbersTab = new float[maxNumberOfLines][numberOfPoints];
    float[][] randomNumbersTab1 = new float[1][50];


    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    private boolean hasLines = true;
    private boolean hasPoints = true;
    private ValueShape shape = ValueShape.CIRCLE;
    private boolean isFilled = false;
    private boolean hasLabels = false;
    private boolean isCubic = false;
    private boolean hasLabelForSelected = false;
    private boolean pointsHaveDifferentColor;
    private boolean hasGradientToTransparent = false;

    SleepView mStudyBendLine;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_line_chart);
        // Views are looked up after setContentView, which must come first; the code view's finish
        // callback only logs the entered text.
        mVerificationCodeView=(VerificationCodeView) findViewById(R.id.mVerificationCodeView);
        mVerificationCodeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                Log.i("content==",""+content);
            }
        });

        chart = (LineChartView) findViewById(R.id.chart);
        chart1 = (LineChartView) findViewById(R.id.chart1);

        mStudyBendLine=(SleepView)findViewById(R.id.mStudyBendLine);
        // A one-element array lets the anonymous listener change the count, since captured locals
        // must be effectively final; successive clicks pass 0, 1, 2 and so on to updata.
        final int[] i = {0};
        brnX=(Button)findViewById(R.id.brnX);
        brnX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStudyBendLine.updata((float)i[0]);
                i[0]++;
            }
        });

        action_reset = (TextView) findViewById(R.id.action_reset);
        test = (Button) findViewById(R.id.test);
        test.setOnClickListener(this);
        action_add_line = (TextView) findViewById(R.id.action_add_line);
        action_toggle_lines = (TextView) findViewById(R.id.action_toggle_lines);
        action_toggle_points = (TextView) findViewById(R.id.action_toggle_points);
        action_toggle_gradient = (TextView) findViewById(R.id.action_toggle_gradient);
        action_toggle_cubic = (TextView) findViewById(R.id.action_toggle_cubic);
        action_toggle_area = (TextView) findViewById(R.id.action_toggle_area);
        action_point_color = (TextView) findViewById(R.id.action_point_color);
        action_shape_circles = (TextView) findViewById(R.id.action_shape_circles);
        action_shape_square = (TextView) findViewById(R.id.action_shape_square);
        action_shape_diamond = (TextView) findViewById(R.id.action_shape_diamond);
        action_toggle_axes = (TextView) findViewById(R.id.action_toggle_axes);
        action_toggle_axes_names = (TextView) findViewById(R.id.action_toggle_axes_names);
        action_toggle_labels = (TextView) findViewById(R.id.action_toggle_labels);
        action_animate = (TextView) findViewById(R.id.action_animate);
        action_toggle_selection_mode = (TextView) findViewById(R.id.action_toggle_selection_mode);
        action_toggle_touch_zoom = (TextView) findViewById(R.id.action_toggle_touch_zoom);
        action_zoom_both = (TextView) findViewById(R.id.action_zoom_both);
        action_zoom_horizontal = (TextView) findViewById(R.id.action_zoom_horizontal);
        action_zoom_vertical = (TextView) findViewById(R.id.action_zoom_vertical);
        action_reset.setOnClickListener(this);
        action_add_line.setOnClickListener(this);
        action_toggle_lines.setOnClickListener(this);
        action_toggle_points.setOnClickListener(this);
        action_toggle_gradient.setOnClickListener(this);
        action_toggle_cubic.setOnClickListener(this);
        action_toggle_area.setOnClickListener(this);
        action_point_color.setOnClickListener(this);
        action_shape_circles.setOnClickListener(this);
        action_shape_square.setOnClickListener(this);
        action_shape_diamond.setOnClickListener(this);
        action_toggle_axes.setOnClickListener(this);
        action_toggle_axes_names.setOnClickListener(this);
        action_toggle_labels.setOnClickListener(this);
        action_animate.setOnClickListener(this);
        action_toggle_selection_mode.setOnClickListener(this);
        action_toggle_touch_zoom.setOnClickListener(this);
        action_zoom_both.setOnClickListener(this);
        action_zoom_horizontal.setOnClickListener(this);
        action_zoom_vertical.setOnClickListener(this);
        // Only chart gets a value listener; chart1 has none.
        chart.setOnValueTouchListener(new ValueTouchListener());
        // Generate some random values.
        generateValues();
        // generateValues must run before both builders, which read randomNumbersTab; otherwise
        // every sample would be 0, far below the 35..40 viewport.
        generateData();
        generateData1();
    }

    /**
     * Shared x positions in steps of 0.2 (i/5, so index 5 holds 1.0); generateData and
     * generateData1 each append 251 entries from 0 to 50, and the dash loops read only indices 0
     * through 249.
     */
    List<Float> fx = new ArrayList<>();
    Button brnX;
    /**
     * Builds chart1: one connected line per series, the two dashed bands and labeled x ticks, then
     * shows the full 0..25 by 35..40 range at once.
     */
    private void generateData1() {
        List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();   //该集合记录x轴显示的坐标
        // Runs from 0 to 25. Multiples of 4 up to 24 get a number label, other even values get a
        // tick with an empty label, and odd values get nothing. So 8 shows "8", 6 a bare tick and
        // 7 nothing, 13 axis values in all.
        for (int i = 0; i <= numberOfPoints; i++) {
            if(i==0||i==4||i==8||i==12||i==16||i==20||i==24){
                mAxisXValues.add(new AxisValue(i).setValue(i).setLabel(i+""));
            }else if(i%2==0){
                mAxisXValues.add(new AxisValue(i).setValue(i).setLabel(""));
            }
        }


        List<Line> lines = new ArrayList<Line>();

        for (int i = 0; i < numberOfLines; ++i) {

            List<PointValue> values = new ArrayList<PointValue>();

            for (int j = 0; j < numberOfPoints; ++j) {
                values.add(new PointValue(j, randomNumbersTab[i][j]));
            }

            Line line = new Line(values);
            line.setColor(getResources().getColor(R.color.color_green));
            line.setShape(shape);
            //折线是否是平滑的，即是曲线还是折线
            line.setCubic(false);
            //折线是否用阴影
            line.setFilled(false);
            line.setStrokeWidth(1);
            // A point's value label appears only while that point is selected.
            line.setHasLabelsOnlyForSelected(true);
            line.setHasLines(hasLines);
            line.setHasPoints(true);//是否显示圆点
            line.setPointRadius(1);//设置节点大小
            lines.add(line);
        }

        for (float i = 0; i <= numberOfPoints*10; i++) {
            fx.add((float) (i/5));
        }

        // Each even i draws a 0.2-wide segment from fx[i] to fx[i+1] at y 35.8 in blue and y 38.8
        // in red, and each odd i adds empty transparent lines. So i=0 covers 0..0.2 and i=2 covers
        // 0.4..0.6, leaving equal gaps. The last segment ends at x=49.8, beyond the right edge of
        // 25 given to the viewport.
        for (int i = 0; i <  numberOfPoints*10; i++) {
            List<PointValue> values = new ArrayList<PointValue>();
            List<PointValue> values1 = new ArrayList<PointValue>();

            Line line=new Line(values);
            Line line1=new Line(values1);
            // i+1 < 250 keeps fx.get(i+1) inside the positions written above; every even i up to
            // 248 passes.
            if(i+1<numberOfPoints*10&&i%2==0){

                values1.add(new PointValue(fx.get(i), 38.8f));
                values1.add(new PointValue(fx.get(i+1), 38.8f));

                values.add(new PointValue(fx.get(i), 35.8f));
                values.add(new PointValue(fx.get(i+1), 35.8f));
                line.setColor(getResources().getColor(R.color.color_30B6E9));
                line1.setColor(getResources().getColor(R.color.color_E02020));
            }else{
                line.setColor(getResources().getColor(R.color.transparent));
                line1.setColor(getResources().getColor(R.color.transparent));
            }
            line.setHasPoints(false);//是否显示圆点
            line.setHasLabels(false);
            line.setHasLines(true);
            line.setStrokeWidth(1);
            line1.setHasPoints(false);//是否显示圆点
            line1.setHasLabels(false);
            line1.setHasLines(true);
            line1.setStrokeWidth(1);
            lines.add(line);
            lines.add(line1);
        }

        // Overwrites the data field, so after onCreate it refers to chart1's data until
        // generateData runs again.
        data = new LineChartData(lines);
        // 坐标轴
        Axis axisX = new Axis().setHasLines(true);
        Axis axisY = new Axis().setHasLines(true);

        axisY.setTextSize(10);//设置字体大小
        axisY.setTextColor(getResources().getColor(R.color.colorBlack333));  //设置字体颜色
        axisY.setLineColor(getResources().getColor(R.color.color_yzmbg));
        axisX.setTextColor(getResources().getColor(R.color.colorBlack333));  //设置字体颜色
        // Replaces the setHasLines(true) given at construction, so only the y axis draws grid
        // lines.
        axisX.setHasLines(false);
        axisY.setHasLines(true);

            axisX.setValues(mAxisXValues);

            //x轴分割线
            axisX.setHasSeparationLine(true);
            axisY.setHasSeparationLine(true);

        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);
        //折线图没有顶部和右边坐标
        data.setValueLabelBackgroundEnabled(false);
        //字体颜色
        data.setValueLabelsTextColor(getResources().getColor(R.color.color_green));
        //设置整个图表数据的baseValue值
        data.setBaseValue(Float.NEGATIVE_INFINITY);

        chart1.setLineChartData(data);
        // Max and current viewport are the same 0..25 range, so chart1 does not scroll.
        resetViewporttemchange(chart1, numberOfPoints);
    }

    /**
     * Refills every row up to maxNumberOfLines, not only the series shown, so a series added later
     * already has values.
     */
    private void generateValues() {
        for (int i = 0; i < maxNumberOfLines; ++i) {
            for (int j = 0; j < numberOfPoints; ++j) {
                // Math.random() is in [0,1), so each value falls in [35,40); 0.5 gives 37.5.
                randomNumbersTab[i][j] = (float) Math.random() * 5+35 ;
            }
        }
    }

    /**
     * Builds chart from the current random values. Each sample becomes its own one-point line so
     * it can be colored by threshold, one zero-radius line joins all samples, and the two dashed
     * bands are added. A 7-unit window of the 0..25 range is then shown. Every call creates new
     * Line and PointValue objects, so animation targets set earlier are lost.
     */
    private void generateData() {

        List<Line> lines = new ArrayList<Line>();
        List<PointValue> aValues = new ArrayList<PointValue>();

        for (int i = 0; i < numberOfLines; ++i) {
            for (int j = 0; j < numberOfPoints; ++j) {
                List<PointValue> values = new ArrayList<PointValue>();
                values.add(new PointValue(j, randomNumbersTab[i][j]));

                // Gathers every sample of every series in order for the joining line added after
                // the loops, so several series end up in that one line.
                aValues.add(new PointValue(j, randomNumbersTab[i][j]));
                Log.i("randomNumber", "randomNum：" + randomNumbersTab[i][j]);
                Line line = new Line(values);
                line.setHasPoints(true);
//                设置折线的颜色
                if(randomNumbersTab[i][j]>37.5){
                    line.setColor(getResources().getColor(R.color.color_FA6400));
                }else{

                    line.setColor(getResources().getColor(R.color.color_2F9040));
                }
                //折线是否是平滑的，即是曲线还是折线
                line.setCubic(false);
                //折线是否用阴影
                line.setFilled(false);
                //线条上面是否显示数值
                //是否显示带有数据显示 如果为false 则折线上面没有数据显示
                line.setHasLabels(true);
                line.setPointRadius(3);
                line.setHasLines(true);
                lines.add(line);
            }

        }


        for (float i = 0; i <= numberOfPoints*10; i++) {
            fx.add((float) (i/5));
        }
        for (int i = 0; i <  numberOfPoints*10; i++) {
            List<PointValue> values1 = new ArrayList<PointValue>();
            List<PointValue> values = new ArrayList<PointValue>();

            Line line=new Line(values1);
            Line line1=new Line(values);
            if(i+1<numberOfPoints*10&&i%2==0){

                values.add(new PointValue(fx.get(i), 38.8f));
                values.add(new PointValue(fx.get(i+1), 38.8f));

                values1.add(new PointValue(fx.get(i), 35.8f));
                values1.add(new PointValue(fx.get(i+1), 35.8f));
                line.setColor(getResources().getColor(R.color.color_30B6E9));
                line1.setColor(getResources().getColor(R.color.color_E02020));
            }else{
                line.setColor(getResources().getColor(R.color.transparent));
                line1.setColor(getResources().getColor(R.color.transparent));
            }
            line.setHasPoints(false);//是否显示圆点
            line.setHasLabels(false);
            line.setHasLines(true);
            line.setStrokeWidth(1);
            line1.setHasPoints(false);//是否显示圆点
            line1.setHasLabels(false);
            line1.setHasLines(true);
            line1.setStrokeWidth(1);
            lines.add(line);
            lines.add(line1);
        }




        // Draws no points (radius 0), so the one-point lines supply the dots and this line the
        // connections; this is where generateData reads isCubic.
        Line line = new Line(aValues);
        line.setColor(getResources().getColor(R.color.color_2F9040));
        line.setCubic(isCubic);
        line.setHasLabels(false);
        line.setPointRadius(0);
        line.setStrokeWidth(1);
        lines.add(line);


        data = new LineChartData(lines);



        //坐标轴
        Axis axisX = new Axis().setHasLines(true);
        Axis axisY = new Axis().setHasLines(true);


        axisY.setLineColor(getResources().getColor(R.color.color_green));
        axisY.setTextSize(10);//设置字体大小
        axisY.setTextColor(getResources().getColor(R.color.colorBlack333));  //设置字体颜色
        axisX.setLineColor(getResources().getColor(R.color.color_green));
        // Transparent text hides the x labels on chart while keeping the axis line.
        axisX.setTextColor(getResources().getColor(R.color.transparent));  //设置字体颜色
        //y轴分割线
        axisY.setHasSeparationLine(false);

        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);
        data.setBaseValue(Float.NEGATIVE_INFINITY);

        //折线图没有顶部和右边坐标
        data.setValueLabelBackgroundAuto(false);
        //字体颜色
        data.setValueLabelsTextColor(getResources().getColor(R.color.colorBlack333));
        data.setValueLabelBackgroundColor(getResources().getColor(R.color.transparent));
        //设置外部字体的大小
        data.setValueLabelTextSize(10);
        chart.setLineChartData(data);
        // Max viewport is x 0..25 and the visible window x 0..7, both at y 35..40, so the user
        // scrolls sideways through the samples.
        resetViewport(chart,numberOfPoints);
    }

    /**
     * Sets max and current viewport to the same range, y 35..40 and x 0..chartrang, so everything
     * fits and nothing scrolls. All four edges are overwritten, so the copied viewport only
     * supplies the object; with chartrang 25 the last point at 24 leaves one unit of margin.
     */
    public  static void resetViewporttemchange(LineChartView mlineChart, int chartrang) {
        // Viewport height range (35,40), width range (0,chartrang)
        final Viewport v = new Viewport(mlineChart.getMaximumViewport());
        v.bottom=35;
        v.top=40;

        v.left = 0;
        v.right = chartrang;

        mlineChart.setMaximumViewport(v);
        mlineChart.setCurrentViewport(v);
    }
    public  static void resetViewport(LineChartView mlineChart, int chartrang) {
        // Current viewport shows (0,7) of the maximum range (0,chartrang)

        Viewport viewport = new Viewport(mlineChart.getMaximumViewport());
        viewport.bottom=35;
        viewport.top=40;
        viewport.left = 0;
        viewport.right = 7;

        // A second copy serves as the maximum range. The max is set before the current window, so
        // the 0..7 window is applied within a range already 0..chartrang wide.
        final Viewport v = new Viewport(mlineChart.getMaximumViewport());
        v.bottom=35;
        v.top=40;
        v.left = 0;
        v.right = chartrang;

        mlineChart.setMaximumViewport(v);
        mlineChart.setCurrentViewport(viewport);

    }


    /**
     * Unlike the static versions, this one uses the 0..100 height that prepareDataAnimation
     * targets, and ends x at the last point index, numberOfPoints - 1 = 24.
     */
    private void resetViewport() {
        // Reset viewport height range to (0,100)
        final Viewport v = new Viewport(chart.getMaximumViewport());
        v.bottom = 0;
        v.top = 100;
        v.left = 0;
        v.right = numberOfPoints - 1;
        chart.setMaximumViewport(v);
        chart.setCurrentViewport(v);

    }

    /**
     * Labels and selection mode exclude each other: turning labels on turns selection off on
     * chart.
     */
    private void toggleLabels() {
        hasLabels = !hasLabels;

        if (hasLabels) {
            hasLabelForSelected = false;
            chart.setValueSelectionEnabled(hasLabelForSelected);
        }

        // Rebuilding from the unchanged randomNumbersTab also resets chart's viewport to the 0..7
        // window.
        generateData();

    }

    /**
     * Like the toggles below, flips its field and rebuilds chart only; chart1 keeps its data.
     */
    private void toggleLines() {
        hasLines = !hasLines;

        generateData();
    }

    private void togglePoints() {
        hasPoints = !hasPoints;

        generateData();
    }

    private void setCircles() {
        shape = ValueShape.CIRCLE;

        generateData();
    }

    private void setSquares() {
        shape = ValueShape.SQUARE;

        generateData();
    }

    private void setDiamonds() {
        shape = ValueShape.DIAMOND;

        generateData();
    }

    private void toggleGradient() {
        hasGradientToTransparent = !hasGradientToTransparent;

        generateData();
    }

    /**
     * Rebuild first, since generateData reads isCubic and resets the viewport; the animation below
     * starts from that 0..7 window.
     */
    private void toggleCubic() {
        isCubic = !isCubic;

        generateData();
        if (isCubic) {
            // Copy of the max viewport, x 0..25 after the rebuild. Widening y to 30..45 leaves
            // room above and below the 35..40 samples, and the visible window animates out to the
            // whole range.
            final Viewport v = new Viewport(chart.getMaximumViewport());
            v.bottom = 30;
            v.top = 45;

            chart.setMaximumViewport(v);
            chart.setCurrentViewportWithAnimation(v);
        } else {
            final Viewport v = new Viewport(chart.getMaximumViewport());
            v.bottom = 35;
            v.top = 40;
            // The max viewport returns to 35..40 only once the animation ends; the listener then
            // removes itself so later viewport animations do not apply it again.
            chart.setViewportAnimationListener(new ChartAnimationListener() {

                @Override
                public void onAnimationStarted() {

                }

                @Override
                public void onAnimationFinished() {
                    chart.setMaximumViewport(v);
                    chart.setViewportAnimationListener(null);
                }
            });
            chart.setCurrentViewportWithAnimation(v);
        }
    }

    private void toggleFilled() {
        isFilled = !isFilled;

        generateData();
    }

    private void toggleAxes() {
        hasAxes = !hasAxes;

        generateData();
    }

    private void toggleAxesNames() {
        hasAxesNames = !hasAxesNames;

        generateData();
    }

    /**
     * Enabling selection clears hasLabels, the reverse of what toggleLabels does.
     */
    private void toggleLabelForSelected() {
        hasLabelForSelected = !hasLabelForSelected;

        chart.setValueSelectionEnabled(hasLabelForSelected);

        if (hasLabelForSelected) {
            hasLabels = false;
        }

        generateData();
    }

    private void togglePointColor() {
        pointsHaveDifferentColor = !pointsHaveDifferentColor;

        generateData();
    }

    /**
     * Restores numberOfLines and the display flags to their start values and turns selection off,
     * then sets chart's viewport to y 0..100 without rebuilding its data.
     */
    private void reset() {
        numberOfLines = 1;

        hasAxes = true;
        hasAxesNames = true;
        hasLines = true;
        hasPoints = true;
        shape = ValueShape.CIRCLE;
        isFilled = false;
        hasLabels = false;
        isCubic = false;
        hasLabelForSelected = false;
        pointsHaveDifferentColor = false;

        chart.setValueSelectionEnabled(hasLabelForSelected);

        resetViewport();
    }

    private void addLineToData() {
        // numberOfLines counts only the sample series, not the one-point lines or the dash
        // lines that LineChartData also holds.
        if (numberOfLines >= maxNumberOfLines) {
            // The cap of 4 matches the rows in randomNumbersTab.
            LogUtils.i("Lineanchar", "Samples app uses max 4 lines!:");
        } else {
            ++numberOfLines;

            generateData();
        }
    }

    /**
     * lineIndex counts every Line in chart's data, including the one-point lines and the dash
     * lines, so it is not a series number.
     */
    private class ValueTouchListener implements LineChartOnValueSelectListener {

        @Override
        public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
            LogUtils.i("Lineanchar", "value:" + value);
        }

        @Override
        public void onValueDeselected() {

        }
    }

    Button test;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_reset:
                // New random values are drawn, but only chart is rebuilt; chart1 keeps showing the
                // earlier values.
                generateValues();
                generateData();
                break;

            case R.id.action_add_line:
                addLineToData();
                break;

            case R.id.action_toggle_lines:
                toggleLines();
                break;

            case R.id.action_toggle_points:
                togglePoints();
                break;

            case R.id.action_toggle_gradient:
                toggleGradient();
                break;

            case R.id.action_shape_circles:
                setCircles();
                break;

            case R.id.action_shape_square:
                setSquares();
                break;

            case R.id.action_shape_diamond:
                setDiamonds();
                break;

            case R.id.action_toggle_cubic:
                toggleCubic();
                break;

            case R.id.action_toggle_area:
                toggleFilled();
                break;

            case R.id.action_point_color:
                togglePointColor();
                break;

            case R.id.action_toggle_axes:
                toggleAxes();
                break;

            case R.id.action_toggle_axes_names:
                toggleAxesNames();
                break;

            case R.id.action_toggle_labels:
                toggleLabels();
                break;

            case R.id.action_toggle_selection_mode:
                toggleLabelForSelected();
                // The toast reads the state back from chart after the toggle has applied it.
                Toast.makeText(Test.this,
                        "Selection mode set to " + chart.isValueSelectionEnabled() + " select any point.", Toast.LENGTH_SHORT)
                        .show();
                break;

            case R.id.action_toggle_touch_zoom:
                // Flips zoom on chart directly, with no rebuild; the toast confirms the new state.
                chart.setZoomEnabled(!chart.isZoomEnabled());
                Toast.makeText(Test.this, "IsZoomEnabled " + chart.isZoomEnabled(),
                        Toast.LENGTH_SHORT).show();
                break;

            case R.id.action_zoom_both:
                chart.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
                break;

            case R.id.action_zoom_horizontal:
                chart.setZoomType(ZoomType.HORIZONTAL);
                break;

            case R.id.action_zoom_vertical:
                chart.setZoomType(ZoomType.VERTICAL);
                break;

            case R.id.action_animate:
                // Targets must be set before startDataAnimation, which moves each point toward its
                // target.
                prepareDataAnimation();
                chart.startDataAnimation();
                break;
            case R.id.test:
                // Logs the current Unix time in seconds minus a fixed offset, cast to int.
                Log.i("时间","当前时间戳"+(int)((System.currentTimeMillis()/1000)-946656000));

                break;


            default:
                break;
        }
    }

    private void prepareDataAnimation() {
        // Gives every point in chart's data a random target in y [0, 100) while keeping its x.
        // startDataAnimation then moves the points toward these targets.
        for (Line line : chart.getLineChartData().getLines()) {
            // Covers the dash and joining lines too; the transparent dash lines hold no values, so
            // the inner loop does nothing for them.
            for (PointValue value : line.getValues()) {
                value.setTarget(value.getX(), (float) Math.random() * 100);
            }
        }
    }
    VerificationCodeView mVerificationCodeView;
}
