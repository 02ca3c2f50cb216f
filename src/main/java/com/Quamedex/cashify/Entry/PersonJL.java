/*
 * A holder with getters only for the wheel data, split into three nested parts. The type userCoin
 * has the same name as the field, so getUserCoin returns a PersonJL.userCoin object, and its coin
 * is read in a second step.
 */
package com.Quamedex.cashify.Entry;

import java.util.List;

/**
 * Answer of the lucky wheel's data: the user's points (userCoin), the recent winners of all users
 * (consumeList) and this user's own prizes (userList). Times are in seconds.
 */
public class PersonJL {
    private userCoin userCoin;
    private List<ConsumeList> consumeList;
    private List<UserList> userList;

    public userCoin getUserCoin() {
        return userCoin;
    }

    public List<ConsumeList> getConsumeList() {
        return consumeList;
    }

    public List<UserList> getUserList() {
        return userList;
    }

    public static class userCoin {
        private int coin;

        public int getCoin() {
            return coin;
        }
    }

    public static class ConsumeList {
        private String nick;
        private String prize_name;

        public String getNick() {
            return nick;
        }

        public String getPrize_name() {
            return prize_name;
        }
    }

    public static class UserList {
        private String prize_name;
        /**
         * In seconds, so it must be multiplied by 1000 before use as a millisecond time such as
         * java.util.Date expects.
         */
        private long updatetime;
        private int status;

        public String getPrize_name() {
            return prize_name;
        }

        public long getUpdatetime() {
            return updatetime;
        }

        public int getStatus() {
            return status;
        }
    }
}
