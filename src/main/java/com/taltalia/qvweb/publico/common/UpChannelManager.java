package com.taltalia.qvweb.publico.common;

import com.google.gson.JsonObject;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.userauth.UserAuthReq;
import com.taltalia.qvweb.userauth.api.UserAuthApi;

import java.util.Objects;

import io.reactivex.Observable;

/** The channel on which the app sends requests to the account service of a region. */
public class UpChannelManager {
    private String currentUrl;
    private UserAuthApi api;

    /** Sends one request to the service at baseUrl, with the session token when there is one. */
    public synchronized Observable<JsonObject> send(String baseUrl, String token, UserAuthReq req) {
        if (api == null || !Objects.equals(currentUrl, baseUrl)) {
            api = RetrofitUtil.getJsonRetrofit(baseUrl).create(UserAuthApi.class);
            currentUrl = baseUrl;
        }
        return api.send(req.getCmd(), token == null ? "" : token, req.getContent());
    }

    /** One request and what to do with its answer: the result code and, when there is one, the answer's JSON. */
    public static class Task {
        private final UserAuthReq req;
        private final Answer answer;
        private boolean needLogin = true;
        private boolean needUseCurrentGroup;

        public Task(UserAuthReq req, Answer answer) {
            this.req = req;
            this.answer = answer;
        }

        public UserAuthReq getReq() { return req; }
        public Answer getAnswer() { return answer; }
        public boolean isNeedLogin() { return needLogin; }
        public void setNeedLogin(boolean needLogin) { this.needLogin = needLogin; }
        public boolean isNeedUseCurrentGroup() { return needUseCurrentGroup; }
        public void setNeedUseCurrentGroup(boolean needUseCurrentGroup) { this.needUseCurrentGroup = needUseCurrentGroup; }
    }

    public interface Answer {
        void onAnswer(int code, JsonObject json);
    }
}
