package vip.kitkot.ui.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vip.kitkot.R;
import vip.kitkot.entity.VideoDto;

/**
 * The favourites grid. Each item shows a placeholder with the video's number; a tap plays the
 * video and the heart control removes it from the favourites.
 */
public class FavAdapter extends RecyclerView.Adapter<FavAdapter.ViewHolder> {

    private List<VideoDto> mItems;
    private final ItemClickListener mListener;

    public FavAdapter(List<VideoDto> items, ItemClickListener listener) {
        mItems = items;
        mListener = listener;
    }

    /**
     * Shows the given list. It is kept as it is, so it may be the very list held already.
     */
    public void update(List<VideoDto> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fav, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoDto item = mItems.get(position);
        holder.tvNumber.setText(String.valueOf(item.getId()));
        holder.itemView.setOnClickListener(v -> mListener.onPlayClick(item));
        holder.btnUnlike.setOnClickListener(v -> mListener.onUnlikeClick(item));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvNumber;
        final View btnUnlike;

        ViewHolder(View itemView) {
            super(itemView);
            tvNumber = itemView.findViewById(R.id.tvNumber);
            btnUnlike = itemView.findViewById(R.id.btnUnlike);
        }
    }
}
