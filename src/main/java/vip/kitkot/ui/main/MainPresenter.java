/*
 * Drives the main video screen. It reads a list of video URLs from an asset, keeps the current
 * position, menu tab and favorites in shared preferences, and tells the attached view what to
 * play, animate or show. attachView starts the billing connection, counts the app run, then
 * restores videos, favorites, menu tab and position in that order; favorites are matched against
 * the loaded videos. Billing callbacks arrive later and set isPremium from purchase history or
 * from acknowledged purchases. Navigation wraps the index around the ends of the video list.
 */
package vip.kitkot.ui.main;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import vip.kitkot.data.repo.SharedPreferencesRepository;
import vip.kitkot.entity.VideoDto;
import vip.kitkot.ui.base.BasePresenter;
import vip.kitkot.ui.main.nav.NavItem;
import vip.kitkot.usecase.GetVideoUrl;
import vip.kitkot.util.file.AssetsHelper;

public class MainPresenter extends BasePresenter<MainView> {

  private static final String TAG = MainPresenter.class.getName();
  private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
  @Inject
  Context mContext;
  @Inject
  SharedPreferencesRepository mSharedRepo;
  BillingClient billingClient;
  List<SkuDetails> skuDetailsList;
  /**
   * Videos parsed from the asset. Each id is the video's line number in the file, which is what
   * stored favorites refer to.
   */
  private ArrayList<VideoDto> videoList = new ArrayList<>();
  /**
   * Subset of videoList whose ids are stored as favorites. loadFavs rebuilds it from scratch after
   * each change.
   */
  private ArrayList<VideoDto> videoFavList = new ArrayList<>();
  /**
   * Index into videoList, not a video id. It is restored from preferences and saved on each play.
   */
  private int currentVideoIndex = 0;
  private boolean isCurrentFav = false;
  private NavItem mNavItem = NavItem.HOME;
  private boolean isSwipeShown = false;
  /**
   * Run count including the current start. It drives the swipe hint on the first run and the pay
   * blocker after MAX_RUN_COUNT.
   */
  private int appRuns;
  boolean isPremium = false;
  private List<String> productIdsList = new ArrayList<>();
  private static final String PRODUCT_1 = "vip.kitkot.product_1";
  private static final String PRODUCT_2 = "vip.kitkot.product_2";
  private static final int MAX_RUN_COUNT = 5;

  /**
   * The use case is accepted but not stored. mContext and mSharedRepo are filled by member
   * injection after construction, so both are null inside this constructor.
   */
  @Inject
  MainPresenter(GetVideoUrl getVideoUrl) {
  }

  @Override
  public void attachView(MainView mvpView) {
    super.attachView(mvpView);
    initBilling();
    // For example, if preferences held 5 runs, appRuns becomes 6. That exceeds MAX_RUN_COUNT, so
    // handlePremium later shows the pay blocker to a non-premium user.
    appRuns = mSharedRepo.getRuns() + 1;
    if (!isPremium) {
      mSharedRepo.setRuns(appRuns);
    }
    // Videos must load before favorites, because loadFavs keeps only favorites whose id matches a
    // loaded video.
    loadVideos();
    loadFavs();
    loadMenuIndex();
    currentVideoIndex = mSharedRepo.getCurrentPosition();
  }

  void showSwipeIfNeeded() {
    // Shows the swipe hint only on the first run, and at most once per presenter.
    if (appRuns == 1 && !isSwipeShown) {
      getView().showSwipeDialog();
      isSwipeShown = true;
    }
  }

  private void initBilling() {
    productIdsList.add(PRODUCT_1);
    productIdsList.add(PRODUCT_2);
    billingClient = BillingClient.newBuilder(mContext)
            .enablePendingPurchases()
            .setListener(new PurchasesUpdatedListener() {
              @Override
              public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {
                // Only purchased items whose id is one of this app's products are acknowledged.
                // Pending items are skipped, and premium is granted only once acknowledgement
                // succeeds.
                if (billingResult == null) return;
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                  if (list == null) return;
                  for (Purchase purchase : list) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                            && productIdsList.contains(purchase.getSku())) {
                      acknowledgePurchase(purchase.getPurchaseToken());
                    }
                  }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                  getView().showToast("You've cancelled the Google play billing process...");
                } else {
                  getView().showToast("Item not found or Google play billing error...");
                }
              }
            })
            .build();
    billingClient.startConnection(new BillingClientStateListener() {
      @Override
      public void onBillingSetupFinished(BillingResult billingResult) {
        // The queries run only after the connection is ready. If setup fails, neither premium
        // status nor product details are loaded.
        if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
          loadProducts();
          queryInventoryAsync();
        }
      }

      @Override
      public void onBillingServiceDisconnected() {
        Log.v("xxx", "Disconnected");
      }
    });
  }

  /**
   * Reads past in-app purchases; any record that matches a product id marks the user premium.
   * handlePremium then decides whether to block. If the response code is not OK, neither step
   * happens.
   */
  private void loadProducts() {
    billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener() {
      @Override
      public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
          if (list == null) return;
          for (PurchaseHistoryRecord purchase : list) {
            for (String productId : productIdsList) {
              if (purchase.getSku().equals(productId)) {
                isPremium = true;
              }
            }
          }
          handlePremium();
        }
      }
    });
  }

  private void queryInventoryAsync() {
    SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder();
    skuDetailsParams.setSkusList(productIdsList).setType(BillingClient.SkuType.INAPP);
    billingClient.querySkuDetailsAsync(skuDetailsParams.build(),
            (billingResult, skuDetailsList) -> {
              // A null list leaves any earlier details untouched.
              if (skuDetailsList == null) return;
              this.skuDetailsList = skuDetailsList;
            });
  }

  private void acknowledgePurchase(String purchaseToken) {
    AcknowledgePurchaseParams acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build();
    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
      @Override
      public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Closes the blocker only after the store confirms the acknowledgement.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
          isPremium = true;
          getView().closePayBlocker();
        }
      }
    });
  }

  @Override
  public void detachView() {
    super.detachView();
    // Clears subscriptions without disposing the container, so the container can be reused if a
    // view attaches again.
    mCompositeDisposable.clear();
  }

  private void handlePremium() {
    // With MAX_RUN_COUNT at 5, runs 1 to 5 play freely, and from the sixth run a non-premium user
    // gets the blocker.
    if (!isPremium && appRuns > MAX_RUN_COUNT) {
      getView().showPayBlocker();
    }
  }

  void playPrev() {
    currentVideoIndex--;
    playCurrentVideo();
  }

  void playNext() {
    currentVideoIndex++;
    playCurrentVideo();
  }

  /**
   * With 10 videos, index 10 wraps to 0 and index -1 wraps to 9. The wrapped index is saved before
   * playing.
   */
  void playCurrentVideo() {
    if (currentVideoIndex >= videoList.size()) currentVideoIndex = 0;
    if (currentVideoIndex < 0) currentVideoIndex = videoList.size() - 1;
    mSharedRepo.saveCurrent(currentVideoIndex);
    VideoDto item = videoList.get(currentVideoIndex);
    String id = String.valueOf(item.getId());
    loadVideo(id, item.getUrl());
  }

  /**
   * Plays a favorite without changing currentVideoIndex, and always flags it as a favorite.
   */
  void playFavVideo(VideoDto item) {
    getView().showProgress();
    String id = String.valueOf(item.getId());
    getView().loadVideo(id, item.getUrl(), true);
  }

  void loadVideo(String id, String url) {
    // Refreshes the flag first, so the view receives the favorite state of the video at
    // currentVideoIndex.
    checkIsCurrentFav();
    getView().showProgress();
    getView().loadVideo(id, url, isCurrentFav);
  }

  ArrayList<VideoDto> getVideoFavList() {
    return videoFavList;
  }

  boolean isCurrentFav() {
    return isCurrentFav;
  }

  void addCurrentToFav() {
    VideoDto item = videoList.get(currentVideoIndex);
    mSharedRepo.addToFavs(item.getId());
    loadFavs();
    getView().updateData();
  }

  void removeFav(VideoDto item) {
    mSharedRepo.removeFromFavs(item.getId());
    loadFavs();
    checkIsCurrentFav();
    getView().updateData();
  }

  void removeCurrentFav() {
    mSharedRepo.removeFromFavs(videoList.get(currentVideoIndex).getId());
    loadFavs();
    getView().updateData();
  }

  /**
   * Toggles the favorite state of the current video and plays the matching animation. The add and
   * remove helpers also call updateData.
   */
  void handleLikeClick() {
    checkIsCurrentFav();
    if (isCurrentFav) {
      removeCurrentFav();
      getView().playDislikeAnimation();
    } else {
      addCurrentToFav();
      getView().playLikeAnimation();
    }
    getView().updateData();
  }

  NavItem getNavItem() {
    return mNavItem;
  }

  void setNavItem(NavItem mNavItem) {
    this.mNavItem = mNavItem;
    saveMenuIndex();
  }

  private void loadVideos() {
    String source = new AssetsHelper().loadData("db", mContext);
    // Blank lines are skipped but still advance i, so ids stay equal to line positions. For
    // example, the lines "a", "", "b" give ids 0 and 2.
    String[] arr = source.split("\n");
    int i = 0;
    for (String item : arr) {
      if (!TextUtils.isEmpty(item)) {
        VideoDto dto = new VideoDto();
        dto.setId(i);
        dto.setUrl(item.trim());
        videoList.add(dto);
      }
      i++;
    }
  }

  /**
   * The result follows videoList order, not the stored order. Stored ids with no matching video
   * are dropped.
   */
  private void loadFavs() {
    videoFavList.clear();
    List<Integer> ids = mSharedRepo.getFavs();
    for (VideoDto video : videoList) {
      for (int id : ids) {
        if (video.getId() == id) {
          videoFavList.add(video);
        }
      }
    }
  }

  private void checkIsCurrentFav() {
    isCurrentFav = false;
    for (VideoDto item : videoFavList) {
      // Compares against the video at currentVideoIndex, so that index must already be within the
      // list.
      if (item.getId() == videoList.get(currentVideoIndex).getId()) isCurrentFav = true;
    }
  }

  private void loadMenuIndex() {
    // Any stored value other than 0 maps to FAV.
    if (mSharedRepo.getMenuIndex() == 0) {
      mNavItem = NavItem.HOME;
    } else {
      mNavItem = NavItem.FAV;
    }
  }

  private void saveMenuIndex() {
    if (mNavItem == NavItem.HOME) {
      mSharedRepo.setMenuIndex(0);
    } else {
      mSharedRepo.setMenuIndex(1);
    }
  }

}
