package com.taltalia.core.export.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/** A feature module's service, looked up by its route in RouterService. */
public interface DeviceAddService extends IProvider {
}
