/*
 * Lists voice message files by name in a RecyclerView and hands the tapped file to the listener.
 * The list is kept by reference and its size is read on every count, so a caller that changes it
 * must notify the adapter.
 */
package com.taltalia.qvfun.preview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.qvfun.preview.databinding.ItemSoundMessage2Binding;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;

import java.util.List;

public class SoundMessageAdapter extends RecyclerView.Adapter<SoundMessageAdapter.ViewHolder> {
    private final List<QvDeviceVoiceInfo.File> list;

    public interface OnItemClickListener {
        void onClick(QvDeviceVoiceInfo.File file);
    }

    private final OnItemClickListener itemClickListener;

    /**
     * The listener must not be null, since taps call it without a check.
     */
    public SoundMessageAdapter (List<QvDeviceVoiceInfo.File> list, OnItemClickListener itemClickListener) {
        this.list = list;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        QvDeviceVoiceInfo.File file = list.get(i);
        holder.binding.tvName.setText(file.getName());
        // Each bind replaces the click handler, so a recycled holder always reports the file it
        // currently shows.
        holder.binding.llBackground.setOnClickListener(v -> {
            itemClickListener.onClick(file);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(ItemSoundMessage2Binding.inflate(LayoutInflater.from(viewGroup.getContext()),
                viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemSoundMessage2Binding binding;
        public ViewHolder (@NonNull ItemSoundMessage2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
