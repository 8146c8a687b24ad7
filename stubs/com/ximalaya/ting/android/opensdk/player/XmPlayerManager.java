// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android), not served by any registry here.
// Plays its list through android.media.MediaPlayer, one track at a time, following the play mode
// when a track ends; every state change and a progress tick each second reach the listeners on
// the main thread. Calls from other threads are handed to the main thread.
package com.ximalaya.ting.android.opensdk.player;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl.PlayMode;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class XmPlayerManager {
    public interface IConnectCallback {
        void onConnected();
    }

    private static XmPlayerManager instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<IXmPlayerStatusListener> listeners = new CopyOnWriteArrayList<>();
    private final List<IConnectCallback> connectCallbacks = new ArrayList<>();
    private final List<Track> list = new CopyOnWriteArrayList<>();
    private final Random random = new Random();
    private volatile int index = -1;
    private volatile PlayMode playMode = PlayMode.PLAY_MODEL_LIST_LOOP;
    private volatile boolean playing;
    private MediaPlayer player;
    private boolean prepared;
    private boolean connected;
    private int notifyId;
    private Notification notification;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (playing && player != null) {
                for (IXmPlayerStatusListener l : listeners) {
                    l.onPlayProgress(player.getCurrentPosition(), player.getDuration());
                }
                main.postDelayed(this, 1000);
            }
        }
    };

    private XmPlayerManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized XmPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new XmPlayerManager(context);
        }
        return instance;
    }

    /**
     * The stub has no player service: init only stores the notification, which started() later
     * posts through NotificationManager, and sets connected at once on the main thread. The SDK
     * instead plays in its own service and calls onConnected only after it has bound to that
     * service.
     */
    public void init(int notifyId, Notification notification) {
        this.notifyId = notifyId;
        this.notification = notification;
        onMain(() -> {
            connected = true;
            for (IConnectCallback c : connectCallbacks) {
                c.onConnected();
            }
            connectCallbacks.clear();
        });
    }

    /**
     * Because init marks the manager connected straight away in this stub, a callback added after
     * init runs at once. In the SDK it waits for the service binding to finish.
     */
    public void addOnConnectedListerner(IConnectCallback callback) {
        onMain(() -> {
            if (connected) {
                callback.onConnected();
            } else {
                connectCallbacks.add(callback);
            }
        });
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    public void setPlayMode(PlayMode mode) {
        playMode = mode;
    }

    public void playList(List<Track> tracks, int startIndex) {
        List<Track> copy = new ArrayList<>(tracks);
        onMain(() -> {
            list.clear();
            list.addAll(copy);
            play(startIndex);
        });
    }

    public List<Track> getPlayList() {
        return new ArrayList<>(list);
    }

    public PlayableModel getCurrSound(boolean any) {
        int i = index;
        return i >= 0 && i < list.size() ? list.get(i) : null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getPlayCurrPositon() {
        MediaPlayer p = player;
        return p != null && prepared ? p.getCurrentPosition() : 0;
    }

    /** Plays the list's track at index from its start. */
    public void play(int i) {
        onMain(() -> {
            if (i < 0 || i >= list.size()) {
                return;
            }
            PlayableModel last = getCurrSound(true);
            index = i;
            release();
            Track track = list.get(i);
            for (IXmPlayerStatusListener l : listeners) {
                l.onSoundSwitch(last, track);
            }
            start(track);
        });
    }

    /** Resumes the paused track, or starts the current one. */
    public void play() {
        onMain(() -> {
            if (player == null) {
                play(index);
            } else if (prepared && !playing) {
                player.start();
                started();
            }
        });
    }

    public void pause() {
        onMain(() -> {
            if (player != null && playing) {
                player.pause();
                playing = false;
                main.removeCallbacks(tick);
                for (IXmPlayerStatusListener l : listeners) {
                    l.onPlayPause();
                }
            }
        });
    }

    public void playNext() {
        onMain(() -> play(playMode == PlayMode.PLAY_MODEL_RANDOM ? randomIndex() : (index + 1) % Math.max(1, list.size())));
    }

    public void playPre() {
        onMain(() -> play(playMode == PlayMode.PLAY_MODEL_RANDOM ? randomIndex() : (index - 1 + list.size()) % Math.max(1, list.size())));
    }

    public void seekTo(int ms) {
        onMain(() -> {
            if (player != null && prepared) {
                player.seekTo(ms);
            }
        });
    }

    private void start(Track track) {
        MediaPlayer p = new MediaPlayer();
        player = p;
        p.setOnPreparedListener(mp -> {
            if (mp != player) {
                return;
            }
            prepared = true;
            for (IXmPlayerStatusListener l : listeners) {
                l.onSoundPrepared();
            }
            mp.start();
            started();
        });
        p.setOnCompletionListener(mp -> {
            if (mp != player) {
                return;
            }
            playing = false;
            main.removeCallbacks(tick);
            for (IXmPlayerStatusListener l : listeners) {
                l.onSoundPlayComplete();
            }
            if (playMode == PlayMode.PLAY_MODEL_SINGLE_LOOP) {
                play(index);
            } else {
                playNext();
            }
        });
        p.setOnErrorListener((mp, what, extra) -> {
            failed(what, "media error " + what + "/" + extra);
            return true;
        });
        try {
            p.setDataSource(track.getPlayUrl64());
            p.prepareAsync();
        } catch (Exception e) {
            failed(-1, String.valueOf(e));
        }
    }

    private void started() {
        playing = true;
        for (IXmPlayerStatusListener l : listeners) {
            l.onPlayStart();
        }
        if (notification != null) {
            context.getSystemService(NotificationManager.class).notify(notifyId, notification);
        }
        main.removeCallbacks(tick);
        tick.run();
    }

    private void failed(int what, String message) {
        playing = false;
        main.removeCallbacks(tick);
        XmPlayerException e = new XmPlayerException(what, message);
        for (IXmPlayerStatusListener l : listeners) {
            l.onError(e);
        }
    }

    private void release() {
        main.removeCallbacks(tick);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        playing = false;
    }

    private int randomIndex() {
        int n = list.size();
        if (n < 2) {
            return Math.max(index, 0);
        }
        int r = random.nextInt(n - 1);
        return r >= index ? r + 1 : r;
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            main.post(r);
        }
    }
}
