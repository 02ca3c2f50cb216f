/*
 * The target of the coin history parse in CoinDetialActivity, which copies getAllcoin() into its
 * list. An answer without allcoin makes that addAll throw.
 */
package com.Quamedex.cashify.Entry;

import java.util.List;

/**
 * Answer of the coin history: the list allcoin, one entry per booking of points (title, the
 * points won or spent, the time in seconds).
 */
public class UserCoinDetail {
    private List<Allcoin> allcoin;

    public List<Allcoin> getAllcoin() {
        return allcoin;
    }

    public static class Allcoin {
        private String title;
        private int coin;
        private long updatetime;

        public String getTitle() {
            return title;
        }

        public int getCoin() {
            return coin;
        }

        public long getUpdatetime() {
            return updatetime;
        }
    }
}
