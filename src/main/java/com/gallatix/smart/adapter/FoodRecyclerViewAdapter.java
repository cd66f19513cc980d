/*
 * Shows the foods of a blood-glucose meal record as a simple single-type RecyclerView list. Each
 * row is the food name followed by its weight in grams.
 */
package com.gallatix.smart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatix.smart.R;
import com.gallatix.smart.callback.OnItemClicListener;
import com.gallatix.smart.response.BloodEat_foodsResponse;

import java.util.List;

public class FoodRecyclerViewAdapter extends RecyclerView.Adapter<FoodRecyclerViewAdapter.MyHolder> {


    private List<BloodEat_foodsResponse> list;
    private Context ctx;

    public FoodRecyclerViewAdapter(List<BloodEat_foodsResponse> list, Context ctx) {
        this.list = list;
        this.ctx = ctx;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so every row uses the same layout regardless of viewType.
        View view = LayoutInflater.from(ctx).inflate(R.layout.recycler_fooditem, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Builds text such as "Rice    150克": the name, four spaces, the weight, then the gram
        // unit. A null name or weight is concatenated as the text "null".
        holder.tv_food_item.setText(
                list.get(position).getName()
                        + "    "
                        + list.get(position).getWeight()
                        + "克");
    }

    @Override
    public int getItemCount() {
        // The count is read live from the list, so changes to the caller's list show after the
        // next notify call.
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_food_item;

        public MyHolder(View view) {
            super(view);
            tv_food_item = (TextView) view.findViewById(R.id.tv_food_item);
        }

    }
    OnItemClicListener mOnItemClicListener;

    /**
     * Stores the listener on the adapter; the last value set replaces any earlier one.
     */
    public void setOnItemClickListener(OnItemClicListener mOnItemClicListener) {
        this.mOnItemClicListener = mOnItemClicListener;
    }

}
