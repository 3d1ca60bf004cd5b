package com.soltefen.app;

import com.jess.arms.base.BaseApplication;

/**
 * 应用入口: 由 BaseApplication 读取清单中的 GlobalConfiguration 并完成初始化
 */
public class App extends BaseApplication {
}
