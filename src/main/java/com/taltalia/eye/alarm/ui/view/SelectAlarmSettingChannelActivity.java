package com.taltalia.eye.alarm.ui.view;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.databinding.AlarmActivitySettingChannelBinding;
import com.taltalia.eye.alarm.ui.contract.SelectChannelContract;
import com.taltalia.eye.alarm.ui.model.SelectChannelModel;
import com.taltalia.eye.alarm.ui.presenter.SelectChannelPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Alarm push on or off per device: the rows are checked as the alarm server answers, and a tap
 * asks the server to switch that device.
 */
public class SelectAlarmSettingChannelActivity extends TitlebarBaseActivity<AlarmActivitySettingChannelBinding, SelectChannelPresenter>
        implements SelectChannelContract.View {
    private final List<Device> devices = new ArrayList<>();

    @Override
    protected AlarmActivitySettingChannelBinding getViewBinding() {
        return AlarmActivitySettingChannelBinding.inflate(getLayoutInflater());
    }

    @Override
    public SelectChannelPresenter createPresenter() {
        return new SelectChannelPresenter(new SelectChannelModel(), this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.alarm_push_setting), true);
    }

    @Override
    public void setListener() {
        binding.lvAlarmChannel.setOnItemClickListener((parent, view, position, id) -> {
            Device device = devices.get(position);
            boolean on = binding.lvAlarmChannel.isItemChecked(position);
            getP().updateAlarmSwitchStatus(device, result -> {
                if (result == 0) {
                    device.setAlarmOpenSwitch(on);
                } else {
                    binding.lvAlarmChannel.setItemChecked(position, !on);
                    showResult(result);
                }
            });
        });
    }

    @Override
    public void processLogic() {
        getP().queryDeviceList(true, true);
    }

    @Override
    public void showQueryDeviceListSucceedView(List<Device> list) {
        devices.clear();
        devices.addAll(list);
        List<String> names = new ArrayList<>();
        for (Device device : devices) {
            names.add(device.getDeviceName());
        }
        binding.lvAlarmChannel.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < devices.size(); i++) {
            binding.lvAlarmChannel.setItemChecked(i, devices.get(i).isAlarmOpenSwitch());
        }
    }

    /** The switches are known: the rows of the devices the user may set. */
    @Override
    public void showAlarmDeviceSuccessView() {
        showQueryDeviceListSucceedView(new ArrayList<>(DeviceManager.getDeviceList()));
    }
}
