/*
 * Shows a paged gallery where page 0 is a video player and every other page is an image loaded
 * from its URL. The adapter itself holds the single player's views and state, so all pages share
 * one videoView, one Handler and one set of Runnables. Playback starts from onPrepared through
 * resumePlayback, which the prepared flag lets act once until pause clears it. The play button,
 * the completion listener and the public pause, play, showLoading and releasePlayer calls then
 * move playState between idle, playing, paused and completed. setVideoUrl must be called before
 * page 0 is instantiated, because that page parses videoUrl, and the mute choice is kept in
 * SharedPrefs.
 */
package com.calronix.fanyong.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.calronix.fanyong.R;
import com.calronix.fanyong.imageloader.ImageLoaderManager;
import com.calronix.fanyong.util.AppLog;
import com.calronix.fanyong.util.SharedPrefs;

import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * ViewPager.fragment 大图片/视频适配器
 */

public class VideoPagerAdapter extends PagerAdapter {
    private Context context;
    private ImageView thumbImageView;
    /**
     * Bound only when page 0 is instantiated; several methods check it for null because they can
     * be called before that.
     */
    private VideoView videoView;
    /**
     * Mirrored into the "close_sound" preference; true means the MediaPlayer volume is set to 0.
     */
    boolean soundOff = true;
    private ProgressBar videoProgressBar, loadingProgressBar;
    private TextView timeText;
    private ImageView playButton, voiceButton;
    public static int STATE_IDLE = 0;
    public static int STATE_PLAYING = 1;
    public static int STATE_PAUSED = 2;
    public static int STATE_COMPLETED = 3;
    /**
     * Holds one of the STATE_ values and starts as STATE_IDLE (0); resumePlayback reads it to
     * decide whether to autoplay or restore a paused or completed screen.
     */
    public int playState;
    private Handler handler;
    private Runnable progressUpdater, hideControlsTask, hideLoadingTask;
    /**
     * Both are in milliseconds; savedPosition is refreshed by progressUpdater and pause so a later
     * resumePlayback can seek back to it.
     */
    private int duration = 0, savedPosition = 0;
    private String videoUrl;
    private Bitmap thumbBitmap;
    /**
     * Captured in onPrepared; until then setMuted has nothing to act on.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Guards resumePlayback so it acts once per prepare; pause resets it.
     */
    boolean prepared = false;
    List<String> urls;

    public VideoPagerAdapter(final Context context, List<String> urls) {
        super();
        handler = new Handler();
        // Runs on the handler every 100 ms while videoView exists and updates position, buffered
        // amount and remaining time; it keeps rescheduling itself until removeCallbacks runs in
        // pause, onPlaybackComplete or releasePlayer.
        progressUpdater = new Runnable() {
            @Override
            public void run() {
                if (videoView != null) {
                    savedPosition = videoView.getCurrentPosition();
                    videoProgressBar.setProgress(savedPosition);

                    int percent = videoView.getBufferPercentage();
                    // Scales the buffer percentage to the bar's millisecond range, e.g. duration
                    // 60000 with 40 percent buffered gives 24000.
                    int secondaryProgress = (int) (duration * percent * 1f / 100);
                    videoProgressBar.setSecondaryProgress(secondaryProgress);

                    // The label shows remaining rather than elapsed time: at 15000 of 60000 ms it
                    // reads 00:45.
                    timeText.setText(formatTime(duration - savedPosition));
                    handler.postDelayed(progressUpdater, 100);
                }
            }
        };
        // Hides the button only if the video is still playing when the delay fires, so a pause
        // within the delay leaves it visible.
        hideControlsTask = new Runnable() {
            @Override
            public void run() {
                if (videoView != null && videoView.isPlaying() && playButton != null) {
                    playButton.setVisibility(View.GONE);
                }
            }
        };
        // Posted by showLoading after 2000 ms; if onPrepared has already run resumePlayback, the
        // prepared flag makes this call do nothing.
        hideLoadingTask = new Runnable() {
            @Override
            public void run() {
                resumePlayback();
            }
        };

        this.context = context;
        this.urls = urls;
        // "has_exitapp" defaults to true; while it is true the adapter clears it, starts muted and
        // saves that choice, otherwise it reuses the saved "close_sound" value.
        Boolean closeExitApp = (Boolean) SharedPrefs.get("has_exitapp", true);
        if (closeExitApp) {
            SharedPrefs.put("has_exitapp", false);
            soundOff = true;
            SharedPrefs.put("close_sound", true);
        } else {
            soundOff = (boolean) SharedPrefs.get("close_sound", false);
        }
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final String url = urls.get(position);
        // Pages after the first are image pages; page 0 loads its own URL only as the thumbnail,
        // while the video itself comes from videoUrl.
        if (position != 0) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoaderManager.getInstance().loadUrlWithPlaceholder(context.getApplicationContext(), url, imageView, R.mipmap.icon_img_default);
            container.addView(imageView);
            return imageView;
        } else {
            View videoViewLayout = View.inflate(context, R.layout.view_video, null);
            // These lookups overwrite the adapter fields, so if page 0 is instantiated again, all
            // later calls act on the new views.
            thumbImageView = videoViewLayout.findViewById(R.id.img_thumbImageView);
            ImageLoaderManager.getInstance().loadUrlWithPlaceholder(context, url, thumbImageView, R.mipmap.icon_img_default);

            videoProgressBar = videoViewLayout.findViewById(R.id.progress_video);
            loadingProgressBar = videoViewLayout.findViewById(R.id.progress_loading);
            timeText = videoViewLayout.findViewById(R.id.txt_video_time);
            videoView = videoViewLayout.findViewById(R.id.video_view);
            playButton = videoViewLayout.findViewById(R.id.image_video_play);
            voiceButton = videoViewLayout.findViewById(R.id.image_video_voice);
            voiceButton.setImageResource(soundOff ? R.mipmap.ic_video_voice_off : R.mipmap.ic_video_voice_on);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Kept so setMuted can change the player's volume later.
                    VideoPagerAdapter.this.mediaPlayer = mediaPlayer;
                    duration = videoView.getDuration();
                    resumePlayback();
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    onPlaybackComplete();
                }
            });
            videoViewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on the video surface act only while playing: the first tap shows the
                    // pause icon and a second tap hides it.
                    if (videoView.isPlaying()) {
                        if (playButton.getVisibility() != View.VISIBLE) {
                            playButton.setVisibility(View.VISIBLE);
                            playButton.setImageResource(R.mipmap.ic_video_stop);
                            // Hide controls in a few seconds if the video is still playing.
                            handler.postDelayed(hideControlsTask, 1500);
                        } else {
                            playButton.setVisibility(View.GONE);
                        }
                    }
                }
            });
            //播放 暂停
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // playState is set here rather than inside play and pause, so other callers of
                    // those public methods must keep it up to date themselves.
                    if (!videoView.isPlaying()) {
                        play();
                        playButton.setVisibility(View.GONE);
                        playState = STATE_PLAYING;
                    } else {
                        pause();
                        playButton.setImageResource(R.mipmap.ic_video_play);
                        playButton.setVisibility(View.VISIBLE);
                        playState = STATE_PAUSED;
                    }
                }
            });
            //声音切换
            voiceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    soundOff = !soundOff;
                    // Saved so the next adapter, through the constructor's else branch, starts
                    // with the same choice.
                    SharedPrefs.put("close_sound", soundOff);
                    setMuted(soundOff);
                    if (soundOff) {
                        voiceButton.setImageResource(R.mipmap.ic_video_voice_off);
                    } else {
                        voiceButton.setImageResource(R.mipmap.ic_video_voice_on);
                    }
                }
            });
            // Starts the background frame grab and then hands videoUrl to the VideoView; Uri.parse
            // needs videoUrl to have been set first.
            loadThumbnail();
            Uri uri = Uri.parse(videoUrl);
            videoView.setVideoURI(uri);
            container.addView(videoViewLayout);
            return videoViewLayout;
        }
    }

    private void saveVideoPosition() {
        if (videoView != null)
            savedPosition = videoView.getCurrentPosition();
    }

    private void loadThumbnail() {
        // Frame extraction runs on a separate thread, and the bitmap is posted back through
        // handler before thumbImageView is touched; if extraction throws or returns null, the
        // placeholder image stays.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    Map<String, String> headers = new HashMap<>();
                    retriever.setDataSource(videoUrl, headers);
                    thumbBitmap = retriever.getFrameAtTime();
                    if (thumbBitmap != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                thumbImageView.setImageBitmap(thumbBitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                } finally {
                    try {
                        // In finally so the retriever is released on failure as well as success.
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }
        }).start();
    }

    private int volume = 0;

    /**
     * Reads the current music-stream volume into volume for logging; a failure only prints the
     * stack trace.
     */
    private void readVolume() {
        try {
            AudioManager am = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            AppLog.info("currentVolume:" + volume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onPrepared and hideLoadingTask; only the first call since the last pause gets
     * past the prepared check.
     */
    private void resumePlayback() {
        if (prepared) {
            return;
        } else {
            prepared = true;
        }
        thumbImageView.setVisibility(View.GONE);
        readVolume();
        setMuted(soundOff);
        loadingProgressBar.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        AppLog.info("onPrepared:" + duration);
        videoProgressBar.setMax(duration);
        timeText.setText(formatTime(duration));
        // A position at or past the end goes straight to the completed state; with duration 0 and
        // savedPosition 0 this branch is taken as well.
        if (savedPosition >= duration) {
            onPlaybackComplete();
        } else {
            if (savedPosition > 0)
                videoView.seekTo(savedPosition);
            // Paused or completed playback is restored without starting; the thumbnail covers the
            // video when it has completed or when nothing was played yet.
            if (playState == STATE_PAUSED || playState == STATE_COMPLETED) {
                showPlayButton();
                if (playState == STATE_COMPLETED || savedPosition == 0)
                    thumbImageView.setVisibility(View.VISIBLE);
            } else {
                // Autoplays only when WiFi is connected or connecting; otherwise the player stays
                // paused behind the thumbnail with a play button.
                if (isWifiConnected(context)) {
                    videoView.start();
                    handler.post(progressUpdater);
                    playState = STATE_PLAYING;
                } else {
                    videoView.pause();
                    playState = STATE_PAUSED;
                    thumbImageView.setVisibility(View.VISIBLE);
                    playButton.setImageResource(R.mipmap.ic_video_play);
                    playButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    public void pause() {
        // When canPause is false nothing changes, including prepared.
        if (videoView != null && videoView.canPause()) {
            handler.removeCallbacks(progressUpdater);
            videoView.pause();
            saveVideoPosition();
            // Clearing prepared lets the next onPrepared or hideLoadingTask run resumePlayback
            // again and seek to the saved position.
            prepared = false;
        }
    }


    public void showPlayButton() {
        if (playButton != null) {
            playButton.setVisibility(View.VISIBLE);
            playButton.setImageResource(R.mipmap.ic_video_play);
        }
    }

    /**
     * Shows the spinner over the thumbnail and retries resumePlayback after 2000 ms; page 0 must
     * have been instantiated, because these views are used without null checks.
     */
    public void showLoading() {
        loadingProgressBar.setVisibility(View.VISIBLE);
        thumbImageView.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        handler.postDelayed(hideLoadingTask, 2000);
    }

    /**
     * Stops progress updates, marks STATE_COMPLETED and resets the label to the full duration, so
     * play then restarts from 0.
     */
    public void onPlaybackComplete() {
        handler.removeCallbacks(progressUpdater);
        playState = STATE_COMPLETED;
        if (playButton != null && playButton.getVisibility() != View.VISIBLE) {
            playButton.setImageResource(R.mipmap.ic_video_play);
            playButton.setVisibility(View.VISIBLE);
        }
        if (thumbImageView != null)
            thumbImageView.setVisibility(View.VISIBLE);
        if (videoView != null) {
            timeText.setText(formatTime(duration));
        }
    }


    public void play() {
        if (videoView != null) {
            // After completion the video is rewound so playback restarts from the beginning.
            if (playState == STATE_COMPLETED) {
                videoView.seekTo(0);
            }
            videoView.start();
            handler.post(progressUpdater);
            playButton.setVisibility(View.GONE);
            thumbImageView.setVisibility(View.GONE);
        }
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Does nothing until onPrepared has stored mediaPlayer; the saved flag is applied then through
     * resumePlayback, and exceptions from setVolume are only printed.
     */
    public void setMuted(boolean state) {
        try {
            if (mediaPlayer != null) {
                if (state)
                    mediaPlayer.setVolume(0, 0);
                else
                    mediaPlayer.setVolume(1, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 判断WiFi是否已连接或正在连接
     */
    public boolean isWifiConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWiFiNetworkInfo = mConnectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Returns false when the device reports no WiFi NetworkInfo at all.
        if (mWiFiNetworkInfo != null) {
            return mWiFiNetworkInfo.isConnectedOrConnecting();
        }
        return false;
    }

    /**
     * Shared by formatTime; because Formatter appends to formatBuilder, setLength(0) clears
     * earlier output before each format.
     */
    StringBuilder formatBuilder = new StringBuilder();
    Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    /**
     * Truncates to whole seconds and shows hours only when nonzero: 3725000 ms gives "1:02:05" and
     * 65000 ms gives "01:05".
     */
    private String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Cancels all three pending Runnables first so none touches the player after it stops;
     * playback is stopped only when canPause is true.
     */
    public void releasePlayer() {
        handler.removeCallbacks(progressUpdater);
        handler.removeCallbacks(hideControlsTask);
        handler.removeCallbacks(hideLoadingTask);
        if (videoView != null && videoView.canPause()) {
            videoView.pause();
            videoView.stopPlayback();
        }
    }

}
