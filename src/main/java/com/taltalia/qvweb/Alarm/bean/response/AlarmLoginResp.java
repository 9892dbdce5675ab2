/*
 * The alarm server's login answer: the shared result header plus content. When present, its hs
 * block gives the service address, port, type, record value and custom string. hs is null when the
 * answer leaves it out, so it must be checked before reading. Its int fields default to 0 when
 * missing.
 */
package com.taltalia.qvweb.Alarm.bean.response;

/** The alarm server's login answer, with the server of the compatible cloud when it has one. */
public class AlarmLoginResp {
    private AlarmCommonHandleResp.Header header;
    private Content content;

    public AlarmCommonHandleResp.Header getHeader() {
        return header;
    }

    public Content getContent() {
        return content;
    }

    public static class Content {
        private Hs hs;

        public Hs getHs() {
            return hs;
        }
    }

    public static class Hs {
        private int record;
        private String serviceIp;
        private String custom;
        private int type;
        private int servicePort;

        public int getRecord() {
            return record;
        }

        public String getServiceIp() {
            return serviceIp;
        }

        public String getCustom() {
            return custom;
        }

        public int getType() {
            return type;
        }

        public int getServicePort() {
            return servicePort;
        }
    }
}
