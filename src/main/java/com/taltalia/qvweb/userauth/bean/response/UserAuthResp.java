package com.taltalia.qvweb.userauth.bean.response;

/** An answer of the account service: the result header and the command's content. */
public class UserAuthResp<C> {
    private Header header;
    private C content;

    public Header getHeader() {
        return header;
    }

    public C getContent() {
        return content;
    }

    public static class Header {
        private int result;

        public int getResult() {
            return result;
        }
    }
}
