/*
 * Holds one friend entry with an id, nickname, avatar URL and ry_userid, plus an initial cached
 * from SpellingUtils.getHeadChar that is used for sorting. Equality and hashing use only the
 * nickname, ordering uses only the initial, and '#' sorts after every other initial.
 */
package com.gallatix.smart.response.msg;

import com.gallatix.smart.myutils.SpellingUtils;

import java.io.Serializable;

public class MSG_FriendsList implements Comparable, Serializable {


    private String id;
    private String nickname;
    private String headurlimg;
    private String ry_userid;
    /**
     * A value of 0 means the initial has not been computed yet, and getNameSpelling fills it on
     * first read.
     */
    private char nameSpelling;

    /**
     * nameSpelling is computed from the nickname given here (or, for instances Gson builds without
     * this constructor, on first read), so a later setNickname does not change it.
     */
    public MSG_FriendsList(String id, String nickname, String headurlimg, String ry_userid) {
        this.id = id;
        this.nickname = nickname;
        this.headurlimg = headurlimg;
        this.ry_userid = ry_userid;
        nameSpelling = SpellingUtils.getHeadChar(nickname);
    }

    public char getNameSpelling() {
        if (nameSpelling == 0) {
            nameSpelling = SpellingUtils.getHeadChar(nickname);
        }
        return nameSpelling;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadurlimg() {
        return headurlimg;
    }

    public void setHeadurlimg(String headurlimg) {
        this.headurlimg = headurlimg;
    }

    public String getRy_userid() {
        return ry_userid;
    }

    public void setRy_userid(String ry_userid) {
        this.ry_userid = ry_userid;
    }


    @Override
    public boolean equals(Object obj) {
        // The null and exact-class check runs first, so a subclass or any other type is never
        // equal, even when the nicknames match.
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }
        if (this == obj) {
            return true;// 判断内存地址是否相同
        }
        MSG_FriendsList personalInformation = (MSG_FriendsList) obj;
        return this.getNickname().equals(personalInformation.getNickname());
    }

    @Override
    public int hashCode() {
        // Hashes the same nickname that equals compares, so equal entries share a hash; a null
        // nickname hashes to 0.
        return nickname == null ? 0 : nickname.hashCode();
    }

    //定义比较规则
    @Override
    public int compareTo(Object o) {
        if (!(o instanceof MSG_FriendsList)) {
            throw new ClassCastException();
        }
        MSG_FriendsList ss = (MSG_FriendsList) o;
        // '#' sorts after everything: '#' against 'Z' gives 1, 'Z' against '#' gives -1, and two
        // '#' entries give 0.
        if (this.getNameSpelling() == '#') {
            if (ss.getNameSpelling() == '#') {
                return 0;
            }
            return 1;
        }

        if (ss.getNameSpelling() == '#') {
            return -1;
        }

        // Other initials compare by char code, so 'A' against 'B' returns -1. Different nicknames
        // with the same initial return 0, which leaves their relative order to the sorting
        // algorithm.
        if (ss.getNameSpelling() > this.getNameSpelling()) {
            return -1;
        } else if (ss.getNameSpelling() == this.getNameSpelling()) {
            return 0;
        } else {
            return 1;
        }
    }
}
