/*
 * Shows alarm event types as a multiple-choice list and returns the checked ones. processLogic
 * gives the presenter the device for "intent_device_uid", or null when the extra is absent. The
 * presenter answers through showList. types keeps the shown types in row order, so row i's check
 * stands for types.get(i) both when rows are preselected and when confirm builds the result.
 */
package com.taltalia.eye.alarm.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.databinding.AlarmActivitySelectTypeBinding;
import com.taltalia.eye.alarm.ui.contract.SelectAlarmTypeContract;
import com.taltalia.eye.alarm.ui.presenter.SelectAlarmTypePresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks alarm event types: the ones offered for the device of intent_device_uid (all devices without it), those
 * of "eventTypes" checked; the checked ones go back under "eventTypes".
 */
public class SelectAlarmTypeActivity extends TitlebarBaseActivity<AlarmActivitySelectTypeBinding, SelectAlarmTypeContract.Presenter>
        implements SelectAlarmTypeContract.View {
    /**
     * Row-aligned copy of the shown types, replaced on every showList call.
     */
    private final List<Integer> types = new ArrayList<>();

    @Override
    protected AlarmActivitySelectTypeBinding getViewBinding() {
        return AlarmActivitySelectTypeBinding.inflate(getLayoutInflater());
    }

    @Override
    public SelectAlarmTypeContract.Presenter createPresenter() {
        // The model is an empty anonymous Model; this screen needs nothing from it.
        return new SelectAlarmTypePresenter(new SelectAlarmTypeContract.Model() {
        }, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.alarm_event_types), true);
    }

    @Override
    public void setListener() {
        binding.btTypeConfirm.setOnClickListener(v -> {
            ArrayList<Integer> checked = new ArrayList<>();
            for (int i = 0; i < types.size(); i++) {
                // Collects only the checked rows. For example, types [3, 5, 7] with rows 0 and 2
                // checked returns [3, 7].
                if (binding.lvAlarmType.isItemChecked(i)) checked.add(types.get(i));
            }
            setResult(Activity.RESULT_OK, new Intent().putIntegerArrayListExtra("eventTypes", checked));
            finish();
        });
    }

    @Override
    public void processLogic() {
        String uid = getIntent().getStringExtra("intent_device_uid");
        // Without a uid extra the presenter gets null instead of a lookup.
        getP().setDevice(uid == null ? null : DeviceManager.getDevice(uid));
    }

    @Override
    public void showList(List<Integer> eventTypes) {
        types.clear();
        types.addAll(eventTypes);
        List<String> names = new ArrayList<>();
        for (int type : types) {
            // One display name per type, in the same order as types, so each name's row matches
            // its type.
            names.add(AlarmHelper.getInstance().getAlarmEventName(this, type));
        }
        binding.lvAlarmType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // Preselects the incoming "eventTypes". A type missing from that extra, or every type when
        // the extra is absent, stays unchecked. Incoming types that are not offered are dropped,
        // because confirm only reads the shown rows.
        List<Integer> chosen = getIntent().getIntegerArrayListExtra("eventTypes");
        for (int i = 0; i < types.size(); i++) {
            binding.lvAlarmType.setItemChecked(i, chosen != null && chosen.contains(types.get(i)));
        }
    }
}
