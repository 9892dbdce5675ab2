package com.taltalia.openapi

import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvweb.openapitdk.api.OpenApiTdkApi
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq
import com.taltalia.qvweb.publico.utils.RetrofitUtil
import com.taltalia.qvweb.userauth.QvLocationManager
import io.reactivex.schedulers.Schedulers

/** The open API calls of the push client: registers this client's push tokens (result 0 on success, -1 on a failed call). */
object QvOpenApiTdkSDK {

    fun pushToken(req: PushRegisterTokenReq, listener: SimpleLoadListener) {
        QvLocationManager.getInstance().getCurrentService(8)
            .flatMap { url -> RetrofitUtil.getJsonRetrofit(url).create(OpenApiTdkApi::class.java).pushToken(req) }
            .subscribeOn(Schedulers.io())
            .subscribe({ listener.onResult(it.header?.result ?: -1) }, { listener.onResult(-1) })
    }
}
