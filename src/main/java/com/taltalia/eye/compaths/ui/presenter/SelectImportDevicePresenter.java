/*
 * Keeps the selection state of the import list and runs the import. Every change to a selected
 * flag ends in showSelectState, which gives the view both the list and the all-selected flag.
 * importDevList collects the selected devices and passes them one at a time to importNext. Each
 * bind starts only from the previous bind's callback, and the last one shows an "imported:failed"
 * count.
 */
package com.taltalia.eye.compaths.ui.presenter;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.compaths.R;
import com.taltalia.eye.compaths.ui.contract.SelectImportDeviceContract;
import com.taltalia.eye.device.add.entity.ImportDeviceInfo;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectImportDevicePresenter extends BasePresenter<SelectImportDeviceContract.Model, SelectImportDeviceContract.View> implements SelectImportDeviceContract.Presenter {
    /**
     * The devices shown; their selected flags are set on these shared ImportDeviceInfo objects.
     */
    private final List<ImportDeviceInfo> importDevList = new ArrayList<>();

    public SelectImportDevicePresenter(SelectImportDeviceContract.Model model, SelectImportDeviceContract.View view) {
        super(model, view);
    }

    /**
     * An empty list counts as all selected.
     */
    private boolean isAllSelect() {
        for (ImportDeviceInfo info : importDevList) {
            if (!info.isSelected()) return false;
        }
        return true;
    }

    private void showSelectState() {
        getV().showImportDevList(importDevList);
        getV().showAllSelectState(isAllSelect());
    }

    /** Selects every device, or, when all are selected already, none. */
    @Override
    public void switchAllSelectState() {
        // With 2 of 3 selected, isAllSelect is false, so all three become selected. With all three
        // selected, all three are cleared.
        boolean select = !isAllSelect();
        for (ImportDeviceInfo info : importDevList) {
            info.setSelected(select);
        }
        showSelectState();
    }

    /** The list starts with every device selected. */
    @Override
    public void setImportDevList(ArrayList<ImportDeviceInfo> list) {
        // A null list leaves the presenter with an empty list.
        importDevList.clear();
        if (list != null) importDevList.addAll(list);
        for (ImportDeviceInfo info : importDevList) {
            info.setSelected(true);
        }
        showSelectState();
    }

    @Override
    public void switchSelectState(int position) {
        // position must be a valid index into importDevList, or get throws.
        ImportDeviceInfo info = importDevList.get(position);
        info.setSelected(!info.isSelected());
        showSelectState();
    }

    /** Binds the selected devices one after another (each bound one told to the device list), then shows "imported:failed". */
    @Override
    public void importDevList() {
        List<ImportDeviceInfo> selected = new ArrayList<>();
        for (ImportDeviceInfo info : importDevList) {
            if (info.isSelected()) selected.add(info);
        }
        // With nothing selected a message is shown and no request is sent.
        if (selected.isEmpty()) {
            getV().showMessage(R.string.device_import_select_none);
            return;
        }
        getV().showLoading();
        importNext(selected, 0, 0);
    }

    /**
     * index is the next device to bind and succeeded counts the binds that returned 0. Each
     * recursive call comes from the model callback, so binds never overlap.
     */
    private void importNext(List<ImportDeviceInfo> selected, int index, int succeeded) {
        if (index == selected.size()) {
            // If the view has gone, the final steps are skipped, but every bind has already run.
            if (!isViewAttached()) return;
            getV().hideLoading();
            // For example, 3 selected devices with 2 successes show "2:1".
            getV().jumpToShowImportResult(succeeded + ":" + (selected.size() - succeeded));
            return;
        }
        getM().importDevice(selected.get(index), code -> {
            // Only a successful bind posts a device change event, carrying that device's id.
            if (code == 0) EventBus.getDefault().post(new MessageDeviceChangeEvent(selected.get(index).getDevId()));
            importNext(selected, index + 1, code == 0 ? succeeded + 1 : succeeded);
        });
    }
}
