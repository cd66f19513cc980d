/*
 * Reads a one-element JSON array through an anonymous GsonTools subclass and checks the element is
 * a typed bean with its nickname.
 */
package com.gallatix.smart.util;

import static org.junit.Assert.assertEquals;

import com.gallatix.smart.response.msg.MSG_FriendsList;

import org.junit.Test;

/** A typed list read from JSON. */
public class GsonToolsTest {

    @Test
    public void arrayListHoldsTheBeansOfItsType() {
        MSG_FriendsList friend = new GsonTools<MSG_FriendsList>() {
        }.getArrayList("[{\"id\":\"7\",\"nickname\":\"Ann\"}]").get(0);
        assertEquals("Ann", friend.getNickname());
    }
}
