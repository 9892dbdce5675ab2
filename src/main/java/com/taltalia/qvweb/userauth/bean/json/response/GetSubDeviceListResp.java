/*
 * Carries an account-service answer whose content is a list of QvDeviceAttachmentInfo, reached by
 * getContent().getData(); the list is null when no data was set.
 */
package com.taltalia.qvweb.userauth.bean.json.response;

import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.userauth.bean.response.UserAuthResp;

import java.util.List;

/** The attachments of the devices asked for. */
public class GetSubDeviceListResp extends UserAuthResp<GetSubDeviceListResp.Content> {

    public static class Content {
        private List<QvDeviceAttachmentInfo> data;

        public List<QvDeviceAttachmentInfo> getData() { return data; }
    }
}
