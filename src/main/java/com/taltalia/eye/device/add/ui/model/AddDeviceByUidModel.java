/*
 * Empty model for the UID entry screen; BaseModel supplies all its behaviour.
 */
package com.taltalia.eye.device.add.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.add.ui.contract.AddDeviceByUidContract;

public class AddDeviceByUidModel extends BaseModel implements AddDeviceByUidContract.Model {
}
