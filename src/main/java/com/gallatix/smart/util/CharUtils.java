/*
 * Static helpers that turn lists of readings and counts into hellocharts LineChartData,
 * PieChartData and ColumnChartData, and that set a chart view's maximum and visible viewport. The
 * three line builders share one pattern. Readings are placed at x = list index and wrapped in Line
 * objects. Horizontal threshold lines are then drawn as dashes, built from many short two-point
 * Lines alternating with empty ones. Bottom and left Axis objects are attached last. Colors are
 * resolved through the passed Activity's resources, and the viewport helpers match that
 * one-unit-per-reading x scale.
 */
package com.gallatix.smart.util;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;

import com.gallatix.smart.R;
import com.gallatix.smart.response.BloodDatasResponse;
import com.gallatix.smart.response.Sleep_data_sevenResponse;
import com.gallatix.smart.response.Tem_Data_DataBody_ArmpitResponse;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class CharUtils {

    /**
     * 折线图
     * 初始化数据
     */
    public static LineChartData LieancharData(int character, Integer numberOfPoints, List<BloodDatasResponse> bloodDatas,Activity activity, String xAxisName, String yAxisName, float topBaseValue, float midBaseValue, int topAreaColor, int midAreaColor) {
        // Builds a line chart in which each pair of neighbouring readings becomes its own
        // two-point Line, so each segment can take its own color. The last reading gets a
        // one-point Line, and dashed lines at topBaseValue and midBaseValue are added after that.
        // bloodDatas must hold at least numberOfPoints entries, and a null numberOfPoints fails
        // when it is unboxed. Example: 4 readings give three segment Lines plus one single-point
        // Line, followed by the dash Lines.
        List<Line> lines = new ArrayList<Line>();
        List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();
        List<PointValue> mPointValues = new ArrayList<PointValue>();
        List<Float> xAxis = new ArrayList<Float>();

        // Shared by every data Line; the argument 2 sets two decimal digits for the value labels.
        SimpleLineChartValueFormatter simpleLineChartValueFormatter = new SimpleLineChartValueFormatter(2);;
        // Only row 0 is used; it keeps each reading's parsed value for the color choice below.
        float[][] randomNumbersTab = new float[1][numberOfPoints];

        // Runs exactly once, with s always 0.
        for (int s = 0; s < 1; ++s) {
            Log.i("numberOfPoints", "长度：" + numberOfPoints);
            for (int j = 0; j < numberOfPoints; ++j) {
                // character picks the x-axis label formatter. 120 passes the creation time to
                // DateTimeL and 133 passes it to DateTimeTOMD. Any other value adds no labels, so
                // the x axis shows none of its own.
                if ((character == 120)){
                    mAxisXValues.add(new AxisValue(j).setLabel(DensityUtil.DateTimeL(bloodDatas.get(j).getCreated_at())));
                } else if (character == 133){
                    mAxisXValues.add(new AxisValue(j).setLabel(DensityUtil.DateTimeTOMD(bloodDatas.get(j).getCreated_at())));
                }
                // Every index except the last opens a segment running from reading j at x = j to
                // reading j + 1 at x = j + 1.
                if (j + 1 < numberOfPoints) {
                    List<PointValue> pointValues = new ArrayList<PointValue>();
                    pointValues.add(new PointValue(j, Float.valueOf(bloodDatas.get(j).getVal())));
                    pointValues.add(new PointValue(j + 1, Float.valueOf(bloodDatas.get(j + 1).getVal())));
                    Line line = new Line(pointValues);
                    line.setHasPoints(true);
                    line.setFormatter(simpleLineChartValueFormatter);

                    line.setPointRadius(3);//设置数据点圆的半径
                    line.setHasLabelsOnlyForSelected(true);//是否点击数据点才能显示数据,默认：false

                    // The segment's color depends only on its starting reading j, never on the
                    // reading it ends at.
                    randomNumbersTab[s][j] = Float.valueOf(bloodDatas.get(j).getVal());
                    // Tested in this order: below topBaseValue gives color_B5F671, otherwise above
                    // midBaseValue gives color_FA4800, otherwise color_green. Example with top 4
                    // and mid 6: a start value of 3.5 takes the first color, 7 the second and 5
                    // the third.
                    if (randomNumbersTab[s][j] < topBaseValue) {
                        line.setColor(activity.getResources().getColor(R.color.color_B5F671)).setStrokeWidth(1);
                    } else if (randomNumbersTab[s][j] > midBaseValue) {
                        line.setColor(activity.getResources().getColor(R.color.color_FA4800)).setStrokeWidth(1);
                    } else {
                        line.setColor(activity.getResources().getColor(R.color.color_green)).setStrokeWidth(1);
                    }

                    lines.add(line);


                } else if (numberOfPoints== 1 || j + 1== numberOfPoints) {
                    List<PointValue> pointValues = new ArrayList<PointValue>();
                    pointValues.add(new PointValue(j, Float.valueOf(bloodDatas.get(j).getVal())));
                    Line line = new Line(pointValues);
                    line.setHasPoints(true);//是否有数据点，默认：true
                    line.setPointRadius(3);//设置数据点圆的半径
                    line.setHasLabelsOnlyForSelected(true);//是否点击数据点才能显示数据,默认：false
                    line.setFormatter(simpleLineChartValueFormatter);
                    randomNumbersTab[s][j] = Float.valueOf(bloodDatas.get(j).getVal());
                    if (randomNumbersTab[s][j] < topBaseValue) {
                        line.setColor(activity.getResources().getColor(R.color.color_B5F671)).setStrokeWidth(1);
                    } else if (randomNumbersTab[s][j] > midBaseValue) {
                        line.setColor(activity.getResources().getColor(R.color.color_FA4800)).setStrokeWidth(1);
                    } else {
                        line.setColor(activity.getResources().getColor(R.color.color_green)).setStrokeWidth(1);
                    }

                    lines.add(line);

                }


            }


        }

        /*
         *  以虚线形式绘制上下两条阈值线
         */
        int lineNum = numberOfPoints < 7 ? 7 : numberOfPoints;
        // xAxis holds lineNum*10+1 stops spaced 0.2 apart. Example: lineNum 7 gives 71 stops from
        // 0 to 14.
        for (int j = 0; j <= lineNum * 10; ++j) {
            xAxis.add((float) j / 5);
        }
        // Each pass adds two Lines. On even s they are dashes from xAxis[s] to xAxis[s+1] at each
        // threshold; on odd s they are empty Lines in the transparent resource color, so dashes
        // and gaps alternate every 0.2 units. With lineNum 7 that is 70 passes, 35 dashes per
        // threshold and 140 Lines.
        for (int s = 0; s < lineNum * 10; ) {
            List<PointValue> lValue = new ArrayList<PointValue>();
            List<PointValue> mValue = new ArrayList<PointValue>();
            Line lLine = new Line(lValue);
            Line mLine = new Line(mValue);
            // The s + 1 test keeps xAxis.get(s + 1) inside the list. It only fails on the final
            // pass, whose s is odd and already skipped by the parity test.
            if (s + 1 < lineNum * 10 && s % 2 == 0) {
                mValue.add(new PointValue(xAxis.get(s), midBaseValue));
                mValue.add(new PointValue(xAxis.get(s + 1), midBaseValue));

                lValue.add(new PointValue(xAxis.get(s), topBaseValue));
                lValue.add(new PointValue(xAxis.get(s + 1), topBaseValue));
                // topAreaColor and midAreaColor are color resource ids, looked up through
                // getColor, not color values themselves.
                lLine.setColor(activity.getResources().getColor(topAreaColor));
                mLine.setColor(activity.getResources().getColor(midAreaColor));
            } else {
                lLine.setColor(activity.getResources().getColor(R.color.transparent));
                mLine.setColor(activity.getResources().getColor(R.color.transparent));

            }

            lLine.setHasPoints(false);
            lLine.setHasLabels(false);
            lLine.setHasLines(true);
            lLine.setStrokeWidth(1);
            mLine.setHasPoints(false);
            mLine.setHasLabels(false);
            mLine.setHasLines(true);
            mLine.setStrokeWidth(1);
            lines.add(lLine);
            lines.add(mLine);
            s += 1;
        }
        Log.i("lines", lines.size() + "");

        LineChartData data = new LineChartData(lines);

        //左右坐标描述
        Axis axisX = new Axis();
        Axis axisY = new Axis();
        axisX.setTextColor(activity.getResources().getColor(R.color.color_registtv));
        axisX.setTextSize(10);
        axisX.setLineColor(activity.getResources().getColor(R.color.color_green));
        axisX.setHasSeparationLine(true);
        // Label positions match reading indexes 0 to numberOfPoints-1, which are the same x values
        // the data Lines use.
        axisX.setValues(mAxisXValues);//设置x轴的显示
        axisX.setHasSeparationLine(true);

        axisY.setHasLines(true);
        axisY.setTextSize(10);
        axisY.setLineColor(activity.getResources().getColor(R.color.color_yzmbg));
        axisY.setTextColor(activity.getResources().getColor(R.color.color_registtv));


        axisX.setName(xAxisName);
        axisY.setName(yAxisName);

        data.setAxisXBottom(axisX);//x轴在底部
        data.setAxisYLeft(axisY);


        return data;
    }


    /**
     * 折线图
     */
    public static LineChartData LieancharDataYD(Integer numberOfPoints, String[] listtime, List<String> SYSList
            , List<String> DIAList, List<String> pulselist , Activity activity
            ,String xAxisName, String yAxisName, float topBaseValue, float midBaseValue , float highBaseValue) {
        // Builds a chart with three series read from SYSList, DIAList and pulselist and labelled
        // from listtime, plus three dashed lines at topBaseValue, midBaseValue and highBaseValue.
        // All four inputs must hold at least numberOfPoints entries, or indexing throws. Values go
        // through Float.valueOf(String), so text that is not a number throws
        // NumberFormatException.
        List<Line> lines = new ArrayList<Line>();
        List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();
        List<PointValue> mMidPointValues = new ArrayList<PointValue>();
        List<Float> xAxis = new ArrayList<Float>();
        List<PointValue> mMidPointValues1 = new ArrayList<PointValue>();
        List<PointValue> mHighPointValues = new ArrayList<PointValue>();
        Log.i("numberOfPoints", "=="+numberOfPoints);
        for (int i = 0; i < numberOfPoints+1; i++) {
            mMidPointValues.add(new PointValue(i, topBaseValue));
            mMidPointValues1.add(new PointValue(i, midBaseValue));
            mHighPointValues.add(new PointValue(i, highBaseValue));
        }

        /*
         *  以虚线形式绘制三条阈值线
         */
        for (int s = 0; s < 1; ++s) {
            List<PointValue> SYSValues = new ArrayList<PointValue>();
            List<PointValue> DIAValues = new ArrayList<PointValue>();
            List<PointValue> pulvalues = new ArrayList<PointValue>();
            // Same floor of 7 as in LieancharData, so short lists still get dashes across 14 x
            // units.
            int lineNum = numberOfPoints  < 7 ? 7 : numberOfPoints;

            for (int j = 0; j <= lineNum * 10; ++j) {
                xAxis.add((float) j / 5
                );
            }
            // Same dash scheme as LieancharData but with three Lines per pass. With lineNum 7 that
            // is 70 passes and 210 Lines. The top and mid dashes use color_FA6400 and the high
            // dashes use color_6DD400.
            for (int p = 0; p < lineNum * 10;) {
                List<PointValue> lValue = new ArrayList<PointValue>();
                List<PointValue> pValue = new ArrayList<PointValue>();
                List<PointValue> hhValue = new ArrayList<PointValue>();
                Line lLine = new Line(lValue);
                Line pLine = new Line(pValue);
                Line hhLine = new Line(hhValue);
                if (p + 1 < lineNum * 10 && p % 2 == 0) {
                    pValue.add(new PointValue(xAxis.get(p), midBaseValue));
                    pValue.add(new PointValue(xAxis.get(p + 1), midBaseValue));

                    lValue.add(new PointValue(xAxis.get(p ), topBaseValue));
                    lValue.add(new PointValue(xAxis.get(p + 1), topBaseValue));

                    hhValue.add(new PointValue(xAxis.get(p), highBaseValue));
                    hhValue.add(new PointValue(xAxis.get(p + 1), highBaseValue));

                    lLine.setColor(activity.getResources().getColor(R.color.color_FA6400));
                    pLine.setColor(activity.getResources().getColor(R.color.color_FA6400));
                    hhLine.setColor(activity.getResources().getColor(R.color.color_6DD400));
                } else {
                    lLine.setColor(activity.getResources().getColor(R.color.transparent));
                    pLine.setColor(activity.getResources().getColor(R.color.transparent));
                    hhLine.setColor(activity.getResources().getColor(R.color.transparent));

                }

                lLine.setHasPoints(false);
                lLine.setHasLabels(false);
                lLine.setHasLines(true);
                lLine.setStrokeWidth(1);
                pLine.setHasPoints(false);
                pLine.setHasLabels(false);
                pLine.setHasLines(true);
                pLine.setStrokeWidth(1);
                hhLine.setHasPoints(false);
                hhLine.setHasLabels(false);
                hhLine.setHasLines(true);
                hhLine.setStrokeWidth(1);
                lines.add(lLine);
                lines.add(pLine);
                lines.add(hhLine);
                p += 1;
            }



            // Reading j is appended to all three point lists at x = j, and its x-axis label is
            // listtime[j], so each index lines up with its time text.
            for (int j = 0; j < numberOfPoints; j++) {
                mAxisXValues.add(new AxisValue(j).setLabel(listtime[j]));
                SYSValues.add(new PointValue(j, Float.valueOf(SYSList.get(j))));
                DIAValues.add(new PointValue(j, Float.valueOf(DIAList.get(j))));
                pulvalues.add(new PointValue(j, Float.valueOf(pulselist.get(j))));

                Line System = new Line(SYSValues);
                System.setColor(activity.getResources().getColor(R.color.color_green)).setStrokeWidth(1);
                System.setPointRadius(3);//设置数据点圆的半径：
                System.setHasLines(true);
                System.setHasPoints(true);
                lines.add(System);

                Line diasystem = new Line(DIAValues);
                diasystem.setColor(activity.getResources().getColor(R.color.color_F7B500)).setStrokeWidth(1);
                diasystem.setPointRadius(3);//设置数据点圆的半径。 。。
                diasystem.setHasLines(true);
                diasystem.setHasPoints(true);
                lines.add(diasystem);

                Line pulsesystem = new Line(pulvalues);
                pulsesystem.setColor(activity.getResources().getColor(R.color.color_FA6400)).setStrokeWidth(1);
                pulsesystem.setPointRadius(3);//设置数据点圆的半径。 。。
                pulsesystem.setHasLines(true);
                pulsesystem.setHasPoints(true);
                lines.add(pulsesystem);

            }
        }
        Log.i("lines", lines.size() + "");

        LineChartData data = new LineChartData(lines);
        Axis axisX = new Axis();
        // Passing true makes the y axis draw horizontal grid lines across the chart.
        Axis axisY = new Axis().setHasLines(true);

        //左右坐标描述
        axisX.setTextColor(activity.getResources().getColor(R.color.color_registtv));
        axisX.setTextSize(10);
        axisX.setLineColor(activity.getResources().getColor(R.color.color_green));
        axisX.setHasSeparationLine(true);
        axisX.setValues(mAxisXValues);//设置x轴的显示
        axisX.setHasSeparationLine(true);
        axisY.setTextSize(10);
        axisY.setLineColor(activity.getResources().getColor(R.color.color_yzmbg));
        axisY.setTextColor(activity.getResources().getColor(R.color.color_registtv));


        axisX.setName(xAxisName);
        axisY.setName(yAxisName);
        axisX.setHasSeparationLine(true);
        axisY.setHasSeparationLine(true);

        data.setAxisXBottom(axisX);//x轴在底部
        data.setAxisYLeft(axisY);


        data.setBaseValue(Float.NEGATIVE_INFINITY);


        return data;
    }

    /**
     * 血糖饼状图
     */
    public static PieChartData PieCharData(Activity activity, Integer numSum, Integer numlower, Integer normal, Integer numhigh) {
        // Builds a ring chart with low, normal and high slices, each sized and labelled by its
        // percentage of numSum rounded to two decimals. A zero count still adds a slice. numSum is
        // not computed here, so the percentages match the counts only when it equals their sum.
        // Each percentage is rounded on its own, so the total can miss 100: counts 1, 1, 1 of 3
        // give 33.33 each, 99.99 in all.
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(2);
        List<SliceValue> values = new ArrayList<SliceValue>();
        //血糖偏低
        SliceValue value = new SliceValue(numlower, activity.getResources().getColor(R.color.color_B5F671));
        // The format uses Locale.US, so its '.' decimal point matches what Float.parseFloat
        // reads. Example: 1 of 3 gives 33.333..., formatted as "33.33". A numSum
        // of 0 does not throw in the float division; it yields a non-finite ratio.
        String result = numberFormat.format((float) numlower / (float) numSum * 100);
        // The count passed to the constructor is replaced by the rounded percentage, so the slice
        // size and its label use the same number.
        value.setValue(Float.parseFloat(result));
        value.setLabel("血糖值偏低" + result + "% " + numlower + "次");
        values.add(value);

        //血糖正常
        SliceValue value1 = new SliceValue(normal, activity.getResources().getColor(R.color.color_green));
        // Same percentage steps as the low slice. Example: normal 5 of numSum 8 gives 62.5.
        String result1 = numberFormat.format((float) normal / (float) numSum * 100);
        value1.setValue(Float.parseFloat(result1));
        value1.setLabel("血糖正常" + result1 + "% " + normal + "次");

        values.add(value1);

        //血糖偏高
        SliceValue Valu = new SliceValue(numhigh, activity.getResources().getColor(R.color.color_FA4800));
        String result3 = numberFormat.format((float) numhigh / (float) numSum * 100);
        Valu.setValue(Float.parseFloat(result3));
        Valu.setLabel("血糖偏高" + result3 + "% " + numhigh + "次");
        values.add(Valu);

        PieChartData data = new PieChartData(values);

        data.setHasLabels(true);//是否显示标签
        data.setHasLabelsOnlyForSelected(false);
        data.setHasLabelsOutside(true);//是否外部显示标签
        // The center circle leaves room for the two lines of center text set below;
        // setCenterCircleScale 0.8 sets its size relative to the pie.
        data.setHasCenterCircle(true);//是否在中间添加一个圆，默认：false
        data.setSlicesSpacing(0);//分割线
        data.setValueLabelTextSize(12);//item中文字大小
        data.setValueLabelsTextColor(activity.getResources().getColor(R.color.colorBlack333));
        data.setValueLabelBackgroundAuto(false);
        data.setValueLabelBackgroundColor(activity.getResources().getColor(R.color.colorWhite));
        data.setCenterCircleColor(activity.getResources().getColor(R.color.colorWhite));//设置中心圆的颜色
        data.setCenterCircleScale(0.8f);
        data.setCenterText1("测量次数");
        data.setCenterText1Color(activity.getResources().getColor(R.color.colorBlack333));
        data.setCenterText1FontSize(14);
        // The second center line shows numSum as given, not the sum of the three counts.
        data.setCenterText2(numSum + "");
        data.setCenterText2Color(activity.getResources().getColor(R.color.colorBlack333));
        data.setCenterText2FontSize(16);
        // The font is loaded from the app's assets on every call; Typeface.createFromAsset throws
        // if the file is absent.
        data.setCenterText2Typeface(Typeface.createFromAsset(activity.getAssets(), "Roboto-Bold.ttf"));

        return data;
    }

    /**
     * 睡眠柱状图
     */
    public static ColumnChartData columnChartData(List<Sleep_data_sevenResponse> strings, Activity activity) {
        // Builds one column per entry at x = index. Each column's height is the entry's score and
        // its label is that score passed through DataUtil.NumFormat with "分" appended. The bar
        // color is chosen from the entry's sleep duration.
        List<Column> columns = new ArrayList<>();
        List<AxisValue> axisYValues = new ArrayList<>();
        List<SubcolumnValue> subcolumnValues;
        for (int i = 0; i < strings.size(); i++) {
            // The label is the last two characters of getDate() plus "日". Example: text ending in
            // "0315" gives "15日". Text shorter than two characters throws
            // StringIndexOutOfBoundsException.
            axisYValues.add(new AxisValue(i).setValue(i).setLabel(strings.get(i).getDate().substring(strings.get(i).getDate().toString().length() - 2, strings.get(i).getDate().toString().length()) + "日"));

            subcolumnValues = new ArrayList<>();

            // This starting value is always replaced by one of the three branches below.
            int color = activity.getResources().getColor(R.color.color_32C5FF);

            // 按睡眠时长（秒）区分柱子颜色
            if (strings.get(i).getSleep() > 28800) {
                color = activity.getResources().getColor(R.color.color_F7B500);
            } else if (strings.get(i).getSleep() < 21600) {
                color = activity.getResources().getColor(R.color.color_FF786F);
            } else {
                color = activity.getResources().getColor(R.color.color_32C5FF);

            }
            SubcolumnValue data = new SubcolumnValue(Float.valueOf(strings.get(i).getScore()), color);
            data.setLabel(DataUtil.NumFormat(Float.valueOf(strings.get(i).getScore()))+"分");
            subcolumnValues.add(data);
            Column column = new Column(subcolumnValues);
            // Labels show on every column without tapping, because only-for-selected is turned
            // off.
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
        }
        ColumnChartData mColumnChartData = new ColumnChartData(columns);

        // The axis named axisY holds the day labels and is attached at the bottom as the x axis.
        // The left axis is set to null, so no y axis is drawn.
        Axis axisY = new Axis();
        axisY.setTextSize(10);
        axisY.setValues(axisYValues);
        axisY.setTextColor(activity.getResources().getColor(R.color.colorWhite));
        axisY.setHasLines(false);
        Axis axisXRight = new Axis();
        axisY.setName("");
        mColumnChartData.setAxisXBottom(axisY);
        mColumnChartData.setAxisYLeft(null);
        // Value labels are drawn with no automatic background and use the transparent resource
        // color for the box.
        mColumnChartData.setValueLabelsTextColor(activity.getResources().getColor(R.color.colorWhite));
        mColumnChartData.setValueLabelBackgroundAuto(false);
        mColumnChartData.setValueLabelBackgroundColor(activity.getResources().getColor(R.color.transparent));
        return mColumnChartData;
    }


    /**
     * 睡眠饼状图
     */
    public static PieChartData Sleep_PieCharData(Activity activity, Integer numSum, Integer numlower, Integer numhigh, Integer normal) {
        // Builds a pie of day counts with no center circle. The parameter order differs from
        // PieCharData: here it is numlower, numhigh, normal. A zero count adds no slice, so the
        // list holds between zero and three slices. A null count fails on unboxing in its != 0
        // test. Labels show only the day count, while the rounded percentages set the slice sizes.
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(2);
        List<SliceValue> values = new ArrayList<SliceValue>();
        //睡眠质量差

        if (numlower != 0) {
            SliceValue value = new SliceValue(numlower, activity.getResources().getColor(R.color.color_FF786F));
            // Same Locale.US rounding as PieCharData. Example: numlower 2 of numSum 7 gives 28.57.
            String result = numberFormat.format((float) numlower / (float) numSum * 100);
            value.setValue(Float.parseFloat(result));
            value.setLabel(numlower+"天睡眠质量差");

            values.add(value);

        }

        //睡眠质量一般
        if (normal != 0) {
            SliceValue value1 = new SliceValue(normal, activity.getResources().getColor(R.color.color_F7B500));
            String result1 = numberFormat.format((float) normal / (float) numSum * 100);
            value1.setValue(Float.parseFloat(result1));
            value1.setLabel(normal+"天睡眠质一般");
            values.add(value1);
        }

        //睡眠质量良好
        if (numhigh != 0) {
            SliceValue Valu = new SliceValue(numhigh, activity.getResources().getColor(R.color.color_32C5FF));
            String result3 = numberFormat.format((float) numhigh / (float) numSum * 100);
            Valu.setValue(Float.parseFloat(result3));
            Valu.setLabel(numhigh+"天睡眠质量良好");

            values.add(Valu);

        }

        PieChartData data = new PieChartData(values);
        data.setHasLabels(true);//是否显示标签
        data.setHasLabelsOnlyForSelected(false);
        data.setHasLabelsOutside(true);//是否外部显示标签
        // With no center circle the slices fill the whole disc.
        data.setHasCenterCircle(false);//是否在中间添加一个圆，默认：false
        data.setSlicesSpacing(0);//分割线
        data.setValueLabelsTextColor(activity.getResources().getColor(R.color.colorWhite));
        data.setValueLabelBackgroundAuto(false);
        data.setValueLabelBackgroundColor(activity.getResources().getColor(R.color.transparent));


        return data;
    }


    /**
     * 设置X 轴的显示,晒选最多可现实的点
     */
    public static void resetViewport(LineChartView charTemChanGraph, int xRight) {
        // Reset viewport height range to (0,20)
        final Viewport v = new Viewport(charTemChanGraph.getMaximumViewport());
        // The copy taken from getMaximumViewport is only a starting object, since all four edges
        // are overwritten. The visible window is 0 to 7 on x and 0 to 20 on y, while the maximum
        // reaches xRight. Example: with xRight 30 about seven reading positions show at once and
        // the rest are reached by scrolling.
        v.bottom = 0;
        v.top = 20;
        v.left = 0;
        v.right =7;

        final Viewport max = new Viewport(charTemChanGraph.getMaximumViewport());
        max.bottom = 0;
        max.top = 20;
        max.left = 0;
        max.right = xRight;
        // The maximum is set before the current viewport because the library keeps the current
        // viewport inside the maximum. Under the old maximum, the 0 to 7 window could be cut down.
        charTemChanGraph.setMaximumViewport(max);
        charTemChanGraph.setCurrentViewport(v);
    }

    /**
     * 设置X 轴的显示,晒选最多可现实的点 睡眠柱状图
     */
    public static void resetcolViewport(ColumnChartView charTemChanGraph, int xRight) {
        // Reset viewport height range to (0,150)
        final Viewport v = new Viewport(charTemChanGraph.getMaximumViewport());
        // The current and maximum viewports are the same rectangle, so the view does not scroll. x
        // starts at -1 so the first column, placed at x 0, is not cut at the left edge. y spans 0
        // to 150.
        v.bottom = 0;
        v.top = 150;
        v.left = -1;
        v.right = xRight;
        charTemChanGraph.setMaximumViewport(v);
        charTemChanGraph.setCurrentViewport(v);
    }

    /**
     * 体温折线生成
     */
    public static LineChartData TemChangegenerateData(int lineNum, Activity activity
            , List<Tem_Data_DataBody_ArmpitResponse> datas
            , Float yellowPoint

            , Float redPoint) {
        // Builds one line from datas, with x = index and y = getVal and its values labelled, plus
        // dashes at yellowPoint and redPoint spanning lineNum*2 x units. Unlike the other line
        // builders, lineNum is used as given with no floor of 7, so lineNum 0 adds no dashes. When
        // datas is null the data part is skipped and the x axis gets no labels.
        List<AxisValue> mAxisXValues = new ArrayList<>();
        List<Float> xAxis = new ArrayList<Float>();
        SimpleLineChartValueFormatter simpleLineChartValueFormatter = new SimpleLineChartValueFormatter(2);
        List<Line> lines = new ArrayList<>();
        if (datas != null) {
            for (int j = 0; j < datas.size() ; ++j) {
                // Appending "000" to the time text multiplies a whole-number time by 1000 before
                // DensityUtil.DateTimeHHmm reads it. Example: "1234" becomes "1234000".
                mAxisXValues.add(new AxisValue(j).setValue(j).setLabel(DensityUtil.DateTimeHHmm(datas.get(j).getTime() + "000")));
            }




            List<PointValue> pointValues = new ArrayList<>();
            for (int j = 0; j < datas.size() ; ++j) {
                // Points are placed at x = j, matching the axis value j set above, so each label
                // sits under its reading.
                pointValues.add(new PointValue(j,Float.valueOf(datas.get(j).getVal())));
            Line line = new Line(pointValues);
            line.setColor(activity.getResources().getColor(R.color.color_green));
            line.setShape(ValueShape.CIRCLE);
            line.setCubic(false);//曲线是否平滑
            line.setFilled(false);//是否填充曲线的面积
            line.setStrokeWidth(1);
            line.setFormatter(simpleLineChartValueFormatter);
            line.setHasLines(true);//曲线是否用线显示,false 则没有曲线，只有点显示
            line.setHasLabels(true);//显示数值
            line.setHasPoints(true);//设置数据点是否显示
            line.setPointRadius(3);//设置数据点圆的半径
            lines.add(line);
        }

        }

        // Same 0.2 spacing as the other builders. Example: lineNum 5 gives 51 stops from 0 to 10
        // and 25 dashes per threshold.
        for (int j = 0; j <= lineNum * 10; ++j) {
            xAxis.add((float) j / 5);
        }
        for (int s = 0; s < lineNum * 10; ) {
            List<PointValue> lValue = new ArrayList<PointValue>();
            List<PointValue> mValue = new ArrayList<PointValue>();
            Line lLine = new Line(lValue);
            Line mLine = new Line(mValue);
            if (s + 1 < lineNum * 10 && s % 2 == 0) {

                // redPoint and yellowPoint are Float objects unboxed into PointValue's float
                // arguments, so a null threshold throws NullPointerException.
                mValue.add(new PointValue(xAxis.get(s), redPoint));
                mValue.add(new PointValue(xAxis.get(s + 1), redPoint));

                lValue.add(new PointValue(xAxis.get(s), yellowPoint));
                lValue.add(new PointValue(xAxis.get(s + 1), yellowPoint));

                // The yellowPoint dashes use color_F7B500 and the redPoint dashes use
                // color_FA6400.
                lLine.setColor(activity.getResources().getColor(R.color.color_F7B500));
                mLine.setColor(activity.getResources().getColor(R.color.color_FA6400));
            } else {
                lLine.setColor(activity.getResources().getColor(R.color.transparent));
                mLine.setColor(activity.getResources().getColor(R.color.transparent));

            }

            lLine.setHasPoints(false);
            lLine.setHasLabels(false);
            lLine.setHasLines(true);
            lLine.setStrokeWidth(1);
            mLine.setHasPoints(false);
            mLine.setHasLabels(false);
            mLine.setHasLines(true);
            mLine.setStrokeWidth(1);
            lines.add(lLine);
            lines.add(mLine);
            s += 1;
        }

        LineChartData data = new LineChartData(lines);


        Axis axisX = new Axis().setHasLines(true);
        Axis axisY = new Axis().setHasLines(true);

        axisY.setTextSize(10);
        axisY.setTextColor(activity.getResources().getColor(R.color.colorBlack333));
        axisY.setLineColor(activity.getResources().getColor(R.color.color_yzmbg));
        axisX.setTextColor(activity.getResources().getColor(R.color.colorBlack333));

        // This overrides the setHasLines(true) given at construction, so only the y axis draws
        // grid lines.
        axisX.setHasLines(false);
        axisY.setHasLines(true);


        axisX.setValues(mAxisXValues);
        axisX.setHasSeparationLine(true);//设置分隔线
        axisY.setHasSeparationLine(true);

        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);

        // Value labels are drawn without a background box and in color_green, matching the data
        // line's color.
        data.setValueLabelBackgroundEnabled(false);

        data.setValueLabelsTextColor(activity.getResources().getColor(R.color.color_green));

        return data;
    }

    /**
     * 设置X 轴的显示,晒选最多可现实的点
     */
    public static void resetViewporttemchange(LineChartView charTemChanGraph, int xRight) {
        // Reset viewport height range to (20,40)
        final Viewport v = new Viewport(charTemChanGraph.getMaximumViewport());
        // Works like resetViewport, but with a y range of 20 to 40, so readings outside that band
        // fall outside both viewports. Up to seven x units show at once, and scrolling reaches out
        // to xRight.
        v.bottom = 20;
        v.top = 40;
        v.left = 0;
        v.right = 7;

        final Viewport max = new Viewport(charTemChanGraph.getMaximumViewport());
        max.bottom = 20;
        max.top = 40;
        max.left = 0;
        max.right = xRight;
        // As in resetViewport, the maximum is set first so the 0 to 7 window is kept inside the
        // new bounds rather than the old ones.
        charTemChanGraph.setMaximumViewport(max);
        charTemChanGraph.setCurrentViewport(v);
    }



}
