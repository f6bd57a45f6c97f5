/*
 * A MediaPlayer decodes into a SurfaceTexture built on the renderer's texture id. It is opened
 * only once both prepare and setTextureId have been called, in either order. Each decoded frame
 * sets a flag and asks for a redraw, and the GL thread then calls updateFrame to latch the frame
 * into the texture. Status changes go to the shared PlayerConfig, and release frees both objects,
 * so prepare and setTextureId must both be called again. The synchronized methods guard this state
 * against frame callbacks, GL calls and player controls made from different threads.
 */
package com.brinovio.lib;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.brinovio.player.config.PlayerConfig;
import com.brinovio.player.constant.PlayerStatus;

/**
 * The video a player shows: a MediaPlayer that decodes the URL or Uri into the renderer's
 * external texture, asks for a redraw on each new frame and reports the video size.
 */
public class VideoFrameSource implements SurfaceTexture.OnFrameAvailableListener {

    public interface OnSizeChangedListener {
        void onSizeChanged(int width, int height);
    }

    private PlayerConfig playerConfig;
    private String url;
    private Uri uri;
    private BrinovioPlayer.RenderRequestListener renderRequestListener;
    private OnSizeChangedListener sizeListener;
    private MediaPlayer mediaPlayer;
    private SurfaceTexture surfaceTexture;
    /**
     * onFrameAvailable sets this flag and updateFrame clears it. Several frames that arrive
     * between two draws are therefore latched only once.
     */
    private boolean frameAvailable;
    /**
     * This remembers a prepare call that came before the texture existed, so setTextureId can open
     * the player then.
     */
    private boolean prepareWanted;

    public void setPlayerConfig(PlayerConfig config) {
        this.playerConfig = config;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setRenderRequestListener(BrinovioPlayer.RenderRequestListener listener) {
        this.renderRequestListener = listener;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.sizeListener = listener;
    }

    /**
     * Called on the GL thread once the texture exists; the player decodes into it from then on.
     */
    public synchronized void setTextureId(int textureId) {
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);
        // This covers the order where prepare was called first.
        if (prepareWanted) {
            openPlayer();
        }
    }

    /**
     * Opens the video once the texture is there (at once when it already is).
     */
    public synchronized void prepare() {
        prepareWanted = true;
        if (surfaceTexture != null) {
            openPlayer();
        }
    }

    private void openPlayer() {
        // The guard keeps a second prepare or setTextureId from creating a second player.
        if (mediaPlayer != null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        Surface surface = new Surface(surfaceTexture);
        mediaPlayer.setSurface(surface);
        surface.release();
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (sizeListener != null) {
                    sizeListener.onSizeChanged(width, height);
                }
            }
        });
        // Playback starts as soon as the player is prepared, so PREPARED is set and then replaced
        // by PLAYING at once.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                setStatus(PlayerStatus.PREPARED);
                mp.start();
                setStatus(PlayerStatus.PLAYING);
            }
        });
        try {
            // A URL takes precedence over a Uri, and a Uri also needs playerConfig for its
            // Context. With neither, the method returns before preparing, but mediaPlayer stays
            // set, so later prepare calls stop at the guard.
            if (url != null) {
                mediaPlayer.setDataSource(url);
            } else if (uri != null && playerConfig != null) {
                mediaPlayer.setDataSource(playerConfig.getContext(), uri);
            } else {
                return;
            }
            // prepareAsync returns at once. onPrepared runs later, when the source is ready.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            setStatus(PlayerStatus.STOPPED);
        }
    }

    @Override
    public synchronized void onFrameAvailable(SurfaceTexture texture) {
        frameAvailable = true;
        if (renderRequestListener != null) {
            renderRequestListener.onRequestRender();
        }
    }

    /**
     * On the GL thread before each draw: latches the newest decoded frame into the texture.
     */
    public synchronized void updateFrame() {
        if (frameAvailable && surfaceTexture != null) {
            surfaceTexture.updateTexImage();
            frameAvailable = false;
        }
    }

    public synchronized void pause() {
        // The isPlaying check keeps a player that is not playing from being marked PAUSED.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            setStatus(PlayerStatus.PAUSED);
        }
    }

    public synchronized void resume() {
        // This starts the player whatever the current status is. After release there is no player,
        // so nothing happens.
        if (mediaPlayer != null) {
            mediaPlayer.start();
            setStatus(PlayerStatus.PLAYING);
        }
    }

    public synchronized void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        // Clearing the flag means a later setTextureId does not reopen the video until prepare is
        // called again.
        prepareWanted = false;
        setStatus(PlayerStatus.STOPPED);
    }

    /**
     * Without a config, status changes are dropped.
     */
    private void setStatus(PlayerStatus status) {
        if (playerConfig != null) {
            playerConfig.setStatus(status);
        }
    }
}
