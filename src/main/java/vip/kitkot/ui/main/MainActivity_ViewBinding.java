/*
 * Looks up the main screen's views by resource id inside a source view, stores them in the
 * activity's fields, and attaches listeners that forward taps to the activity's handler methods.
 * The constructor does every lookup at once, so each id must exist in the layout or the lookup
 * throws with the quoted field description. Views that carry listeners are also kept in private
 * fields so unbind can detach them later. Unbind clears both the activity's fields and those
 * listeners, and it may run only once per binding.
 */
package vip.kitkot.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

import vip.kitkot.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here. Unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private MainActivity target;

  /**
   * Kept apart from the activity's field so unbind can still remove both listeners after that
   * field is nulled.
   */
  private View tvHomeView;

  private View tvFavView;

  private View lottieLikeView;

  private View btnShareView;

  private View btnShareTikTokView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.vRoot = Utils.findRequiredView(source, R.id.vRoot, "field 'vRoot'");
    target.vProgress = Utils.findRequiredView(source, R.id.vProgress, "field 'vProgress'");
    // One lookup serves both the field and the two listeners. The description string only feeds
    // the error message if the id is absent.
    view = Utils.findRequiredView(source, R.id.tvHome, "field 'tvHome', method 'onHomeClick', and method 'onHomeLongClick'");
    target.tvHome = Utils.castView(view, R.id.tvHome, "field 'tvHome'", TextView.class);
    tvHomeView = view;
    // The debouncing wrapper suppresses rapid repeated taps before calling doClick. The long-click
    // listener below has no such wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onHomeLongClick();
        // Returning true marks the long press as consumed, so no ordinary click is delivered for
        // the same press.
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFav, "field 'tvFav' and method 'onFavoritesClick'");
    target.tvFav = Utils.castView(view, R.id.tvFav, "field 'tvFav'", TextView.class);
    tvFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoritesClick();
      }
    });
    // Views without handlers are found and cast in one call and are not kept in private fields,
    // since unbind has no listener to remove from them.
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'mPlayerView'", PlayerView.class);
    target.vFav = Utils.findRequiredView(source, R.id.vFav, "field 'vFav'");
    target.rvFavList = Utils.findRequiredViewAsType(source, R.id.rvFavList, "field 'rvFavList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lottieLike, "field 'lottieLike' and method 'onLikeClick'");
    target.lottieLike = Utils.castView(view, R.id.lottieLike, "field 'lottieLike'", LottieAnimationView.class);
    lottieLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onShareClick'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", ImageView.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShareTikTok, "field 'btnShareTikTok' and method 'onShareTikTokClick'");
    target.btnShareTikTok = Utils.castView(view, R.id.btnShareTikTok, "field 'btnShareTikTok'", Button.class);
    btnShareTikTokView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareTikTokClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call fails here, before it can touch the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRoot = null;
    target.vProgress = null;
    target.tvHome = null;
    target.tvFav = null;
    target.mPlayerView = null;
    target.vFav = null;
    target.rvFavList = null;
    target.lottieLike = null;
    target.btnShare = null;
    target.btnShareTikTok = null;

    // Listeners are removed through the stored view references, because the activity's fields were
    // just set to null.
    tvHomeView.setOnClickListener(null);
    tvHomeView.setOnLongClickListener(null);
    tvHomeView = null;
    tvFavView.setOnClickListener(null);
    tvFavView = null;
    lottieLikeView.setOnClickListener(null);
    lottieLikeView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnShareTikTokView.setOnClickListener(null);
    btnShareTikTokView = null;
  }
}
