// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android), not served by any registry here.
package com.ximalaya.ting.android.opensdk.model.album;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An album that Gson fills through the SerializedName keys and that can be passed as a Parcelable;
 * the parcel constructor reads the fields in the same order writeToParcel writes them.
 */
public class Album implements Parcelable {
    @SerializedName("id")
    private long id;
    @SerializedName("album_title")
    private String albumTitle;
    @SerializedName("cover_url_small")
    private String coverUrlSmall;
    @SerializedName("recommend_reason")
    private String recommendReason;
    @SerializedName("play_count")
    private long playCount;
    @SerializedName("announcer")
    private Announcer announcer;

    public Album() {
    }

    private Album(Parcel in) {
        id = in.readLong();
        albumTitle = in.readString();
        coverUrlSmall = in.readString();
        recommendReason = in.readString();
        playCount = in.readLong();
        announcer = in.readParcelable(Announcer.class.getClassLoader());
    }

    public long getId() {
        return id;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getCoverUrlSmall() {
        return coverUrlSmall;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public long getPlayCount() {
        return playCount;
    }

    public Announcer getAnnouncer() {
        return announcer;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(albumTitle);
        dest.writeString(coverUrlSmall);
        dest.writeString(recommendReason);
        dest.writeLong(playCount);
        dest.writeParcelable(announcer, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
