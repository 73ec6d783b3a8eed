/*
 * Stand-in for TalkingData game analytics, which no registry here serves: a player account, one
 * per account id. Each call writes one log line saying what it got.
 */
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TDGAAccount {

    public enum AccountType {
        ANONYMOUS
    }

    private static final Map<String, TDGAAccount> m_accounts = new HashMap<>();
    private final String m_accountId;

    private TDGAAccount(String accountId) {
        m_accountId = accountId;
    }

    public static synchronized TDGAAccount setAccount(String accountId) {
        Log.i(TalkingDataGA.TAG, "setAccount " + accountId);
        TDGAAccount account = m_accounts.get(accountId);
        if (account == null) {
            account = new TDGAAccount(accountId);
            m_accounts.put(accountId, account);
        }
        return account;
    }

    public void setAccountType(AccountType type) {
        Log.i(TalkingDataGA.TAG, "setAccountType " + m_accountId + " " + type);
    }

    public void setLevel(int level) {
        Log.i(TalkingDataGA.TAG, "setLevel " + m_accountId + " " + level);
    }

    public void setGameServer(String gameServer) {
        Log.i(TalkingDataGA.TAG, "setGameServer " + m_accountId + " " + gameServer);
    }
}
