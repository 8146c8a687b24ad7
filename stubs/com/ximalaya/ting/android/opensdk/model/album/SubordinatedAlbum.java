// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android), not served by any registry here.
package com.ximalaya.ting.android.opensdk.model.album;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** The album a track belongs to. */
public class SubordinatedAlbum implements Parcelable {
    @SerializedName("id")
    private long albumId;
    @SerializedName("album_title")
    private String albumTitle;

    public SubordinatedAlbum() {
    }

    /**
     * Reads the id and then the title, the order writeToParcel writes them; changing one without
     * the other misreads the parcel.
     */
    private SubordinatedAlbum(Parcel in) {
        albumId = in.readLong();
        albumTitle = in.readString();
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(albumId);
        dest.writeString(albumTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubordinatedAlbum> CREATOR = new Creator<SubordinatedAlbum>() {
        public SubordinatedAlbum createFromParcel(Parcel in) {
            return new SubordinatedAlbum(in);
        }

        public SubordinatedAlbum[] newArray(int size) {
            return new SubordinatedAlbum[size];
        }
    };
}
