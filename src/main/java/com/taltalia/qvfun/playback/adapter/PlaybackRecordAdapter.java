/*
 * Lists recordings as their start times, highlighting the one whose file name matches selectName.
 * In edit mode (mode 1) a tap adds or removes a recording from the selection and marks it with a
 * tick; in any other mode the tap goes to the listener with the item's current position. The files
 * list is held by reference, and changes to it show after the next notify.
 */
package com.taltalia.qvfun.playback.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.qvplayer.publico.entity.QvMediaFile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The day's recordings as a row of their start times; the playing one is marked. In edit mode (1) a tap
 * selects a recording instead of playing it.
 */
public class PlaybackRecordAdapter extends RecyclerView.Adapter<PlaybackRecordAdapter.Holder> {
    private final List<QvMediaFile> files;
    private final Context context;
    /**
     * Membership uses QvMediaFile equality, so the selection holds file objects, not positions.
     */
    private final List<QvMediaFile> selected = new ArrayList<>();
    /**
     * SimpleDateFormat uses the default time zone, so the same recording shows a different clock
     * time on devices set to other zones.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
    private OnItemClickListener listener;
    /**
     * Only 1 counts as edit mode.
     */
    private int mode;
    private boolean fullscreen;
    private String selectName = "";

    /** Hears a tap on the recording at this position. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    public PlaybackRecordAdapter(List<QvMediaFile> files, Context context) {
        this.files = files;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setPadding(16, 16, 16, 16);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        QvMediaFile file = files.get(position);
        TextView view = (TextView) holder.itemView;
        // A selection survives leaving edit mode, but the tick is only drawn while in edit mode.
        boolean chosen = selected.contains(file);
        view.setText(format.format(new Date(file.getStartTime().parseTime())) + (isEditMode() && chosen ? " ✓" : ""));
        view.setTextColor(fullscreen ? Color.WHITE : Color.BLACK);
        view.setBackgroundColor(file.getFileName().equals(selectName) ? Color.rgb(0xBB, 0xDE, 0xFB) : Color.TRANSPARENT);
        view.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind, because items can
            // move; a negative position means the row is no longer bound to an item.
            int at = holder.getBindingAdapterPosition();
            if (at < 0) {
                return;
            }
            if (isEditMode()) {
                // remove returns false when the file was not selected, so the tap adds it; each
                // tap toggles.
                if (!selected.remove(files.get(at))) {
                    selected.add(files.get(at));
                }
                notifyItemChanged(at);
            } else if (listener != null) {
                listener.onItemClick(at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /** Selects every recording, or none when all are selected. */
    public void switchSelectAllStatus() {
        // The check compares counts: with 5 files, 5 selected clears everything, and 3 selected
        // selects all 5.
        boolean all = selected.size() == files.size();
        selected.clear();
        if (!all) {
            selected.addAll(files);
        }
        notifyDataSetChanged();
    }

    public List<QvMediaFile> getSelectItem() {
        // A copy is returned, so callers cannot change the selection.
        return new ArrayList<>(selected);
    }

    public boolean isEditMode() {
        return mode == 1;
    }

    public void clearSelect() {
        selected.clear();
        notifyDataSetChanged();
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setFullscreen(boolean fullscreen) {
        // No notify is made; the colour applies when rows are next bound.
        this.fullscreen = fullscreen;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
        // The whole list is notified because the positions of the old and new highlighted rows are
        // not known here.
        notifyDataSetChanged();
    }
}
