/*
 * Shows unlock QR codes as plain text rows, one per code, and hands a tapped code to an
 * OnClickListener. The adapter keeps the caller's list object rather than a copy. To change the
 * rows, the caller changes that list and then notifies the adapter. Two static helpers build the
 * start-time and usage-count texts from string resources. Each row shows the code name on its
 * first line and those two texts, two spaces apart, on its second.
 */
package com.taltalia.qvfun.device_setting.manage.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;

import java.util.List;

/** The unlock QR codes, one row each (name, start time, uses); a tap opens the code. */
public class DeviceUnlockQrCodeAdapter extends RecyclerView.Adapter<DeviceUnlockQrCodeAdapter.Holder> {
    public interface OnClickListener {
        void onClick(QvDeviceUnlockQrCodeInfo.QrCode qrCode);
    }

    private final Context context;
    private final List<QvDeviceUnlockQrCodeInfo.QrCode> list;
    private OnClickListener onClickListener;

    /**
     * The list is stored as given; the item count and the rows follow it directly.
     */
    public DeviceUnlockQrCodeAdapter(Context context, List<QvDeviceUnlockQrCodeInfo.QrCode> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    /**
     * Puts the start time into the key_unlock_qr_code_start resource text; it is static, so it
     * needs only a Context and no adapter instance.
     */
    public static String getUnlockQrCodeTime(Context context, QvDeviceUnlockQrCodeInfo.QrCode qrCode) {
        return context.getString(R.string.key_unlock_qr_code_start, qrCode.getStartTime());
    }

    /**
     * Works like the start-time helper, but puts the usage count into the key_unlock_qr_code_times
     * resource text.
     */
    public static String getUnlockQrCodeTimes(Context context, QvDeviceUnlockQrCodeInfo.QrCode qrCode) {
        return context.getString(R.string.key_unlock_qr_code_times, qrCode.getTimes());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is built from the stored context, not the parent's, and its padding is in
        // pixels.
        TextView view = new TextView(context);
        view.setPadding(32, 24, 32, 24);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        QvDeviceUnlockQrCodeInfo.QrCode qrCode = list.get(position);
        ((TextView) holder.itemView).setText(qrCode.getQrCodeName() + "\n" + getUnlockQrCodeTime(context, qrCode)
                + "  " + getUnlockQrCodeTimes(context, qrCode));
        // When no listener is set, taps are ignored.
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) onClickListener.onClick(qrCode);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }
}
