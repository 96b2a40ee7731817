/*
 * Operations the main presenter calls on its screen: progress, video loading, favorite animations,
 * dialogs, messages and the pay blocker.
 */
package vip.kitkot.ui.main;

import androidx.annotation.StringRes;

import vip.kitkot.ui.base.BaseView;

public interface MainView extends BaseView {

  void showProgress();

  void hideProgress();

  /**
   * isFavorite tells the screen the liked state of the video being loaded.
   */
  void loadVideo(String id, String url, boolean isFavorite);

  void updateUI();

  void updateData();

  void showError(String errorMsg);

  void playLikeAnimation();

  void playDislikeAnimation();

  void showSwipeDialog();

  void showToast(String message);

  void showToast(@StringRes int message);

  void showPayBlocker();

  void closePayBlocker();

}
