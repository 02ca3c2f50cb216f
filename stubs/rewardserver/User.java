/*
 * Part of the replacement for the app's server (see RewardServer), written from what the app sends
 * and reads: one user of the replacement, kept in memory with everything the answers derive from.
 */
package rewardserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A user, made at the first login of a device. Points only change through book(), so the coin
 * history always adds up to the points.
 */
public class User {
    public final int uid;
    public final String device;
    public final String inviteCode;
    /** The profile and the bound e-mail, as the index data names them; sex "0" is male. */
    public String nick;
    public String sex;
    public String birthday;
    public String profession;
    public String mail;
    /** Uid of the user whose invite code this user entered, 0 when none. */
    public int inviter;
    /** When this user entered the inviter's code, in seconds. */
    public long invitedAt;
    public int points;
    /** The phone number of the last check of an SMS code, shown again on the money screen. */
    public String phone = "";
    /** Days signed in, as yyyy-MM-dd. */
    public final Set<String> signDays = new HashSet<>();
    public final List<Entry> history = new ArrayList<>();
    public final List<Prize> prizes = new ArrayList<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    /** Friends who entered this user's invite code, in the order they did. */
    public final List<User> friends = new ArrayList<>();
    /** Points each friend (by uid) brought this user in all. */
    public final Map<Integer, Integer> brought = new LinkedHashMap<>();
    /** Points that friends brought this user, not yet shown in the friends page. */
    public final List<Contribution> newContributions = new ArrayList<>();

    public User(int uid, String device, String inviteCode) {
        this.uid = uid;
        this.device = device;
        this.inviteCode = inviteCode;
        this.nick = "User" + uid;
    }

    /** Adds (or, when negative, takes) points and writes the coin history entry. */
    public void book(String title, int coin) {
        points += coin;
        history.add(new Entry(title, coin, RewardServer.now()));
    }

    /** One line of the coin history. */
    public static class Entry {
        public final String title;
        public final int coin;
        public final long updatetime;

        public Entry(String title, int coin, long updatetime) {
            this.title = title;
            this.coin = coin;
            this.updatetime = updatetime;
        }
    }

    /** A prize won on the lucky wheel; status 1 means its points were paid out. */
    public static class Prize {
        public final String prize_name;
        public final long updatetime;
        public final int status;

        public Prize(String prize_name, long updatetime, int status) {
            this.prize_name = prize_name;
            this.updatetime = updatetime;
            this.status = status;
        }
    }

    /** A phone-credit withdrawal; status 1 is "under review". */
    public static class Withdrawal {
        public final int egid_fk;
        public final String phone;
        public final int status;
        public final long updatetime;

        public Withdrawal(int egid_fk, String phone, int status, long updatetime) {
            this.egid_fk = egid_fk;
            this.phone = phone;
            this.status = status;
            this.updatetime = updatetime;
        }
    }

    /** Points a friend (uid_fk) brought this user. */
    public static class Contribution {
        public final int uid_fk;
        public final int coin;

        public Contribution(int uid_fk, int coin) {
            this.uid_fk = uid_fk;
            this.coin = coin;
        }
    }
}
