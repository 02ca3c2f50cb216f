/*
 * Travels as the "IndexBen" extra that ControlActivity reads. No serialVersionUID is declared, so
 * Java derives one from the class, and it changes whenever the fields change.
 */
package com.Quamedex.cashify.Entry;

import java.io.Serializable;

/**
 * Answer of the index data: the user's points, whether the user signed in today ("true" or
 * "false"), the invite code, the inviter's uid (0 when none) and the profile. It travels in an
 * Intent, so it is Serializable.
 */
public class indexBean implements Serializable {
    /**
     * A bare new indexBean(), as ControlActivity makes when no extra arrives, has coin 0, puid 0
     * and null strings.
     */
    private int coin;
    /**
     * Text, not a boolean, so compare it with "true". It is the only field with a setter, so it
     * alone can change after parsing.
     */
    private String cash_user_signin;
    private String invitecode;
    /**
     * 0 means there is no inviter, so a test for an inviter checks puid != 0.
     */
    private int puid;
    private String mail;
    private String nick;
    private String profession;
    private String birthday;
    private String sex;

    public int getCoin() {
        return coin;
    }

    public String getCash_user_signin() {
        return cash_user_signin;
    }

    public void setCash_user_signin(String cash_user_signin) {
        this.cash_user_signin = cash_user_signin;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public int getPuid() {
        return puid;
    }

    public String getMail() {
        return mail;
    }

    public String getNick() {
        return nick;
    }

    public String getProfession() {
        return profession;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSex() {
        return sex;
    }
}
