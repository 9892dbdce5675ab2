/*
 * Model for the reset-hint screen; it declares no members beyond those it inherits from BaseModel.
 */
package com.taltalia.eye.device.net.config.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddResetHintContract;

public class DeviceAddResetHintModel extends BaseModel implements DeviceAddResetHintContract.Model {
}
