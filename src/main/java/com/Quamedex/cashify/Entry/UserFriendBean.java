/*
 * A holder with getters only for the friends answer. newChild is a plain list of names, the shape
 * FriendList2Adapter takes, while childList and popdatas are nested records.
 */
package com.Quamedex.cashify.Entry;

import java.util.List;

/**
 * Answer of the invited-friends data: how many friends the user has (childNum), the friends with
 * the points each brought the user (childList), the nicks of new friends (newChild) and the
 * contributions not yet shown to the user (popdatas).
 */
public class UserFriendBean {
    private int childNum;
    private List<Childlist> childList;
    private List<String> newChild;
    private List<popDatas> popdatas;

    public int getchildNum() {
        return childNum;
    }

    public List<Childlist> getchildList() {
        return childList;
    }

    public List<String> getnewChild() {
        return newChild;
    }

    public List<popDatas> getPopdatas() {
        return popdatas;
    }

    public static class Childlist {
        private String nick;
        /**
         * A long, unlike the int coin fields of the other answers.
         */
        private long mastercoin;

        public String getnick() {
            return nick;
        }

        public long getmastercoin() {
            return mastercoin;
        }
    }

    public static class popDatas {
        /**
         * Refers to a user by uid; totalcoin is the points tied to that user.
         */
        private int uid_fk;
        private int totalcoin;

        public int getuid_fk() {
            return uid_fk;
        }

        public int getTotalcoin() {
            return totalcoin;
        }
    }
}
