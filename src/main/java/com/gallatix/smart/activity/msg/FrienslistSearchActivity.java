/*
 * Lets the user filter a friend list handed in by the previous screen. The list arrives as a
 * serializable extra and is given to the search adapter once. Each text change either runs the
 * adapter's filter and shows the clear icon, or, when the box is empty, hides the icon and empties
 * the adapter's results. Views come from ButterKnife bindings made in initView, so the other
 * callbacks rely on initView having run.
 */
package com.gallatix.smart.activity.msg;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.adapter.MsgFriendsListSearchAdapter;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.response.msg.MSG_FriendsList;

import java.util.List;

public class FrienslistSearchActivity extends BaseActivity {
    @BindView(R.id.friendsearch_Recycler)
    RecyclerView friendsearch_Recycler;
    @BindView(R.id.friendslist_delete)
    ImageView friendslist_delete;
    @BindView(R.id.friendslist_search)
    EditText friendslist_search;
    @BindView(R.id.friendslist_cancel)
    TextView friendslist_cancel;
    List<MSG_FriendsList> MSGlist;
    private MsgFriendsListSearchAdapter adapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_fridsearch);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
    }

    @Override
    protected void initListener() {
        friendslist_delete.setOnClickListener(this);
        friendslist_cancel.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Without the "friendlist" extra MSGlist stays null and the adapter is built with null.
        if(getIntent().hasExtra("friendlist")){
            MSGlist = (List)getIntent().getSerializableExtra("friendlist");
         }
        LinearLayoutManager line = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        friendsearch_Recycler.setLayoutManager(line);
        adapter = new MsgFriendsListSearchAdapter(this,MSGlist);
        friendslist_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    adapter.getFilter().filter(s.toString());
                    // The adapter is attached only once the user types, so the list shows nothing
                    // before the first character; later keystrokes set the same adapter again.
                    friendsearch_Recycler.setAdapter(adapter);
                    friendslist_delete.setVisibility(View.VISIBLE);
                } else {
                    friendslist_delete.setVisibility(View.GONE);
                    adapter.clearuserList();

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.friendslist_cancel:
                finish();
                break;
            case R.id.friendslist_delete:
                // Clearing the text fires afterTextChanged with an empty string, which already
                // hides the icon and clears the adapter; the next line hides it a second time.
                friendslist_search.setText("");
                friendslist_delete.setVisibility(View.GONE);
                break;
        }
    }
}
