// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android), not served by any registry here.
package com.ximalaya.ting.android.opensdk.model.track;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;

/** One sound; duration in seconds, updatedAt in epoch milliseconds. */
public class Track extends PlayableModel {
    @SerializedName("track_title")
    private String trackTitle;
    @SerializedName("duration")
    private long duration;
    @SerializedName("play_count")
    private long playCount;
    @SerializedName("updated_at")
    private long updatedAt;
    @SerializedName("announcer")
    private Announcer announcer;
    @SerializedName("subordinated_album")
    private SubordinatedAlbum album;
    @SerializedName("cover_url_small")
    private String coverUrlSmall;
    @SerializedName("cover_url_large")
    private String coverUrlLarge;
    @SerializedName("play_url_64")
    private String playUrl64;
    @SerializedName("play_size_64")
    private int playSize64;
    @SerializedName("download_url")
    private String downloadUrl;

    public Track() {
    }

    /**
     * Reads the base id first through super, then each field in exactly writeToParcel's order; a
     * field added to one list must go at the same spot in the other, or every later value is
     * misread.
     */
    private Track(Parcel in) {
        super(in);
        trackTitle = in.readString();
        duration = in.readLong();
        playCount = in.readLong();
        updatedAt = in.readLong();
        announcer = in.readParcelable(Announcer.class.getClassLoader());
        album = in.readParcelable(SubordinatedAlbum.class.getClassLoader());
        coverUrlSmall = in.readString();
        coverUrlLarge = in.readString();
        playUrl64 = in.readString();
        playSize64 = in.readInt();
        downloadUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(trackTitle);
        dest.writeLong(duration);
        dest.writeLong(playCount);
        dest.writeLong(updatedAt);
        dest.writeParcelable(announcer, flags);
        dest.writeParcelable(album, flags);
        dest.writeString(coverUrlSmall);
        dest.writeString(coverUrlLarge);
        dest.writeString(playUrl64);
        dest.writeInt(playSize64);
        dest.writeString(downloadUrl);
    }

    public static final Creator<Track> CREATOR = new Creator<Track>() {
        public Track createFromParcel(Parcel in) {
            return new Track(in);
        }

        public Track[] newArray(int size) {
            return new Track[size];
        }
    };

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getPlayCount() {
        return playCount;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public Announcer getAnnouncer() {
        return announcer;
    }

    public SubordinatedAlbum getAlbum() {
        return album;
    }

    public void setAlbum(SubordinatedAlbum album) {
        this.album = album;
    }

    public String getCoverUrlSmall() {
        return coverUrlSmall;
    }

    public void setCoverUrlSmall(String coverUrlSmall) {
        this.coverUrlSmall = coverUrlSmall;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public String getPlayUrl64() {
        return playUrl64;
    }

    public void setPlayUrl64(String playUrl64) {
        this.playUrl64 = playUrl64;
    }

    public int getPlaySize64() {
        return playSize64;
    }

    public void setPlaySize64(int playSize64) {
        this.playSize64 = playSize64;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
