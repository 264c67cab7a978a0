/*
 * Holds one account's identity and binding state as a mutable data object: account id, game id,
 * channel, an unbind id, a timestamp, a sign and a list of bind results. Most fields are public
 * and also have getters and setters, so code can read or change the same state either way.
 */
package com.star.union.network.entity.response;

import java.util.ArrayList;
import java.util.List;

public class AccountInfo extends OutServiceResponse {
    public long account_id;
    public int game_id;
    public int channel;
    public String unbind_id;
    /**
     * Unlike the other fields, this one is private and can only be reached through its getter and
     * setter.
     */
    private String defaultJson;
    public long timestamp;
    public String sign;
    /**
     * Starts as an empty list, so reading it needs no null check unless setBind_infos later stores
     * null.
     */
    public List<BindResult> bind_infos = new ArrayList<>();


    /**
     * Reads and writes the unbind_id field, even though the accessor names say unbind_userid.
     */
    public String getUnbind_userid() {
        return unbind_id;
    }

    public void setUnbind_userid(String unbind_userid) {
        this.unbind_id = unbind_userid;
    }

    public String getDefaultJson() {
        return defaultJson;
    }

    public void setDefaultJson(String defaultJson) {
        this.defaultJson = defaultJson;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getAccount_id() {
        return account_id;
    }

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
    }

    public int getGame_id() {
        return game_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public List<BindResult> getBind_infos() {
        return bind_infos;
    }

    public void setBind_infos(List<BindResult> bind_infos) {
        this.bind_infos = bind_infos;
    }

    @Override
    public String toString() {
        // Leaves out unbind_id, defaultJson, timestamp and sign, so the printed text never
        // includes the sign value.
        return "AccountInfo{" +
                "account_id=" + account_id +
                ", game_id=" + game_id +
                ", channel=" + channel +
                ", bind_infos=" + bind_infos +
                '}';
    }
}
