package com.gallatix.smart.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.gallatix.smart.R;
import com.gallatix.smart.activity.domain.DomainActivity;
import com.gallatix.smart.view.SideBar;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendsTest extends ChatTestBase {

    /** J15, J16, J17: Bob shows his code, Ann scans it, finds Bob and asks him to be friends. */
    @Test
    public void scanningAFriendsCodeSendsARequest() throws Exception {
        DomainActivity bob = connectAs("13800000012", "Bob");
        click(bob, R.id.iwatchmsg);
        click(bob, R.id.msg_add);
        popup().getContentView().findViewById(R.id.btn_start_chat).performClick();
        Msg_Qrcode qr = next(Msg_Qrcode.class);
        assertEquals("我的二维码", text(qr, R.id.title));
        assertEquals("Bob", text(qr, R.id.qrcode_titletv));
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrcode_bodyimg)).getDrawable()).getBitmap();
        File png = new File(app.getCacheDir(), "bob.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        DomainActivity ann = connectAs("13800000011", "Ann");
        click(ann, R.id.iwatchmsg);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(ann, R.id.msg_add);
        popup().getContentView().findViewById(R.id.btn_scan).performClick();
        Intent scan = started(CaptureActivity.class);
        Activity capture = open(CaptureActivity.class, new Intent(scan).putExtra("imagePath", png.getPath()));
        shadowOf(ann).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        AddFriendActivity add = next(AddFriendActivity.class);
        waitUntil("search answer", () -> "Bob".equals(text(add, R.id.addfriend_nikname)));
        click(add, R.id.addfriend_friend);
        popup().getContentView().findViewById(R.id.pop_addtem_deal).performClick();
        waitUntil("request sent", add::isFinishing);
        assertEquals("好友申请已发送", lastToast());
    }

    /** J20: Bob is told of two requests, accepts Carl's and refuses Ann's; back on the list Carl is a friend. */
    @Test
    public void newFriendsAcceptAndRefuse() throws Exception {
        String ann = register("13800000031", "Ann");
        String carl = register("13800000033", "Carl");
        DomainActivity home = connectAs("13800000032", "Bob");
        String bobHandle = post("chat/searchUsers", "user_token", ann, "keyword", "13800000032")
                .getAsJsonObject("data").get("user_token").getAsString();
        post("chat/addFriend", "from_user_token", ann, "to_user_token", bobHandle, "remark", "I am Ann");
        idle();
        assertEquals("有新的好友申请", lastToast());
        post("chat/addFriend", "from_user_token", carl, "to_user_token", bobHandle, "remark", "");
        click(home, R.id.iwatchmsg);
        click(home, R.id.msg_friends);
        Msg_FriendsListActivity list = next(Msg_FriendsListActivity.class);
        click(list, R.id.friendslist_new);
        NewFriendsActivity requests = next(NewFriendsActivity.class);
        RecyclerView rv = requests.findViewById(R.id.Recycler_conque);
        waitUntil("requests", () -> rows(rv, R.id.myconreq_nicname).size() == 2);
        assertEquals(Arrays.asList("Carl", "Ann"), rows(rv, R.id.myconreq_nicname));
        assertEquals(Arrays.asList("同意", "同意"), rows(rv, R.id.myconreq_remark));

        rv.getChildAt(0).findViewById(R.id.myconreq_remark).performClick();
        waitUntil("accepted", () -> rows(rv, R.id.myconreq_remark).equals(Arrays.asList("已同意", "同意")));
        rv.getChildAt(1).performLongClick();
        popup().getContentView().findViewById(R.id.menu_item1).performClick();
        waitUntil("refused", () -> rows(rv, R.id.myconreq_nicname).equals(Collections.singletonList("Carl")));

        click(requests, R.id.food_back);
        RecyclerView friends = list.findViewById(R.id.friendslist_userList);
        waitUntil("friend list", () -> rows(friends, R.id.friendslist_nikname).equals(Collections.singletonList("Carl")));
    }

    /** J18, J19: the friend list in letter order with the side bar; the filter finds 张伟 by pinyin and opens the chat. */
    @Test
    public void friendListByLetterAndFilterOpenAChat() throws Exception {
        String bob = register("13800000041", "Bob");
        String[][] friends = {{"13800000042", "Zoe"}, {"13800000043", "张伟"}, {"13800000044", "amy"}, {"13800000045", "9lives"}};
        for (String[] f : friends) {
            befriend(register(f[0], f[1]), "13800000041", bob);
        }
        DomainActivity home = connectAs("13800000041", "Bob");
        click(home, R.id.iwatchmsg);
        click(home, R.id.msg_friends);
        Msg_FriendsListActivity list = next(Msg_FriendsListActivity.class);
        assertEquals("好友列表", text(list, R.id.title));
        RecyclerView rv = list.findViewById(R.id.friendslist_userList);
        waitUntil("friends", () -> rows(rv, R.id.friendslist_nikname).size() == 4);
        assertEquals(Arrays.asList("amy", "Zoe", "张伟", "9lives"), rows(rv, R.id.friendslist_nikname));
        SideBar bar = list.findViewById(R.id.sb_sidebar);
        float z = bar.getHeight() * 25.5f / SideBar.b.length;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, z, 0));
        assertEquals("Z", text(list, R.id.friendslist_caption));

        click(list, R.id.friendslist_search);
        FrienslistSearchActivity search = next(FrienslistSearchActivity.class);
        type(search, R.id.friendslist_search, "zhang");
        idle();
        RecyclerView found = search.findViewById(R.id.friendsearch_Recycler);
        assertEquals(Collections.singletonList("张伟"), rows(found, R.id.friendslist_nikname));
        found.getChildAt(0).performClick();
        Uri chat = chatStarted().getData();
        assertEquals("private", chat.getLastPathSegment());
        assertEquals(friendId(bob, "张伟"), chat.getQueryParameter("targetId"));
    }
}
