package com.taltalia.qvmvvm.core.base.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/**
 * 顾名思义：数据绑定的基类
 * [onCreate] 中会调用 [setContentView] 设置 [getViewBinding] 返回的布局
 */
abstract class KtxBaseActivity<T : ViewBinding> : KtxBaseCommonActivity() {

    /**
     * 布局变量
     */
    lateinit var binding: T

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        //预先检查 返回 false 则 finish 本页面
        if (!onPreStart()) {
            // If onPreStart() rejects the page, return before binding is assigned. Binding is
            // lateinit, so any later read on this path would throw.
            finish()
            return
        }

        binding = getViewBinding()

        setContentView(binding.root)

        // 初始化View
        initView(bundle)
        // 初始化数据
        initData()
    }

    // 获取viewBinding
    abstract fun getViewBinding(): T

    // 初始化View
    abstract fun initView(bundle: Bundle?)

    // 初始化数据
    abstract fun initData()
}
