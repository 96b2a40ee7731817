/*
 * Callbacks that a list item raises, each passing the tapped video.
 */
package vip.kitkot.ui.main.adapter;

import vip.kitkot.entity.VideoDto;

public interface ItemClickListener {

    void onPlayClick(VideoDto videoDto);

    void onUnlikeClick(VideoDto videoDto);
}
