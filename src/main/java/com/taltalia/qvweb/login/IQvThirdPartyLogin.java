package com.taltalia.qvweb.login;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvweb.publico.entity.QvUser;

/** Sign-in through a third party: its web page's address, then the account that page's token stands for. */
public interface IQvThirdPartyLogin {
    QvObservable getAccount(String token, LoadListener<QvUser> listener);

    QvObservable getLoginUrl(String api, LoadListener<String> listener);
}
