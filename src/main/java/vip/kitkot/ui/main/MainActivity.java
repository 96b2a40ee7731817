/*
 * Full-screen player screen that shows one looping video at a time, with a like heart, a share
 * button and a favorites grid, driven by an injected MainPresenter through the MainView callbacks.
 * Each loadVideo call tears down the previous cache, wraps the URL in a local HttpProxyCache
 * backed by a file in the external cache directory, and points ExoPlayer at the proxy URL, so the
 * same file can later be shared. Swipes ask the presenter for the next or previous video, and the
 * tabs change the presenter's NavItem, from which updateUI redraws. The pay blocker dialog
 * launches billing with the presenter's first SKU.
 */
package vip.kitkot.ui.main;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.BillingFlowParams;
import com.danikula.videocache.Cache;
import com.danikula.videocache.FileCache;
import com.danikula.videocache.HttpProxyCache;
import com.danikula.videocache.HttpUrlSource;
import com.danikula.videocache.ProxyCacheException;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.File;

import javax.inject.Inject;

import vip.kitkot.R;
import vip.kitkot.entity.VideoDto;
import vip.kitkot.ui.base.BaseActivity;
import vip.kitkot.ui.main.adapter.FavAdapter;
import vip.kitkot.ui.main.adapter.ItemClickListener;
import vip.kitkot.ui.main.dialog.BlockerDialog;
import vip.kitkot.ui.main.dialog.SwipeDialog;
import vip.kitkot.ui.main.nav.NavItem;
import vip.kitkot.util.gesture.OnSwipeListener;

public class MainActivity extends BaseActivity implements MainView {

    /**
     * Layout inflated in onCreate; the ButterKnife bindings below resolve against it.
     */
    @LayoutRes
    private static final int LAYOUT = R.layout.activity_main;

    @BindView(R.id.vRoot)
    View vRoot;
    @BindView(R.id.vProgress)
    View vProgress;
    @BindView(R.id.playerView)
    PlayerView mPlayerView;
    @BindView(R.id.lottieLike)
    LottieAnimationView lottieLike;
    @BindView(R.id.rvFavList)
    RecyclerView rvFavList;
    @BindView(R.id.vFav)
    View vFav;
    @BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.tvFav)
    TextView tvFav;
    @BindView(R.id.btnShare)
    ImageView btnShare;
    @BindView(R.id.btnShareTikTok)
    Button btnShareTikTok;

    /**
     * Source, proxy and file cache for the currently loaded video; loadVideo replaces all three
     * and clearCache closes them.
     */
    HttpUrlSource mSource;

    @Inject
    MainPresenter mPresenter;

    /**
     * Key of the most recently loaded video, shown by a long press on the Home tab; it is null
     * until the first load.
     */
    private String log;
    /**
     * Created once in initPlayer and reused for every video, then released in onDestroy.
     */
    private SimpleExoPlayer mPlayer;
    private HttpProxyCache mProxyCache;

    private GestureDetectorCompat mGestureDetector;
    private FavAdapter mAdapter;
    private SwipeDialog swipeDialog;
    private BlockerDialog blockerDialog;
    /**
     * Cache file of the current video, used by share; it is null before any load and after a
     * failed one.
     */
    private File mSharedFile;
    private Cache mCache;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // LIFECYCLE
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. The window feature must be requested before setContentView, and views
        // exist only after setContentView. The presenter must be injected before attachView hands
        // it this view. initPlayer, initAdapter and updateUI all use bound views or the presenter.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LAYOUT);
        inject();
        attachView();
        initPlayer();
        initAdapter();
        initGesture();
        lottieLike.addAnimatorListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Puts the speed back to forward after a reversed dislike run.
                lottieLike.setSpeed(1);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        updateUI();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is fed to the swipe detector, whose return value is ignored, and the event
        // still goes to the default handling.
        this.mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Asks the presenter to play its current video each time the activity becomes visible
        // again, pairing with the pause in onStop.
        mPresenter.playCurrentVideo();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the looping video; onStart loads and plays it again.
        mPlayer.setPlayWhenReady(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy has already unbound the views and detached the presenter; the player
        // release and the cache teardown run after that.
        mPlayer.release();
        clearCache();
    }

    @Override
    protected void attachView() {
        // Views are bound before the presenter receives this view, so presenter callbacks can
        // touch them; detachView undoes both in the same order.
        super.attachView();
        mPresenter.attachView(this);
    }

    @Override
    protected void detachView() {
        super.detachView();
        mPresenter.detachView();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // CALLBACKS
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @OnClick(R.id.tvHome)
    void onHomeClick() {
        // Changes the presenter's tab state first, then redraws from it.
        mPresenter.setNavItem(NavItem.HOME);
        updateUI();
    }

    @OnClick(R.id.tvFav)
    void onFavoritesClick() {
        mPresenter.setNavItem(NavItem.FAV);
        updateUI();
    }

    @OnClick(R.id.lottieLike)
    void onLikeClick() {
        mPresenter.handleLikeClick();
    }

    @OnClick(R.id.btnShare)
    void onShareClick() {
        share();
    }

    @OnLongClick(R.id.tvHome)
    void onHomeLongClick() {
        // log stays null until loadVideo has run once, so nothing is shown before then.
        if (log != null) {
            Toast.makeText(this, log, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void loadVideo(String key,
                          String url,
                          boolean isFav) {
        // The key names the cache file: for example, key abc is cached as abc.mp4 in the external
        // cache directory.
        String videoKey = key + ".mp4";
        log = key;
        // Closes the previous video's cache, source and proxy before they are replaced below.
        clearCache();
        try {
            mCache = new FileCache(new File(getExternalCacheDir(), videoKey));
            mSource = new HttpUrlSource(url);
            // The proxy downloads from url through the file cache. The player reads the proxy's
            // local URL, so playback fills the file that share sends.
            mProxyCache = new HttpProxyCache(mSource, mCache);
            mSharedFile = ((FileCache)mCache).getFile();
        } catch (ProxyCacheException e) {
            Log.e("xxx", "Error playing video", e);
            // Without a proxy there is nothing to play or share; the spinner hides as on a player
            // error.
            mSharedFile = null;
            hideProgress();
            return;
        }

        DataSource.Factory dataSourceFactory =
            new DefaultDataSourceFactory(MainActivity.this,
                                         Util.getUserAgent(MainActivity.this, "KitKot"));
        MediaSource videoSource =
            new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(mProxyCache.getUrl()));
        // Together with REPEAT_MODE_ONE below, the single video loops until another one is loaded.
        mPlayer.prepare(videoSource);
        mPlayer.setPlayWhenReady(true);
        mPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);

        // Sets the heart to its end or start frame without animating, matching the favorite state
        // the presenter passed in.
        if (isFav) {
            setLiked();
        } else {
            setDisLiked();
        }
    }

    @Override
    public void showError(String message) {
        Log.e("xxx", message);
    }

    @Override
    public void showProgress() {
        // The null check skips the update when the view is not bound.
        if (vProgress != null) {
            vProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
            // The swipe hint check runs on every hide, which includes each time playback starts
            // and each player error.
            mPresenter.showSwipeIfNeeded();
        }
    }

    @Override
    public void updateData() {
        // An empty favorites list forces the Home tab so that the empty grid is not left on
        // screen; then the UI is redrawn and the adapter refreshed.
        if (mPresenter.getVideoFavList().size() == 0) {
            mPresenter.setNavItem(NavItem.HOME);
        }
        updateUI();
        mAdapter.update(mPresenter.getVideoFavList());
    }

    @Override
    public void playLikeAnimation() {
        lottieLike.setSpeed(1.0f);
        lottieLike.playAnimation();
    }

    @Override
    public void playDislikeAnimation() {
        // A negative speed plays the like animation backwards, from liked to unliked;
        // onAnimationEnd restores forward speed.
        lottieLike.setSpeed(-1.0f);
        lottieLike.playAnimation();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // UI
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void updateUI() {
        // Any NavItem other than HOME shows the favorites view.
        if (mPresenter.getNavItem() == NavItem.HOME) {
            showHome();
        } else {
            showFav();
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int messageId) {
        Toast.makeText(this, getString(messageId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSwipeDialog() {
        // A new dialog is created on every call.
        swipeDialog = new SwipeDialog();
        swipeDialog.createDialog(this).showDialog();
    }

    @Override
    public void showPayBlocker() {
        blockerDialog = new BlockerDialog();
        blockerDialog
            .createDialog(this)
            .setListener(() -> {
                // If the user is already premium, only a toast is shown. With no SKU details
                // loaded, the click does nothing. Otherwise billing starts for the first SKU in
                // the list.
                if (mPresenter.isPremium) {
                    showToast(getString(R.string.purchased_already));
                } else {
                    if (mPresenter.skuDetailsList == null || mPresenter.skuDetailsList.size() == 0) {
                        return;
                    }

                    BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(mPresenter.skuDetailsList.get(0))
                        .build();
                    mPresenter.billingClient.launchBillingFlow(this, purchaseParams);
                }
            })
            .showDialog();
    }

    @Override
    public void closePayBlocker() {
        // blockerDialog is set only by showPayBlocker, so this does nothing before the blocker has
        // been shown.
        if (blockerDialog != null) {
            blockerDialog.closeDialog();
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // HELPERS
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private void inject() {
        // The subcomponent must be added to the controller before it can be fetched and used to
        // inject mPresenter.
        getDaggerController().addMainActivitySubComponent();
        getDaggerController()
            .getMainActivitySubComponent().inject(this);
    }

    private void initPlayer() {
        mPlayer = ExoPlayerFactory.newSimpleInstance(this);
        mPlayerView.setPlayer(mPlayer);
        mPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Log.v("xxx", "onPlayerStateChanged playWhenReady:" + playWhenReady + " playbackState:" + playbackState);
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // A failed load never reaches playback, so the spinner is hidden here as well.
                hideProgress();
                showError(error.getMessage());
                Log.v("xxx", "onPlayerError " + error);
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public void onSeekProcessed() {
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Hides the spinner when playback actually starts, not when loading finishes.
                if (isPlaying) {
                    hideProgress();
                }
                Log.v("xxx", "onIsPlayingChanged " + isPlaying);
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
            }
        });
    }

    private void initAdapter() {
        // Two grid columns, or three where the isTablet resource is true.
        int columnCount = 2;
        if (getResources().getBoolean(R.bool.isTablet)) {
            columnCount = 3;
        }

        RecyclerView.LayoutManager layoutManager =
            new GridLayoutManager(this, columnCount);
        rvFavList.setLayoutManager(layoutManager);
        // The adapter starts with the presenter's current favorites, and updateData pushes later
        // changes.
        mAdapter = new FavAdapter(mPresenter.getVideoFavList(),
                                  new ItemClickListener() {
                                      @Override
                                      public void onPlayClick(VideoDto videoDto) {
                                          playFav(videoDto);
                                      }

                                      @Override
                                      public void onUnlikeClick(VideoDto videoDto) {
                                          removeFromFav(videoDto);
                                      }
                                  });
        rvFavList.setAdapter(mAdapter);
    }

    private void initGesture() {
        mGestureDetector = new GestureDetectorCompat(this, new OnSwipeListener() {
            @Override
            public boolean onSwipe(Direction direction) {
                // Up and left go to the next video, down and right to the previous one; every
                // swipe is reported as handled.
                if (direction == Direction.up || direction == Direction.left) {
                    mPresenter.playNext();
                } else if (direction == Direction.down || direction == Direction.right) {
                    mPresenter.playPrev();
                }
                return true;
            }
        });
    }

    private void playFav(VideoDto videoDto) {
        // Switches to the Home tab before asking the presenter to play the chosen favorite.
        mPresenter.setNavItem(NavItem.HOME);
        updateUI();
        mPresenter.playFavVideo(videoDto);
    }

    private void removeFromFav(VideoDto videoDto) {
        mPresenter.removeFav(videoDto);
        // The heart reverses when, after the removal, the presenter reports that the current video
        // is not a favorite.
        if (!mPresenter.isCurrentFav()) {
            playDislikeAnimation();
        }
    }

    private void showHome() {
        // The active tab gets bold, opaque white text and the other tab plain, translucent white
        // text. The favorites grid is hidden and the heart and share button are shown.
        tvHome.setTextColor(Color.parseColor("#FFFFFF"));
        tvHome.setTypeface(Typeface.DEFAULT_BOLD);
        tvFav.setTextColor(Color.parseColor("#CDFFFFFF"));
        tvFav.setTypeface(Typeface.DEFAULT);

        vFav.setVisibility(View.GONE);
        rvFavList.setVisibility(View.GONE);
        lottieLike.setVisibility(View.VISIBLE);
        btnShare.setVisibility(View.VISIBLE);
        // The TikTok share button stays hidden in both tab states.
        btnShareTikTok.setVisibility(View.GONE);
    }

    private void showFav() {
        // Mirror of showHome: the favorites tab is highlighted, the grid is shown, and the heart
        // and share button are hidden.
        tvHome.setTextColor(Color.parseColor("#CDFFFFFF"));
        tvHome.setTypeface(Typeface.DEFAULT);
        tvFav.setTextColor(Color.parseColor("#FFFFFF"));
        tvFav.setTypeface(Typeface.DEFAULT_BOLD);

        vFav.setVisibility(View.VISIBLE);
        rvFavList.setVisibility(View.VISIBLE);
        lottieLike.setVisibility(View.GONE);
        btnShare.setVisibility(View.GONE);
        btnShareTikTok.setVisibility(View.GONE);
    }

    private void clearCache() {
        // Any exception while closing is ignored so that loadVideo and onDestroy carry on.
        try {
            if (mCache != null) {
                mCache.close();
            }
            if (mSource != null) {
                mSource.close();
            }
            if (mProxyCache != null) {
                mProxyCache.shutdown();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    private void share() {
        // Shares the cache file of the most recently loaded video, once one has been loaded.
        if (mSharedFile == null) {
            return;
        }
        // The stream URI comes from getUriForFile, and EXTRA_TEXT is formatted with this app's
        // package name. A chooser then lets the user pick the target app.
        Uri uriForShare = getUriForFile(mSharedFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.share_title));
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, getPackageName()));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
        shareIntent.putExtra(Intent.EXTRA_STREAM, uriForShare);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title)));
    }

    private Uri getUriForFile(File file) {
        // Below Android N a plain file URI is used. From N on, apps targeting it cannot pass file
        // URIs to other apps, so a FileProvider content URI is built under an authority that must
        // match the provider declared in the manifest.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        } else {
            return FileProvider.getUriForFile(MainActivity.this,
                                              "vip.kitkot.fileProvider",
                                              file);
        }
    }

    private void setLiked() {
        // Shows the animation's end, which is the liked state.
        lottieLike.setMaxProgress(1.0f);
        lottieLike.setProgress(1.0f);
    }

    private void setDisLiked() {
        // Frame 0 is the animation's start, the unliked heart.
        lottieLike.setFrame(0);
    }

    @OnClick(R.id.btnShareTikTok)
    void onShareTikTokClick() {
    }
}
