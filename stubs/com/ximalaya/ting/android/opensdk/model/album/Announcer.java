// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android), not served by any registry here.
package com.ximalaya.ting.android.opensdk.model.album;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Holds an announcer's nickname and avatar URL; the parcel constructor must read the two strings
 * in writeToParcel's order.
 */
public class Announcer implements Parcelable {
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar_url")
    private String avatarUrl;

    public Announcer() {
    }

    private Announcer(Parcel in) {
        nickname = in.readString();
        avatarUrl = in.readString();
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickname);
        dest.writeString(avatarUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Announcer> CREATOR = new Creator<Announcer>() {
        public Announcer createFromParcel(Parcel in) {
            return new Announcer(in);
        }

        public Announcer[] newArray(int size) {
            return new Announcer[size];
        }
    };
}
