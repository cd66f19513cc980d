/*
 * Builds a three-page find screen: a ViewPager with goods, classes and dynamic pages, kept in step
 * with a top radio tab bar in both directions. Each page comes from its own inflated layout,
 * wrapped in an inner holder class that ButterKnife fills. The dynamic page has a second radio bar
 * that swaps one of four sub-pages into a LinearLayout, with the hot sub-page shown first and
 * backed by a RecyclerView with pull-to-refresh and load-more. onAttach must run before
 * onCreateView, since all inflation uses the stored activity, and one onCheckedChanged method
 * serves both radio bars.
 */
package com.gallatix.smart.fragment.domainfragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gallatix.smart.R;
import com.gallatix.smart.adapter.find.Find_Dynamic_HotRecyAdapter;
import com.gallatix.smart.adapter.viewpageAdapter;
import com.gallatix.smart.myutils.onLoadMoreListener;
import com.gallatix.smart.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends Fragment implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener,View.OnClickListener {
    private Unbinder unbinder;
    private Activity mActivity;
    private View view;
    @BindView(R.id.find_vpager)
    ViewPager find_vpager;
    /**
     * Page views in pager order: index 0 goods, 1 classes, 2 dynamic, matching the cases in
     * onPageSelected and the setCurrentItem calls in onCheckedChanged.
     */
    List<View> list;
    viewpageAdapter find_vpagerAdapter;
    @BindView(R.id.find_goods)
    RadioButton find_goods;
    @BindView(R.id.find_classes)
    RadioButton find_classes;
    @BindView(R.id.find_dynamic)
    RadioButton find_dynamic;
    /**
     * Plain View shown for the goods and classes pages and hidden for the dynamic page.
     */
    @BindView(R.id.find_line)
    View find_line;
    @BindView(R.id.find_tab_bar)
    RadioGroup find_tab_bar;
    View view_goods;
    View view_classes;
    View view_dynamic;
    goodsHolder mgoodsHolder;
    classesHolder mclassesHolder;
    dynamicHolder mdynamicHolder;
    //动态中科四个界面
    View view_dynamic_hot, view_dynamic_friends, view_dynamic_near, view_dynamic_vidio;
    //查找热点界面
    dynamic_hotHolder mdynamic_hotHolder;
    //查找好友界面
    dynamic_friendsHolder mdynamic_friendsHolder;
    //查找附近界面
    dynamic_nearHolder mdynamic_nearHolder;
    //查找视频界面
    dynamic_vidioHolder mdynamic_vidioHolder;

    public FindFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_find, null);
        // Binding must come before initdata, which uses find_vpager and find_tab_bar right away.
        unbinder = ButterKnife.bind(this, view);
        list = new ArrayList<>();
        initdata();
        return view;
    }

    /**
     * Casts the host context to Activity, so a non-Activity host fails here with a
     * ClassCastException. The fragment lifecycle calls this before onCreateView, so mActivity is
     * set when initdata inflates with it.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = (Activity) context;
    }


    /**
     * Each page is inflated, bound and wired before it is added, and the add order fixes its pager
     * index. The pager and tab listeners are attached last, after the adapter exists.
     */
    private void initdata() {
        //初始化商品
        view_goods = LayoutInflater.from(mActivity).inflate(R.layout.view_goods, null);
        mgoodsHolder = new goodsHolder(view_goods);
        initgoods();
        //初始化课堂
        view_classes = LayoutInflater.from(mActivity).inflate(R.layout.view_classes, null);
        mclassesHolder = new classesHolder(view_classes);
        initclasses();
        //初始化动态
        view_dynamic = LayoutInflater.from(mActivity).inflate(R.layout.view_dynamic, null);
        mdynamicHolder = new dynamicHolder(view_dynamic);
        initdynamic();
        list.add(view_goods);
        list.add(view_classes);
        list.add(view_dynamic);
        find_vpagerAdapter = new viewpageAdapter(list);
        find_vpager.setAdapter(find_vpagerAdapter);
        find_vpager.addOnPageChangeListener(this);
        find_tab_bar.setOnCheckedChangeListener(this);

    }

    /**
     * Inflates all four sub-pages up front so that switching sub-tabs only moves existing views;
     * dynamicmoren runs last because it adds view_dynamic_hot, which must already exist.
     */
    private void initdynamic() {
        //初始化动态里面的四个界面
        view_dynamic_hot = LayoutInflater.from(mActivity).inflate(R.layout.view_dynamic_hot, null);
        mdynamic_hotHolder = new dynamic_hotHolder(view_dynamic_hot);
        initmdynamic_hot();
        view_dynamic_friends = LayoutInflater.from(mActivity).inflate(R.layout.view_dynamic_friends, null);
        mdynamic_friendsHolder = new dynamic_friendsHolder(view_dynamic_friends);
        initmdynamic_friends();
        view_dynamic_near = LayoutInflater.from(mActivity).inflate(R.layout.view_dynamic_near, null);
        mdynamic_nearHolder = new dynamic_nearHolder(view_dynamic_near);
        initmdynamic_near();
        view_dynamic_vidio = LayoutInflater.from(mActivity).inflate(R.layout.view_dynamic_vidio, null);
        mdynamic_vidioHolder = new dynamic_vidioHolder(view_dynamic_vidio);
        initmdynamic_vidio();
        dynamicmoren();

    }

    /**
     * 初始化动态中查找视频界面
     */

    private void initmdynamic_vidio() {

    }

    /**
     * 初始化动态中查找附近界面
     */
    private void initmdynamic_near() {



    }

    /**
     * 初始化动态中查找好友界面
     */
    private void initmdynamic_friends() {

    }

    /**
     * 初始化动态中查找热点界面
     */
    private void initmdynamic_hot() {
        // Pull-to-refresh restarts from page 1 and reloads; dynamic_pageHot then stops the spinner
        // and shows a toast.
        mdynamic_hotHolder.dynamic_hot_SwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageHot = 1;
                dynamic_pageHot();
            }
        });
        // Load-more calls refreshStop(true) on the adapter before the page number goes up. The
        // adapter field is set by the dynamic_pageHot call below, which runs before any scroll can
        // fire this listener.
        mOnLoadMoreListener = new onLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mFind_Dynamic_HotRecyAdapter.refreshStop(true);
                pageHot++;
                dynamic_pageHot();
            }
        };
        mdynamic_hotHolder.dynamic_hot_RecyclerView.addOnScrollListener(mOnLoadMoreListener);
        // First load, which also creates mFind_Dynamic_HotRecyAdapter.
        dynamic_pageHot();
        // The sub-tab bar shares this fragment's onCheckedChanged with the top tab bar; their
        // button ids differ, so one switch tells them apart.
        mdynamicHolder.dynamic_tab_bar.setOnCheckedChangeListener(this);
    }

    /**
     * Each call builds a fresh one-item list, layout manager and adapter, replaces the
     * RecyclerView's adapter and then calls refreshStop(false). Only a pull-to-refresh leaves the
     * SwipeRefreshLayout refreshing, so only that path stops the spinner and shows the toast; a
     * load-more call skips it.
     */
    private void dynamic_pageHot() {
        List<String> list = new ArrayList<>();
        list.add("王小明");
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mdynamic_hotHolder.dynamic_hot_RecyclerView.setLayoutManager(mLinearLayoutManager);
        mFind_Dynamic_HotRecyAdapter = new Find_Dynamic_HotRecyAdapter(list, mActivity);
        mdynamic_hotHolder.dynamic_hot_RecyclerView.setAdapter(mFind_Dynamic_HotRecyAdapter);
        mFind_Dynamic_HotRecyAdapter.refreshStop(false);
        //停止刷新
        if (mdynamic_hotHolder.dynamic_hot_SwipeRefreshLayout.isRefreshing()) {
            mdynamic_hotHolder.dynamic_hot_SwipeRefreshLayout.setRefreshing(false);
            ToastUtil.showToast(mActivity, "刷新完成");
        }
    }


    /**
     * 删除动态中四个界面的布局
     */
    private void cleandynamic() {
        // Detaching the current sub-page is needed before adding another, since a View that still
        // has a parent cannot be added again; re-selecting a sub-tab would fail without it. It
        // also keeps the container at one sub-page at most.
        mdynamicHolder.dynamic_Linear.removeAllViews();
        mdynamicHolder.dynamic_hot.setTextColor(getResources().getColor(R.color.color_8a8a8a));
        mdynamicHolder.dynamic_friends.setTextColor(getResources().getColor(R.color.color_8a8a8a));
        mdynamicHolder.dynamic_near.setTextColor(getResources().getColor(R.color.color_8a8a8a));
        mdynamicHolder.dynamic_video.setTextColor(getResources().getColor(R.color.color_8a8a8a));
    }

    /**
     * Page number for the hot list: reset to 1 on refresh and incremented on each load-more.
     */
    private int pageHot = 1;//最新页数
    private onLoadMoreListener mOnLoadMoreListener;
    Find_Dynamic_HotRecyAdapter mFind_Dynamic_HotRecyAdapter;

    private void initclasses() {
        // The clear icon's click is routed to onClick, which tells it apart by id.
        mclassesHolder.classes_deleteImg.setOnClickListener(this);
        mclassesHolder.classes_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable charSequence) {
                // Shows the clear icon only while the field has text: typing one letter makes it
                // visible, and deleting that letter hides it again.
                if (charSequence.toString().length() > 0) {
                    mclassesHolder.classes_deleteImg.setVisibility(View.VISIBLE);
                } else {
                    mclassesHolder.classes_deleteImg.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initgoods() {
        // Same pattern as initclasses, using the goods field and its clear icon.
        mgoodsHolder.deleteImg.setOnClickListener(this);
        mgoodsHolder.goods_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable charSequence) {
                if (charSequence.toString().length() > 0) {
                    mgoodsHolder.deleteImg.setVisibility(View.VISIBLE);
                } else {
                    mgoodsHolder.deleteImg.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases only the fragment's own bound fields, after super.onDestroy has run.
        unbinder.unbind();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Runs after a swipe or setCurrentItem, with the index following the order of list.
        // setChecked fires onCheckedChanged for a newly checked button, whose setCurrentItem then
        // targets the page already selected.
        switch (i) {
            case 0:
                find_line.setVisibility(View.VISIBLE);
                // In each case clean resets all three tabs before one is made bold and dark, so
                // exactly one tab stays highlighted.
                clean();
                find_goods.setChecked(true);
                find_goods.setTextColor(getResources().getColor(R.color.colorBlack333));
                find_goods.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 1:
                find_line.setVisibility(View.VISIBLE);
                clean();
                find_classes.setChecked(true);
                find_classes.setTextColor(getResources().getColor(R.color.colorBlack333));
                find_classes.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 2:
                find_line.setVisibility(View.GONE);
                clean();
                find_dynamic.setChecked(true);
                find_dynamic.setTextColor(getResources().getColor(R.color.colorBlack333));
                find_dynamic.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Resets all three top tabs to normal weight and grey text.
     */
    private void clean() {
        find_goods.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        find_classes.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        find_dynamic.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        find_goods.setTextColor(getResources().getColor(R.color.color_8a8a8a));
        find_classes.setTextColor(getResources().getColor(R.color.color_8a8a8a));
        find_dynamic.setTextColor(getResources().getColor(R.color.color_8a8a8a));
    }

    /**
     * Default state of the dynamic page: hot sub-tab colored and its sub-page placed in the
     * container.
     */
    private void dynamicmoren() {
        cleandynamic();
        mdynamicHolder.dynamic_hot.setTextColor(getResources().getColor(R.color.color_30B6E9));
        mdynamicHolder.dynamic_Linear.addView(view_dynamic_hot);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Handles both radio bars. The first three cases style the top tab as onPageSelected does
        // and move the pager; the last four clear the dynamic container and add the matching
        // sub-page, so dynamic_near adds view_dynamic_near and colors only that button.
        switch (i) {
            //选择商品
            case R.id.find_goods:
                find_line.setVisibility(View.VISIBLE);
                clean();
                find_goods.setChecked(true);
                find_goods.setTextColor(getResources().getColor(R.color.colorBlack333));
                find_goods.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                find_vpager.setCurrentItem(0);
                break;
            //选择课堂
            case R.id.find_classes:
                find_line.setVisibility(View.VISIBLE);
                clean();
                find_classes.setChecked(true);
                find_classes.setTextColor(getResources().getColor(R.color.colorBlack333));
                find_classes.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                find_vpager.setCurrentItem(1);
                break;
            //选择动态
            case R.id.find_dynamic:
                find_line.setVisibility(View.GONE);
                clean();
                find_dynamic.setChecked(true);
                find_dynamic.setTextColor(getResources().getColor(R.color.colorBlack333));
                find_dynamic.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                find_vpager.setCurrentItem(2);
                break;

            //========================选中动态中四个按钮====================
            //选中动态热点
            case R.id.dynamic_hot:
                cleandynamic();
                mdynamicHolder.dynamic_hot.setTextColor(getResources().getColor(R.color.color_30B6E9));
                mdynamicHolder.dynamic_Linear.addView(view_dynamic_hot);
                break;
            //选中动态好友
            case R.id.dynamic_friends:
                cleandynamic();
                mdynamicHolder.dynamic_friends.setTextColor(getResources().getColor(R.color.color_30B6E9));
                mdynamicHolder.dynamic_Linear.addView(view_dynamic_friends);
                break;
            //选中动态附近
            case R.id.dynamic_near:
                cleandynamic();
                mdynamicHolder.dynamic_near.setTextColor(getResources().getColor(R.color.color_30B6E9));
                mdynamicHolder.dynamic_Linear.addView(view_dynamic_near);
                break;
            //选中动态视频
            case R.id.dynamic_video:
                cleandynamic();
                mdynamicHolder.dynamic_video.setTextColor(getResources().getColor(R.color.color_30B6E9));
                mdynamicHolder.dynamic_Linear.addView(view_dynamic_vidio);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Clears the search text for whichever clear icon was tapped. setText with an empty string
        // also fires afterTextChanged with no text, which hides the icon too.
        switch (view.getId()) {
            case R.id.classes_deleteImg:
                mclassesHolder.classes_deleteImg.setVisibility(View.GONE);
                mclassesHolder.classes_search.setText("");
                break;
            case R.id.deleteImg:
                mgoodsHolder.goods_search.setText("");
                mgoodsHolder.deleteImg.setVisibility(View.GONE);
                break;
        }
    }

    //商品界面
    class goodsHolder {
        /**
         * Filled by FindFragment$goodsHolder_ViewBinding, which ButterKnife finds from this inner
         * class's name.
         */
        @BindView(R.id.goods_search)
        EditText goods_search;
        @BindView(R.id.deleteImg)
        ImageView deleteImg;

        public goodsHolder(View view) {
            // The ids must exist in the given page view, or binding throws; the returned Unbinder
            // is dropped.
            ButterKnife.bind(this, view);
        }
    }

    //课堂界面
    class classesHolder {
        @BindView(R.id.classes_search)
        EditText classes_search;
        @BindView(R.id.classes_deleteImg)
        ImageView classes_deleteImg;

        public classesHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //动态界面整体布局
    class dynamicHolder {
        @BindView(R.id.dynamic_tab_bar)
        RadioGroup dynamic_tab_bar;
        @BindView(R.id.dynamic_hot)
        RadioButton dynamic_hot;
        @BindView(R.id.dynamic_friends)
        RadioButton dynamic_friends;
        @BindView(R.id.dynamic_near)
        RadioButton dynamic_near;
        @BindView(R.id.dynamic_video)
        RadioButton dynamic_video;
        @BindView(R.id.dynamic_Linear)
        LinearLayout dynamic_Linear;

        public dynamicHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //动态热点界面
    class dynamic_hotHolder {
        @BindView(R.id.dynamic_hot_SwipeRefreshLayout)
        SwipeRefreshLayout dynamic_hot_SwipeRefreshLayout;
        @BindView(R.id.dynamic_hot_RecyclerView)
        RecyclerView dynamic_hot_RecyclerView;

        public dynamic_hotHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //动态好友界面
    class dynamic_friendsHolder {

        public dynamic_friendsHolder(View view) {
            // This holder has no @BindView fields, so binding has nothing to assign.
            ButterKnife.bind(this, view);
        }
    }

    //动态附近
    class dynamic_nearHolder {

        public dynamic_nearHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //动态视频
    class dynamic_vidioHolder {

        public dynamic_vidioHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
