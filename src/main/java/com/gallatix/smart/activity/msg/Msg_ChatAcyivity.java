/*
 * Hosts a chat conversation opened through a URI: its query parameters give the partner id and
 * title, and its last path segment names the conversation type. initData parses these, then adds
 * or reshows a ConversationFragmentEx and makes sure RongIM has the logged-in user's name and
 * avatar; without intent data the screen just closes. For private and group chats, fields shared
 * by the listener callbacks track the input extension panel's collapsed and expanded heights. The
 * back button and back key hide the soft keyboard before finishing, and the more button opens
 * Msg_SetActivity for the same partner.
 */
package com.gallatix.smart.activity.msg;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.util.SwitchSp;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.Locale;

public class Msg_ChatAcyivity extends BaseActivity {

    private String targetId;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.chat_gz)
    ImageView chat_gz;
    @BindView(R.id.chat_more)
    ImageView chat_more;

    private Conversation.ConversationType conversationType;
    private ConversationFragmentEx fragment;

    /**
     * Becomes true on the first height report, so only that first value is kept as the collapsed
     * height.
     */
    private boolean isExtensionHeightInit = false;
    private boolean isExtensionExpanded;
    private int extensionExpandedHeight;
    private int extensionCollapsedHeight;
    /**
     * Set by a plugin toggle click and consumed by the next collapse, so a collapse caused by the
     * toggle does not mark the panel as closed.
     */
    private boolean isClickToggle = false;
    private boolean isSoftKeyOpened = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_chatactivity);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        chat_gz.setOnClickListener(this);
        chat_more.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            targetId = intent.getData().getQueryParameter("targetId");
            title.setText(intent.getData().getQueryParameter("title"));
            // The segment is upper-cased with a fixed locale, so for example ".../private" maps to
            // PRIVATE on any device language. A segment that names no enum constant makes valueOf
            // throw.
            conversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
            Log.i("targetId==", targetId + "&&" + conversationType);
            // Runs after targetId and conversationType are set just above, because the fragment
            // setup reads conversationType.
            initConversationFragment();
            setMyselfMsg();
            return;
        }
        finish();
    }


    private void setMyselfMsg() {
        // Stored login details read from SwitchSp, which are empty strings when absent.
        final String user_nickname = SwitchSp.getInstance(this).getString("user_nickname", "");
        final String headimgurl = SwitchSp.getInstance(this).getString("headimgurl", "");
        final String ry_userid = SwitchSp.getInstance(this).getString("ry_userid", "");

        UserInfo myselfUser = RongUserInfoManager.getInstance().getUserInfo(ry_userid);//获取当前登录用户的用户信息
        //先判断是否有这个用户信息，没有的话设置一个用户信息
        if (myselfUser == null) {
            // The provider answers a lookup for the logged-in user with the stored data, and
            // returns null for other users. It is registered only when the cache has no entry for
            // that user.
            RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                @Override
                public UserInfo getUserInfo(String userId) {
                    if (ry_userid.equals(userId)) {
                        return new UserInfo(ry_userid, user_nickname, Uri.parse(headimgurl));
                    }
                    return null;
                }
            }, true);
        } else {
            // The cache already has this user, so the entry is overwritten with the stored name
            // and avatar to pick up any changes.
            UserInfo ownUserInfo = new UserInfo(ry_userid, user_nickname, Uri.parse(headimgurl));
            RongIM.getInstance().refreshUserInfoCache(ownUserInfo);//刷新缓存里的用户信息
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                hintKbTwo();
                finish();
                break;
            case R.id.chat_gz:
                // Clicking chat_gz has no effect.
                break;
            case R.id.chat_more:
                Intent intent = new Intent(Msg_ChatAcyivity.this,Msg_SetActivity.class);
                intent.putExtra("targetId",targetId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hintKbTwo();
            finish();
        }
        // The key event still goes to the superclass after finishing.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 加载会话页面 Fragment
     */
    private void initConversationFragment() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment tagged with the class's canonical name may already exist, for instance after
        // the activity is recreated, and is shown again instead of adding a second copy.
        Fragment fragment1 = fragmentManager.findFragmentByTag(ConversationFragmentEx.class.getCanonicalName());
        if (fragment1 != null) {
            fragment = (ConversationFragmentEx) fragment1;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.show(fragment);
            // commitAllowingStateLoss lets the commit run even after the state has been saved, at
            // the cost of the change being lost if that state is later restored.
            transaction.commitAllowingStateLoss();
            // A reused fragment returns here without this method setting the extension listener
            // below.
            return;
        }
        fragment = new ConversationFragmentEx();
        // Only private and group chats get the listener, and other types use the fragment as it
        // is.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE) || conversationType.equals(Conversation.ConversationType.GROUP)) {

            fragment.setOnExtensionChangeListener(new ConversationFragmentEx.OnExtensionChangeListener() {
                @Override
                public void onExtensionHeightChange(int height) {
                    if (!isExtensionHeightInit) {
                        isExtensionHeightInit = true;
                        extensionCollapsedHeight = height;
                    }
                }

                @Override
                public void onExtensionExpanded(int height) {
                    isExtensionExpanded = true;
                    // Only the first non-zero expanded height is kept, and later expansions leave
                    // it unchanged.
                    if (extensionExpandedHeight == 0) {
                        extensionExpandedHeight = height;
                    }
                }

                @Override
                public void onExtensionCollapsed() {
                    if (!isClickToggle) {
                        isExtensionExpanded = false;
                    }
                    isClickToggle = false;
                }

                @Override
                public void onPluginToggleClick(View v, ViewGroup extensionBoard) {

                    isClickToggle = true;
                    int remain = extensionExpandedHeight;
                }
            });

        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment goes into the rong_content container under the same tag that the lookup
        // above searches for.
        transaction.add(R.id.rong_content, fragment, ConversationFragmentEx.class.getCanonicalName());
        transaction.commitAllowingStateLoss();
    }


    /**
     * 收起软件盘
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Nothing happens when the input method is inactive, no view has focus, or the focused
        // view has no window token.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }
}
