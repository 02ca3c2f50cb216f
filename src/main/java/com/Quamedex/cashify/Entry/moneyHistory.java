/*
 * MoneyFragment.getMoneyHistory fills a list of these from a bare JSON array, one entry per
 * withdrawal.
 */
package com.Quamedex.cashify.Entry;

/**
 * One withdrawal of the user: the item taken (egid_fk), its review status (0 refused, 1 under
 * review, else done) and the time in seconds.
 */
public class moneyHistory {
    private int egid_fk;
    private int status;
    private long updatetime;

    public int getEgid_fk() {
        return egid_fk;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdatetime() {
        return updatetime;
    }
}
