/*
 * Wraps a GLSurfaceView, a VideoFrameSource and a BrinovioRenderer into one player built from a
 * URL string. The constructor parses the URL, connects the source's render requests to the view,
 * and starts the renderer's handler thread. It then queues loading of the resource, installs the
 * renderer as the view's context factory and GL renderer, sets the config to dual screen, motion
 * and idle, and prepares the source. Most public methods forward to the renderer, which queues the
 * work for its own thread. pause, resume and release act on the view and the source instead.
 */
package com.brinovio.lib;

import android.content.Context;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;

import com.brinovio.data.RenderItem;
import com.brinovio.player.config.PlayerConfig;
import com.brinovio.player.constant.PlayerMode;
import com.brinovio.player.constant.PlayerStatus;

public class BrinovioPlayer {

    /**
     * Assigned in the constructor before init, because setup calls methods on it.
     */
    private GLSurfaceView glView;
    private BrinovioRenderer renderer;
    private VideoFrameSource source;
    /**
     * Config shared with the source; its status decides whether pause and resume reach the source.
     */
    private PlayerConfig player;


    public BrinovioPlayer(Context context, String url, GLSurfaceView glView) {
        this.glView=glView;
        init(context, url);
    }


    /**
     * Callback the source uses to ask for a redraw; setup implements it by calling requestRender
     * on the view.
     */
    public interface RenderRequestListener {
        void onRequestRender();
    }

    public static final String TAG=BrinovioPlayer.class.getName();


    private void init(Context context, String url) {
        Uri videoUri = Uri.parse(url);
        setup(context, videoUri);
    }


    private void setup(
            Context context,
            Uri videoUri
    ) {

        // Must run before setRenderer, since GLSurfaceView rejects this call once a renderer is
        // set.
        glView.setEGLContextClientVersion(2);
        player = new PlayerConfig(context);
        source = new VideoFrameSource();
        source.setPlayerConfig(player);
        if(videoUri.toString().startsWith("http")){
            source.setUrl(videoUri.toString());
        }else{
            source.setUri(videoUri);
        }



        source.setRenderRequestListener(new RenderRequestListener() {
            @Override
            public void onRequestRender() {
                glView.requestRender();
            }
        });



        renderer = new BrinovioRenderer(context, source);
        // init creates the renderer's handler; without it the handler is null and loadUrl below
        // would drop the request silently.
        renderer.init();
        // Queued after the prepare task that init posts, so the handler thread runs prepare, then
        // this load, then setPlaying(false) from the end of setup, in that order.
        loadUrl(videoUri.toString());
        // Both calls must come before the view's render thread starts; GLSurfaceView throws if the
        // context factory is set after setRenderer.
        glView.setEGLContextFactory(renderer);
        glView.setRenderer(renderer);
        glView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        // setPreserveEGLContextOnPause exists only from API 11, hence the guard; it lets the view
        // try to keep the context across onPause, so destroyContext, which releases the SDK
        // renderer, need not run on each pause.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            glView.setPreserveEGLContextOnPause(true);
        }

        player.setScreenMode(PlayerMode.DUAL_SCREEN);
        player.setInteractiveMode(PlayerMode.MOTION);

        // Status starts IDLE, so neither pause nor resume touches the source until something else
        // changes it.
        player.setStatus(PlayerStatus.IDLE);
        source.prepare();


        setPlaying(false);




    }



    /**
     * The view is paused even when the source is absent or not playing; the source itself is
     * paused only from PLAYING.
     */
    public void pause() {
        glView.onPause();
        if (source != null) {
            if (player.getStatus() == PlayerStatus.PLAYING) {
                source.pause();
            }
        }
    }


    /**
     * Mirrors pause: the view resumes first, then the source, but only when its status is PAUSED.
     */
    public void resume() {

        glView.onResume();
        if (source != null) {
            if (player.getStatus() == PlayerStatus.PAUSED) {
                source.resume();
            }
        }

    }


    /**
     * After this, pause and resume skip the source and getSource returns null.
     */
    public void release() {

        source.release();
        source=null;
    }

    public VideoFrameSource getSource() {
        return source;
    }


    /**
     * A null path makes the renderer treat url as a key to resolve rather than as a path to load.
     */
    private void loadUrl(String url) {
        if (renderer != null) {

            renderer.loadResource(url, null);
        }

    }

    /**
     * This and the other forwarding setters do nothing when the renderer is null and otherwise
     * only queue work; the effect happens later on the renderer's thread.
     */
    public void setSize(int width, int height) {
        if (renderer != null) {
            renderer.setSize(width, height);
        }
    }
    public void stop(){
        if (renderer != null) {
            renderer.stop();
        }
    }

    public void setPosition(float posX,float posY,float posZ){
        if (renderer != null) {
            renderer.setPosition(posX,posY,posZ);
        }

    }
    public void setTexture(int type,int limit){
        if (renderer != null) {
            renderer.setTexture(type,limit);
        }
    }
    public void setIndex(short which){
        if (renderer != null) {
            renderer.setIndex(which);
        }
    }

    private void setEnabled(boolean enabled) {
        if (renderer != null) {
            renderer.setEnabled(enabled);
        }
    }

    public void setRenderStyle(
            RenderStyle renderStyle,
            float x,float y,float z
    ) {
        if (renderer != null) {
            renderer.setRenderStyle(renderStyle,x,y,z);
        }
    }

    private void setScale(float x,float y,float z) {
        if (renderer != null) {
            renderer.setScale(x,y,z);
        }
    }

    private void setValue(float value){
        if (renderer != null) {
            renderer.setValue(value);
        }
    }

    private void setItems(RenderItem[] items){
        if (renderer != null) {
            renderer.setItems(items);
        }
    }


    private void setOffset(float x,float y,float z) {
        if (renderer != null) {
            renderer.setOffset(x,y,z);
        }
    }

    /**
     * Only the option's int code is passed on; a null option is ignored here rather than sent.
     */
    private void setOption(RenderStyle option, boolean val) {
        if (renderer != null && option != null) {
            renderer.setOption(option.getType(), val);
        }
    }

    private void setOptionFlag(RenderStyle option, boolean val) {
        if (renderer != null && option != null) {
            renderer.setOptionFlag(option.getType(), val);
        }
    }

    private void setFlag(boolean enabled) {
        if (renderer != null) {
            renderer.setFlag(enabled);
        }
    }
    public void setDisplay(RenderStyle renderStyle, Orientation vertical) {
        if (renderer != null) {
            renderer.setDisplay(renderStyle, vertical);
        }
    }
    public void setCamera(float posX, float posY, float posZ) {
        if (renderer != null) {
            renderer.setCamera(posX, posY, posZ);
        }
    }
    public void loadVideo(String contentPath, boolean audioIn) {
        if (renderer != null) {
            renderer.loadVideo(contentPath, audioIn);
        }
    }
    public void start() {
        if (renderer != null) {
            renderer.start();
        }
    }

    private void pausePlayback() {
        if (renderer != null) {
            renderer.pause();
        }
    }

    private void resumePlayback() {
        if (renderer != null) {
            renderer.resume();
        }
    }
    public void reset() {
        if (renderer != null) {
            renderer.reset();
        }
    }
    public void unload() {
        if (renderer != null) {
            renderer.unload();
        }
    }
    public void setLooping() {
        if (renderer != null) {
            renderer.setLooping();
        }
    }
    public void setPaused() {
        if (renderer != null) {
            renderer.setPaused();
        }
    }
    public void setRotation(float x,float y,float z) {
        if (renderer != null) {
            renderer.setRotation(x,y,z);
        }
    }
    public void prepare() {
        if (renderer != null) {
            renderer.prepare();
        }
    }
    public void finish() {
        if (renderer != null) {
            renderer.finish();
        }
    }
    private void setPlaying(boolean playing){
        if (renderer != null) {
            renderer.setPlaying(playing);
        }
    }
}
